/*
 * Defines tick events, each with a logical side and a phase set at construction, with one subclass
 * per ticking subject: client, server, level and player. Client and server ticks fix their side,
 * level ticks take it from the caller, and player ticks derive it from the player's type.
 * Listeners can filter on the public side and phase fields.
 */
package com.rentevio.forgeport.event;

import com.rentevio.forgeport.eventbus.api.Event;
import com.rentevio.forgeport.fml.LogicalSide;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Posted twice per tick of its subject: at START and at END. */
public class TickEvent extends Event {
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    /**
     * Each subject posts START then END, so a listener that should act once per tick must check
     * the phase.
     */
    public enum Phase {
        START,
        END
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(LogicalSide.CLIENT, phase);
        }
    }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, BooleanSupplier haveTime, MinecraftServer server) {
            super(LogicalSide.SERVER, phase);
            this.server = server;
        }

        public MinecraftServer getServer() { return server; }
    }

    public static class LevelTickEvent extends TickEvent {
        public LevelTickEvent(LogicalSide side, Phase phase, class_1937 level, BooleanSupplier haveTime) {
            super(side, phase);
        }
    }

    /**
     * Posted for every player instance that ticks. The side comes from the player: a server
     * player ticks on the logical server, any other player on the client.
     */
    public static class PlayerTickEvent extends TickEvent {
        public final class_1657 player;

        public PlayerTickEvent(Phase phase, class_1657 player) {
            // A class_3222 gives SERVER. Any other class_1657, and null, gives CLIENT.
            super(player instanceof class_3222 ? LogicalSide.SERVER : LogicalSide.CLIENT, phase);
            this.player = player;
        }
    }
}
