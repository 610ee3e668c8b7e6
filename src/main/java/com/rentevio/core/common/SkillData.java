package com.rentevio.core.common;

import com.rentevio.core.api.Power;
import com.rentevio.core.api.SkillTree;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.Net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.common.Mod;

/**
 * The skill tree: per character (power), per player. XP raises the pool level, which gives skill points to spend
 * buying nodes. The data lives in the player's persistent data and is copied over on clone.
 */
@Mod.EventBusSubscriber(modid = "zemobakicore")
public final class SkillData {
    private SkillData() {}

    /**
     * Root key in the player's persistent data. Each character gets its own branch under it, named
     * by the id string.
     */
    static final String KEY = "zemobakicore_skills";
    /** Fractional xp carry per player per character, so fractional gains still accumulate to whole xp. */
    static final Map<UUID, Map<class_2960, Float>> FRACTION = new HashMap<>();

    /** The character's skill tree, resolved from its power definition (null if no character or no tree). */
    @Nullable
    public static SkillTree tree(class_2960 character) {
        Power def = RenteVioAPI.get(character);
        return def == null ? null : def.skills;
    }

    /** The character's saved skill data on a player (created on demand). */
    static class_2487 data(class_3222 player, class_2960 character) {
        class_2487 root = player.getPersistentData().m_128469_(KEY);
        player.getPersistentData().m_128365_(KEY, root);
        class_2487 node = root.m_128469_(character.toString());
        root.m_128365_(character.toString(), node);
        return node;
    }

    public static int xp(class_3222 player, class_2960 character) {
        return data(player, character).m_128451_("Xp");
    }

    public static int spent(class_3222 player, class_2960 character) {
        return data(player, character).m_128451_("Spent");
    }

    /** Free, unspent skill points: the pool level earned from XP, minus points already spent on nodes. */
    public static int points(class_3222 player, class_2960 character) {
        SkillTree tree = tree(character);
        // For example, tree level 5 with 3 spent leaves 2 free points, and no tree gives 0. The
        // result goes below zero if Spent was set above the level.
        return tree == null ? 0 : tree.level(xp(player, character)) - spent(player, character);
    }

    /** The node ids this player has bought on the character. */
    public static List<String> bought(class_3222 player, class_2960 character) {
        List<String> out = new ArrayList<>();
        for (class_2520 tag : data(player, character).m_128437_("Bought", 8)) {
            out.add(tag.m_7916_());
        }
        return out;
    }

