/*
 * Builds the /rentevio command tree when commands are registered, and clears the power manager's
 * state when the server stops. Argument builders supply tab suggestions for power ids and skill
 * ids. Executors resolve the power id through RenteVioAPI, report an unknown power as a failure
 * and return 0, or else apply an action to every target player, send feedback and return the
 * target count. The give, remove, skills and list branches need permission level 2, while vitals
 * has no permission check and only changes the caller's own HUD.
 */
package com.rentevio.core.common;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.SkillTree;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.Net;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import com.rentevio.forgeport.event.RegisterCommandsEvent;
import com.rentevio.forgeport.event.server.ServerStoppedEvent;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zemobakicore")
public final class CoreCommands {

    private CoreCommands() {}

    /** The generic power argument, used by every command that needs any power. */
    static RequiredArgumentBuilder<class_2168, class_2960> power() {
        // Suggests every registered power id, whether or not the target players own it.
        return class_2170.m_82129_("power", class_2232.m_106984_())
            .suggests((ctx, b) -> class_2172.m_82957_(
                RenteVioAPI.all().stream().map(p -> p.id), b));
    }

    /** The power argument limited to powers that have a skill tree. */
    static RequiredArgumentBuilder<class_2168, class_2960> tree() {
        // owned reads the "targets" argument, so this builder only suggests properly when placed
        // under a "targets" argument, as every use in this file is.
        return owned(true);
    }

    /**
     * Suggests the powers the target players own. Suggests nothing when the targets do not
     * parse, and every registered power when they cannot be resolved otherwise. When
     * {@code trees} is set, powers without a skill tree are hidden.
     */
    static RequiredArgumentBuilder<class_2168, class_2960> owned(boolean trees) {
        return class_2170.m_82129_("power", class_2232.m_106984_())
            .suggests((ctx, b) -> {
                // The linked set keeps first-seen order and drops an id that several targets
                // share.
                Set<class_2960> out = new LinkedHashSet<>();
                try {
                    // Reads the targets typed so far; a half-typed selector makes this throw,
                    // which is handled by the catch blocks below.
                    for (class_3222 p : class_2186.m_91477_(ctx, "targets")) {
                        for (class_2960 id : PowerManager.powers(p).view()) {
                            Power power = RenteVioAPI.get(id);
                            // Owned ids that no longer resolve to a registered power are skipped,
                            // as are tree-less powers when trees is set.
                            if (power == null || (trees && power.skills == null)) continue;
                            out.add(id);
                        }
                    }
                } catch (CommandSyntaxException still) {
                    // The targets do not parse, so there is nothing to suggest.
                    return b.buildFuture();
                } catch (RuntimeException anyOther) {
                    // The targets cannot be resolved here, so offer every registered power.
                    for (Power p : RenteVioAPI.all()) {
                        // The fallback applies the same tree filter as the owned path.
                        if (trees && p.skills == null) continue;
                        out.add(p.id);
                    }
                }
                return class_2172.m_82926_(out, b);
            });
    }

    /** The skill argument: every purchasable skill id of the chosen power, plus "all". */
    static RequiredArgumentBuilder<class_2168, String> skill() {
        return class_2170.m_82129_("skill", StringArgumentType.word())
            .suggests((ctx, b) -> {
                // Matching ignores case: both the typed text and each node id are lowercased, but
                // the suggestion keeps the node's own spelling, so typing "DA" matches a node
                // "dash" and suggests "dash".
                String partial = b.getRemaining().toLowerCase(Locale.ROOT);
                List<Suggestion> out = new ArrayList<>();
                // The range runs from the word's start to the end of the input, so a chosen
                // suggestion replaces the partial word.
                StringRange range = StringRange.between(b.getStart(), b.getInput().length());
                // An empty partial matches, so "all" is always offered first before anything is
                // typed.
                if ("all".startsWith(partial)) out.add(new Suggestion(range, "all"));
                Power power = RenteVioAPI.get(class_2232.m_107011_(ctx, "power"));
                if (power != null && power.skills != null) {
                    for (SkillTree.Node node : power.skills.nodes) {
                        // Nodes costing zero or less are not offered, although the unlock command
                        // still accepts their ids when typed.
                        if (node.cost() <= 0) continue;
                        if (node.id().toLowerCase(Locale.ROOT).startsWith(partial)) {
                            out.add(new Suggestion(range, node.id()));
                        }
                    }
                }
                // Suggestions are computed at once, so the future is already complete.
                return CompletableFuture.completedFuture(new Suggestions(range, out));
            });
    }

