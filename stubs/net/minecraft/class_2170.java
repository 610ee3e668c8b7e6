// Stand-in for Minecraft's Commands (intermediary class_2170): the server's command dispatcher with the game's own
// /kill [targets]; mods add theirs through Fabric's CommandRegistrationCallback when it is built.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import java.util.Collection;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 selection, class_7157 context) {
        // Only /kill is built in; Minecraft's dispatcher registers every game command, and its
        // /kill without targets kills any executing entity instead of requiring a player.
        dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2))
                .executes(ctx -> kill(ctx.getSource(), List.of(ctx.getSource().m_81375_())))
                .then(m_82129_("targets", class_2186.m_91470_()).executes(ctx -> kill(ctx.getSource(), class_2186.m_91477_(ctx, "targets")))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<class_2168> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<class_2168, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Runs a command line (with or without its slash); errors go to the source as failures. */
    public int performPrefixedCommand(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int at = Math.min(e.getInput().length(), e.getCursor());
                source.m_81352_(class_2561.method_43470((at > 10 ? "..." : "") + e.getInput().substring(Math.max(0, at - 10)) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            LogUtils.getLogger().error("Command exception: /{}", command, e);
            source.m_81352_(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    private static int kill(class_2168 source, Collection<? extends class_1297> targets) {
        for (class_1297 target : targets) target.kill();
        source.m_288197_(() -> class_2561.method_43470(targets.size() == 1
                ? "Killed " + targets.iterator().next().method_5477().getString() : "Killed " + targets.size() + " entities"), true);
        return targets.size();
    }

    public enum class_5364 { field_25420, field_25421 }
}