    /** True if a node is bought or free (no tree, unknown nodes and cost 0 nodes are always available). */
    public static boolean unlocked(class_3222 player, class_2960 character, String node) {
        SkillTree tree = tree(character);
        if (tree == null) {
            return true;
        }
        SkillTree.Node n = tree.node(node);
        // Unknown ids and cost-0 nodes count as unlocked, so a requirement naming one always
        // passes.
        if (n == null || n.cost() == 0) {
            return true;
        }
        class_2499 bought = player.getPersistentData().m_128469_(KEY)
                .m_128469_(character.toString()).m_128437_("Bought", 8);
        for (int i = 0; i < bought.size(); i++) {
            if (bought.m_128778_(i).equals(node)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the xp carry for players matching the predicate. */
    static void sweep(Predicate<UUID> gone) {
        // Only the in-memory carry is touched; saved xp stays.
        FRACTION.keySet().removeIf(gone);
    }

    /** Sets whether a node is bought for this player and character, then syncs. */
    public static void setBought(class_3222 player, class_2960 character, String node, boolean bought) {
        class_2487 data = data(player, character);
        class_2499 list = data.m_128437_("Bought", 8);
        boolean has = false;
        // Stops at the first match, so at most one copy is found or removed.
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(node)) {
                has = true;
                if (!bought) {
                    list.remove(i);
                }
                break;
            }
        }
        // Adds only when absent, so the list gets no duplicates. Spent points are left as they are
        // here.
        if (bought && !has) {
            list.add(class_2519.m_129297_(node));
        }
        data.m_128365_("Bought", list);
        sync(player, character);
    }

    /** Sets a character's xp directly, then syncs. */
    public static void setXp(class_3222 player, class_2960 character, int xp) {
        // Clamped at 0. If Spent stays as it is, a lower xp can leave points() negative.
        data(player, character).m_128405_("Xp", Math.max(0, xp));
        sync(player, character);
    }

    /** Sets how many points this character has spent on nodes, then syncs. */
    public static void setSpent(class_3222 player, class_2960 character, int spent) {
        data(player, character).m_128405_("Spent", Math.max(0, spent));
        sync(player, character);
    }

    /** Buys a node, paying from free points. Returns true on success. Checks points, cost, requires, that it is not already bought, and that the player has the character's power. */
    public static boolean buy(class_3222 player, class_2960 character, String node) {
        SkillTree tree = tree(character);
        // Refused when the character has no tree or the player lacks its power.
        if (tree == null || !PowerManager.has(player, character)) {
            return false;
        }
        SkillTree.Node n = tree.node(node);
        // Free nodes and nodes already bought cannot be bought, so points are never charged twice
        // for one node.
        if (n == null || n.cost() == 0 || unlocked(player, character, node)) {
            return false;
        }
        // Every required node must be bought or free first.
        for (String req : n.requires()) {
            if (!unlocked(player, character, req)) {
                return false;
            }
        }
        // For example, a node costing 2 with 1 free point is refused, and nothing is written.
        if (points(player, character) < n.cost()) {
            return false;
        }
        class_2487 data = data(player, character);
        // Paying raises Spent; the xp total is never reduced.
        data.m_128405_("Spent", data.m_128451_("Spent") + n.cost());
        class_2499 bought = data.m_128437_("Bought", 8);
        bought.add(class_2519.m_129297_(node));
        data.m_128365_("Bought", bought);
        player.m_9236_().m_5594_(null, player.m_20183_(), class_3417.f_12275_,
                class_3419.PLAYERS, 0.6f, 1.4f);
        player.m_5661_(class_2561.m_237113_("Learned " + n.title())
                .m_130938_(s -> s.m_178520_(tree.color)), true);
        // Synced to the client first, then persisted through PowerManager.
        sync(player, character);
        PowerManager.persist(player);
        return true;
    }

    /** Adds skill xp for the character a player has, announcing each pool level-up. */
    public static void gain(class_3222 player, class_2960 character, float amount) {
        SkillTree tree = tree(character);
        // Zero or negative gains, missing trees and players without the power are ignored, and no
        // carry is recorded.
        if (amount <= 0 || tree == null || !PowerManager.has(player, character)) {
            return;
        }
        Map<class_2960, Float> frac = FRACTION.computeIfAbsent(player.m_20148_(), id -> new HashMap<>());
        // For example, a carry of 0.4 plus 0.75 gives 1.15, so 1 xp is added and 0.15 is kept.
        float pending = frac.getOrDefault(character, 0f) + amount;
        int whole = (int) pending;
        frac.put(character, pending - whole);
        // Below one whole point only the carry changes; nothing is saved or synced.
        if (whole <= 0) {
            return;
        }
        class_2487 data = data(player, character);
        int old = data.m_128451_("Xp");
        int now = old + whole;
        data.m_128405_("Xp", now);
        int oldLevel = tree.level(old);
        int level = tree.level(now);
        // Levels are compared before and after the gain, so a jump over several levels is
        // announced once, with the final level.
        if (level > oldLevel) {
            // Read after the new xp is written, so the free count already includes the new level's
            // points.
            int free = points(player, character);
            player.m_5661_(class_2561.m_237113_(tree.title + " level "
                            + level + " - " + free + " skill point" + (free > 1 ? "s" : "")
                            + " to spend in your skill tree")
                    .m_130938_(s -> s.m_178520_(tree.color)), true);
            player.m_9236_().m_5594_(null, player.m_20183_(), class_3417.f_12275_,
                    class_3419.PLAYERS, 0.7f, 0.7f);
        }
        // Resync on every level-up and every time the xp crosses a multiple of 25.
        if (level > oldLevel || now / 25 != old / 25) {
            sync(player, character);
        }
    }

    /** Raises the xp to what the whole tree needs and buys every paid node. */
    public static void unlockAll(class_3222 player, class_2960 character) {
        SkillTree tree = tree(character);
        if (tree == null) {
            return;
        }
        class_2487 data = data(player, character);
        // Xp is only ever raised here, never lowered.
        data.m_128405_("Xp", Math.max(data.m_128451_("Xp"), tree.xpForAll()));
        // Spent is set to the full cost of the paid nodes listed below, so points() becomes the
        // tree level minus totalCost.
        data.m_128405_("Spent", tree.totalCost());
        // A fresh list replaces the old one; cost-0 nodes are left out, as in buy().
        class_2499 bought = new class_2499();
        for (SkillTree.Node n : tree.nodes) {
            if (n.cost() > 0) {
                bought.add(class_2519.m_129297_(n.id()));
            }
        }
        data.m_128365_("Bought", bought);
        sync(player, character);
    }

    /**
     * Resets this character's skill tree for the player: drops the saved xp and every bought node, back to level 0.
     * Only this character's branch is cleared.
     */
    public static void reset(class_3222 player, class_2960 character) {
        class_2487 root = player.getPersistentData().m_128469_(KEY);
        // Only this character's branch is removed; other characters' data under the key stays.
        root.m_128473_(character.toString());
        player.getPersistentData().m_128365_(KEY, root);
        sync(player, character);
    }

    /** True if this player has any saved skill data for the character. */
    public static boolean known(class_3222 player, class_2960 character) {
        // Checks only for the branch key, so an empty branch still counts as known.
        return player.getPersistentData().m_128469_(KEY).m_128441_(character.toString());
    }

    /** Pushes the character's skill data to the player's client. */
    public static void sync(class_3222 player, class_2960 character) {
        // Characters without a tree send nothing.
        if (tree(character) == null) {
            return;
        }
        Net.skills(player, character, xp(player, character), spent(player, character), bought(player, character));
    }

    /** Syncs the skill data of every power that has a skill tree. */
    public static void syncAll(class_3222 player) {
        for (Power def : RenteVioAPI.all()) {
            if (def.skills != null) {
                sync(player, def.id);
            }
        }
    }

    /** Resyncs skill data on login, respawn and dimension change. */
    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof class_3222 player) {
            syncAll(player);
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof class_3222 player) {
            syncAll(player);
        }
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof class_3222 player) {
            syncAll(player);
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // The whole skill root is carried from the old entity, so every character's branch
        // survives the clone.
        class_2487 orig = event.getOriginal().getPersistentData();
        if (orig.m_128441_(KEY)) {
            event.getEntity().getPersistentData().m_128365_(KEY, orig.m_128423_(KEY).m_6426_());
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // The carry lives only in memory, so any fraction under one xp is dropped at logout.
        FRACTION.remove(event.getEntity().m_20148_());
    }
}