    /** Unlocks one skill and every skill it requires, or every skill when node is "all". */
    static void unlock(class_3222 player, Power power, String node) {
        // "all" goes straight to SkillData.unlockAll with no walk over requirements.
        if (node.equals("all")) {
            SkillData.unlockAll(player, power.id);
            return;
        }
        // power.skills must be non-null; the command executor checks this before calling. An
        // unknown id, including an unknown requirement, is ignored silently.
        SkillTree.Node target = power.skills.node(node);
        if (target == null) return;
        // Requirements are unlocked depth-first before the node itself: if "c" requires "b" and
        // "b" requires "a", unlocking "c" marks "a", then "b", then "c".
        for (String dep : target.requires()) {
            if (!SkillData.unlocked(player, power.id, dep)) unlock(player, power, dep);
        }
        // A skill already unlocked is not written again.
        if (!SkillData.unlocked(player, power.id, node)) SkillData.setBought(player, power.id, node, true);
    }

    /** Runs /rentevio skills unlock for the named players. */
    static int unlock(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2960 id = class_2232.m_107011_(ctx, "power");
        Power power = RenteVioAPI.get(id);
        String node = StringArgumentType.getString(ctx, "skill");
        // Validation happens before any target is resolved, so a bad power or skill changes no
        // player.
        if (power == null || power.skills == null) {
            ctx.getSource().m_81352_(class_2561.m_237113_(id + " has no skill tree"));
            return 0;
        }
        // target stays null for "all"; that null later picks the "every skill" wording.
        SkillTree.Node target = node.equals("all") ? null : power.skills.node(node);
        if (!node.equals("all") && target == null) {
            ctx.getSource().m_81352_(class_2561.m_237113_("Unknown skill " + node + " for ").m_7220_(power.name));
            return 0;
        }
        Collection<class_3222> targets = class_2186.m_91477_(ctx, "targets");
        for (class_3222 p : targets) unlock(p, power, node);
        String what = target == null ? "every skill" : target.title();
        // Feedback is sent with the flag true, unlike the info and list lines, which pass false.
        ctx.getSource().m_288197_(() -> class_2561.m_237113_("Unlocked " + what + " of ")
            .m_7220_(power.name).m_130946_(" for " + targets.size() + " player(s)"), true);
        // The command result is the number of players affected.
        return targets.size();
    }

    /** Applies an action to the named players for the chosen power. */
    static int each(CommandContext<class_2168> ctx, BiConsumer<class_3222, Power> action, String verb)
            throws CommandSyntaxException {
        // Shared by give, single-power remove, xp, unlockall and reset; only the action and the
        // verb in the feedback differ.
        class_2960 id = class_2232.m_107011_(ctx, "power");
        Power power = RenteVioAPI.get(id);
        if (power == null) {
            ctx.getSource().m_81352_(class_2561.m_237113_("Unknown power " + id));
            return 0;
        }
        Collection<class_3222> targets = class_2186.m_91477_(ctx, "targets");
        for (class_3222 p : targets) action.accept(p, power);
        ctx.getSource().m_288197_(() -> class_2561.m_237113_(verb + " ")
            .m_7220_(power.name).m_130946_(" for " + targets.size() + " player(s)"), true);
        return targets.size();
    }

