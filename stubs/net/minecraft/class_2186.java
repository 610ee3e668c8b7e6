// Stand-in for Minecraft's EntityArgument (intermediary class_2186), players only: a player name, @s, @p or @a,
// resolved when the command runs.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final DynamicCommandExceptionType UNKNOWN = new DynamicCommandExceptionType(type -> new LiteralMessage("Unknown selector type '" + type + "'"));

    public static class_2186 m_91470_() { return new class_2186(); }

    public static Collection<class_3222> m_91477_(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        List<class_3222> all = source.server.method_3760().method_14571();
        String selector = context.getArgument(name, String.class);
        List<class_3222> found = new ArrayList<>();
        switch (selector) {
            case "@a" -> found.addAll(all);
            case "@s" -> { if (source.player != null) found.add(source.player); }
            case "@p" -> {
                // For the console, @p measures from 0, 0, 0 in the overworld; Minecraft measures
                // from the world spawn.
                class_1937 level = source.player != null ? source.player.method_37908() : source.server.method_30002();
                double x = source.player != null ? source.player.method_23317() : 0, y = source.player != null ? source.player.method_23318() : 0,
                        z = source.player != null ? source.player.method_23321() : 0;
                all.stream().filter(p -> p.method_37908() == level && p.m_6084_())
                        .min(Comparator.comparingDouble(p -> Math.pow(p.method_23317() - x, 2) + Math.pow(p.method_23318() - y, 2) + Math.pow(p.method_23321() - z, 2)))
                        .ifPresent(found::add);
            }
            default -> { class_3222 p = source.server.method_3760().getPlayerByName(selector); if (p != null) found.add(p); }
        }
        if (found.isEmpty()) throw NO_PLAYERS.create();
        return found;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '@') return reader.readUnquotedString();
        int start = reader.getCursor();
        reader.skip();
        // A lone @ is reported as an unknown type here, where Minecraft reports a missing selector
        // type.
        String selector = "@" + (reader.canRead() ? reader.read() : "");
        if (!List.of("@s", "@p", "@a").contains(selector)) {
            reader.setCursor(start);
            throw UNKNOWN.createWithContext(reader, selector);
        }
        return selector;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> options = new ArrayList<>(List.of("@a", "@p", "@s"));
        if (context.getSource() instanceof class_2168 source)
            for (class_3222 p : source.server.method_3760().method_14571()) options.add(p.m_36316_().getName());
        for (String o : options) if (o.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(o);
        return builder.buildFuture();
    }
}
