// Stand-in for Minecraft's ChatListener (intermediary class_7594): shows system messages from the server, in chat
// or on the action bar.
package net.minecraft;

import java.util.UUID;

public class class_7594 {
    private final class_310 field_39779;

    public class_7594(class_310 minecraft) { this.field_39779 = minecraft; }

    public void handleSystemMessage(class_2561 message, boolean overlay) {
        if (overlay) field_39779.field_1705.method_1758(message, false);
        else field_39779.field_1705.chat(message);
    }

    /** The sender a chat line names (system messages name none). */
    protected UUID method_44734(class_2561 message) { return class_156.field_25140; }
}