    /**
     * The visibility codes come from register: -1 for bare vitals, 1 on, 2 off, 0 always.
     */
    static int vitals(CommandContext<class_2168> ctx, int visibility) throws CommandSyntaxException {
        Net.hud(ctx.getSource().m_81375_(), visibility);
        return 1;
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Each target-taking branch nests the power argument under "targets", which the owned and
        // tree suggestions rely on.
        event.getDispatcher().register(class_2170.m_82127_("rentevio")
            .then(class_2170.m_82127_("vitals")
                .executes(ctx -> vitals(ctx, -1))
                .then(class_2170.m_82127_("on").executes(ctx -> vitals(ctx, 1)))
                .then(class_2170.m_82127_("off").executes(ctx -> vitals(ctx, 2)))
                .then(class_2170.m_82127_("always").executes(ctx -> vitals(ctx, 0))))
            .then(class_2170.m_82127_("give").requires(s -> s.m_6761_(2))
                .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                    .then(power().executes(ctx -> each(ctx,
                        (p, pw) -> RenteVioAPI.give(p, pw.id), "Gave")))))
            .then(class_2170.m_82127_("remove").requires(s -> s.m_6761_(2))
                .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                    .executes(ctx -> {
                        // remove without a power argument removes every power from each target.
                        Collection<class_3222> targets = class_2186.m_91477_(ctx, "targets");
                        for (class_3222 p : targets) RenteVioAPI.remove(p);
                        ctx.getSource().m_288197_(() -> class_2561.m_237113_(
                            "Removed every power of " + targets.size() + " player(s)"), true);
                        return targets.size();
                    })
                    .then(owned(false).executes(ctx -> each(ctx,
                        (p, pw) -> RenteVioAPI.remove(p, pw.id), "Removed")))))
            .then(class_2170.m_82127_("skills").requires(s -> s.m_6761_(2))
                // operator tooling: grant XP, unlock skills, and reset trees
                .then(class_2170.m_82127_("xp")
                    .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                        .then(tree().then(class_2170.m_82129_("amount", IntegerArgumentType.integer(1))
                            .executes(ctx -> each(ctx, (p, pw) -> SkillData.setXp(p, pw.id,
                                SkillData.xp(p, pw.id) + IntegerArgumentType.getInteger(ctx, "amount")), "Gave XP to"))))))
                .then(class_2170.m_82127_("unlock")
                    .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                        .then(tree().then(skill().executes(CoreCommands::unlock)))))
                .then(class_2170.m_82127_("unlockall")
                    .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                        .then(tree().executes(ctx -> each(ctx,
                            (p, pw) -> SkillData.unlockAll(p, pw.id), "Unlocked every skill of")))))
                .then(class_2170.m_82127_("reset")
                    .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                        .then(tree().executes(ctx -> each(ctx,
                            (p, pw) -> SkillData.reset(p, pw.id), "Reset the skills of")))))
                .then(class_2170.m_82127_("info")
                    .then(class_2170.m_82129_("targets", class_2186.m_91470_())
                        .executes(ctx -> {
                            // Prints one line per target for each registered power that has a
                            // skill tree and that the target has.
                            Collection<class_3222> targets = class_2186.m_91477_(ctx, "targets");
                            for (class_3222 p : targets)
                                for (Power pw : RenteVioAPI.all()) {
                                    if (pw.skills == null || !PowerManager.has(p, pw.id)) continue;
                                    SkillTree tree = pw.skills;
                                    int xp = SkillData.xp(p, pw.id);
                                    int unlocked = 0;
                                    // The unlocked count walks every node, including zero-cost
                                    // ones, so it is comparable with nodes.size().
                                    for (SkillTree.Node node : tree.nodes) {
                                        if (SkillData.unlocked(p, pw.id, node.id())) unlocked++;
                                    }
                                    // The feedback lambda needs an effectively final copy of the
                                    // running count.
                                    final int u = unlocked;
                                    ctx.getSource().m_288197_(() -> class_2561.m_237113_(p.m_36316_().getName()
                                        + " " + tree.title + ": xp " + xp + ", level " + tree.level(xp) + "/"
                                        + tree.totalCost() + ", points " + SkillData.points(p, pw.id)
                                        + ", skills " + u + "/" + tree.nodes.size()), false);
                                }
                            // Returns 1 whatever the number of targets or lines printed.
                            return 1;
                        }))))
            .then(class_2170.m_82127_("list").requires(s -> s.m_6761_(2))
                .executes(ctx -> {
                    // One unbroadcast line per registered power; the result is the registry size.
                    for (Power p : RenteVioAPI.all()) {
                        ctx.getSource().m_288197_(() -> class_2561.m_237113_(p.id + " - ").m_7220_(p.name), false);
                    }
                    return RenteVioAPI.all().size();
                })));
    }

    /** Clears the power manager's state when the server stops. */
    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        // PowerManager keeps its own state, which this handler clears once the server has stopped.
        PowerManager.stopped();
    }
}
