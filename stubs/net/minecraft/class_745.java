// Stand-in for Minecraft's RemotePlayer (intermediary class_745): another player as this client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_1657 {
    public class_745(class_638 level, GameProfile profile) { super(level, profile); }

    @Override
    public boolean hurt(class_1282 source, float amount) { return true; }
}
