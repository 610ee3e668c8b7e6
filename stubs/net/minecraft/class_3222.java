// Stand-in for Minecraft's ServerPlayer (intermediary class_3222): a player on the server, its play connection,
// messages (printed to stdout as the player would see them), death, respawn copy and dimension change; only what the
// project and its mixins call. IForgeServerPlayer is the Forge extension (bodies from mixins).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.rentevio.forgeport.extensions.IForgeServerPlayer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements IForgeServerPlayer {
    public final MinecraftServer f_8924_;
    public class_3244 field_13987, f_8906_;
    final class_3225 gameMode;
    boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
        this.gameMode = new class_3225(this);
    }

    void setConnection(class_3244 connection) { field_13987 = f_8906_ = connection; }
    public boolean m_9232_() { return disconnected; }
    @Override public boolean method_7337() { return gameMode.method_14268(); }

    public class_2168 createCommandSourceStack() {
        return new class_2168(f_8924_, this, f_8924_.method_3760().permissionLevel(this));
    }

    @Override
    public void m_5661_(class_2561 message, boolean actionBar) {
        if (field_13987 != null && field_13987.chat != null) field_13987.chat.accept(message, actionBar);
        else System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void die(class_1282 source) {
        // The game also drops the inventory, awards kill scores and checks the death-message game
        // rule; here the message is always broadcast.
        this.gameEvent(class_5712.ENTITY_DIE);
        f_8924_.method_3760().broadcastSystemMessage(source.getLocalizedDeathMessage(this));
        dropFromLootTable(source);
    }

    public void restoreFrom(class_3222 old, boolean keepEverything) {
        // Only health and food carry over; the game also copies inventory, experience and more,
        // and keeps the inventory after death under the keepInventory game rule.
        if (keepEverything) {
            setHealth(old.method_6032());
            method_7344().foodLevel = old.method_7344().foodLevel;
            method_7344().saturationLevel = old.method_7344().saturationLevel;
        }
    }

    public class_2561 getTabListDisplayName() { return null; }

    /** Moves this player to another level (as a portal would). */
    public void changeDimension(class_3218 destination) {
        class_3218 origin = (class_3218) level;
        if (destination == origin) return;
        origin.removePlayer(this);
        setLevel(destination);
        destination.addPlayer(this);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }

    @Override
    protected void addAdditionalSaveData(class_2487 tag) {
        super.addAdditionalSaveData(tag);
        tag.method_10582("Dimension", level.method_27983().method_29177().toString());
    }

    @Override
    protected void readAdditionalSaveData(class_2487 tag) {
        super.readAdditionalSaveData(tag);
        for (class_3218 l : f_8924_.m_129785_())
            if (l.method_27983().method_29177().toString().equals(tag.method_10558("Dimension"))) setLevel(l);
    }

    private void setLevel(class_3218 level) {
        this.level = level;
        gameMode.field_14007 = level;
    }
}
