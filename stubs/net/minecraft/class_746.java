// Stand-in for Minecraft's LocalPlayer (intermediary class_746): the player this client controls. Its state comes
// from the server (client-side damage does nothing); messages to it show in the HUD.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_310 minecraft;
    public final class_634 field_3944;

    public class_746(class_310 minecraft, class_638 level, class_634 connection, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
        this.field_3944 = connection;
    }

    @Override
    public boolean hurt(class_1282 source, float amount) { return false; }

    @Override
    public boolean isSecondaryUseActive() { return minecraft.field_1690.f_92090_.m_90857_(); }

    @Override
    public void m_5661_(class_2561 message, boolean actionBar) {
        if (actionBar) minecraft.field_1705.method_1758(message, false);
        else minecraft.field_1705.chat(message);
    }

    /** Asks the server to respawn this player (the death screen's button). */
    public void method_7331() { field_3944.respawn(); }
}
