/*
 * Owns the mod's single SimpleChannel. init registers each packet type with a fixed discriminator
 * and direction, and the static send helpers wrap server-side state into the matching client-bound
 * packet. Each helper first passes the recipient through real, so fake or unconnected players get
 * no packet. Client-bound packets go to one player, except from powers, which also reaches
 * everyone tracking that player. init must run before any send, since the channel only encodes
 * packet classes registered there.
 */
package com.rentevio.core.network;

import com.rentevio.core.api.View;
import com.rentevio.core.common.PlayerPowers;
import com.rentevio.core.common.PowerState;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import com.rentevio.forgeport.common.util.FakePlayer;
import com.rentevio.forgeport.network.NetworkDirection;
import com.rentevio.forgeport.network.NetworkRegistry;
import com.rentevio.forgeport.network.PacketDistributor;
import com.rentevio.forgeport.network.simple.SimpleChannel;

/** The core networking: input packets up, state and result packets down. */
public final class Net {
    private Net() {
    }

    /**
     * Both sides compare this exact string, so a client and server with different VERSION values
     * refuse to connect on this channel. Raise it whenever a packet's wire layout changes.
     */
    private static final String VERSION = "3";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new class_2960("zemobakicore", "main"),
            () -> VERSION, VERSION::equals, VERSION::equals);

    /**
     * Discriminators 0 to 10 identify each packet on the wire, so both sides must register the
     * same class under the same number. consumerMainThread runs each handle on the main thread,
     * which lets handlers touch game state directly.
     */
    public static void init() {
        CHANNEL.messageBuilder(KeyPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(KeyPacket::write).decoder(KeyPacket::read).consumerMainThread(KeyPacket::handle).add();
        CHANNEL.messageBuilder(StatePacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(StatePacket::write).decoder(StatePacket::read).consumerMainThread(StatePacket::handle).add();
        CHANNEL.messageBuilder(MoveEventPacket.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MoveEventPacket::write).decoder(MoveEventPacket::read).consumerMainThread(MoveEventPacket::handle).add();
        CHANNEL.messageBuilder(ViewPacket.class, 3, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ViewPacket::write).decoder(ViewPacket::read).consumerMainThread(ViewPacket::handle).add();
        CHANNEL.messageBuilder(PowersPacket.class, 4, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PowersPacket::write).decoder(PowersPacket::read).consumerMainThread(PowersPacket::handle).add();
        CHANNEL.messageBuilder(PickPacket.class, 5, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PickPacket::write).decoder(PickPacket::read).consumerMainThread(PickPacket::handle).add();
        CHANNEL.messageBuilder(SelectPacket.class, 6, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SelectPacket::write).decoder(SelectPacket::read).consumerMainThread(SelectPacket::handle).add();
        CHANNEL.messageBuilder(SkillsPacket.class, 7, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SkillsPacket::write).decoder(SkillsPacket::read).consumerMainThread(SkillsPacket::handle).add();
        CHANNEL.messageBuilder(BuyPacket.class, 8, NetworkDirection.PLAY_TO_SERVER)
                .encoder(BuyPacket::write).decoder(BuyPacket::read).consumerMainThread(BuyPacket::handle).add();
        CHANNEL.messageBuilder(StylePacket.class, 9, NetworkDirection.PLAY_TO_SERVER)
                .encoder(StylePacket::write).decoder(StylePacket::read).consumerMainThread(StylePacket::handle).add();
        CHANNEL.messageBuilder(HudPacket.class, 10, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(HudPacket::write).decoder(HudPacket::read).consumerMainThread(HudPacket::handle).add();
    }

    /** True for a real connected player, not a fake or unconnected one. */
    static boolean real(class_3222 player) {
        // A player passes only if f_8906_ is non-null and the player is not a FakePlayer. Every
        // send helper below relies on this test.
        return player.f_8906_ != null && !(player instanceof FakePlayer);
    }

    /** Sends a player their full ability state. */
    public static void sync(class_3222 player, PowerState state) {
        if (real(player)) {
            // StatePacket.of runs only after the check, so no packet is built for a player who
            // would not receive it.
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), StatePacket.of(state));
        }
    }

    /** Sends a player a move-use result message. */
    public static void event(class_3222 player, String move, int type) {
        if (real(player)) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoveEventPacket(move, type));
        }
    }

    /** Sends a player a runtime View update. */
    public static void view(class_3222 player, class_2960 power, View view) {
        if (real(player)) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ViewPacket(power, view));
        }
    }

    /** The powers-list packet describing a player's ownership (shared by tracking and self sync). */
    static PowersPacket powersPacket(class_3222 player, PlayerPowers powers) {
        // The entity id comes from the player whose powers are described, not from the recipient,
        // so the client can tell which tracked player to update.
        return new PowersPacket(player.m_19879_(), powers.all(), powers.selectedIndex(), powers.flagsCopy());
    }

    /** Tells a player and everyone watching them which powers the player has and selected. */
    public static void powers(class_3222 player, PlayerPowers powers) {
        if (real(player)) {
            // TRACKING_ENTITY_AND_SELF sends the packet to the player and to every client tracking
            // them, so other players see changes to this player's powers.
            CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), powersPacket(player, powers));
        }
    }

    /** Sends a player another player's current powers. */
    public static void powersTo(class_3222 player, class_3222 other,
                                PlayerPowers powers) {
        if (real(player)) {
            // Only the recipient is tested with real. The packet carries other's entity id and
            // powers, so one player can be told about someone else's powers.
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), powersPacket(other, powers));
        }
    }

    /** Sends a vitals HUD setting to a player's client. */
    public static void hud(class_3222 player, int vitals) {
        if (real(player)) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HudPacket(vitals));
        }
    }

    /** Syncs a character's skill data (xp, spent points, bought nodes) to the player's client. */
    public static void skills(class_3222 player, class_2960 character, int xp, int spent,
                              List<String> bought) {
        if (real(player)) {
            // The bought list is sent as given. SkillData.sync reads xp, spent and bought fresh
            // from saved data before calling here.
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new SkillsPacket(character, xp, spent, bought));
        }
    }
}
