// Stand-in for Minecraft's ResourceLocationArgument (intermediary class_2232): a namespaced id argument.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2232 implements ArgumentType<class_2960> {
    /**
     * A literal message here; the game's uses a translatable key.
     */
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid ID"));

    public static class_2232 m_106984_() { return new class_2232(); }

    public static class_2960 m_107011_(CommandContext<class_2168> context, String name) { return context.getArgument(name, class_2960.class); }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "0123456789abcdefghijklmnopqrstuvwxyz_:/.-".indexOf(reader.peek()) >= 0) reader.skip();
        class_2960 id = class_2960.method_12829(reader.getString().substring(start, reader.getCursor()));
        if (id == null) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
        return id;
    }
}
