/*
 * Event types for client player network changes, each carrying a class_636, a class_746 and a
 * class_2535, split into the subclasses LoggingIn, LoggingOut and Clone. Each subclass hands its
 * arguments to the protected base constructor, which stores them. There are no setters, so these
 * values stay fixed once the event is built. Clone also keeps both player references.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_2535;
import net.minecraft.class_636;
import net.minecraft.class_746;

public abstract class ClientPlayerNetworkEvent extends Event {
    private class_636 multiPlayerGameMode;
    private class_746 player;
    private class_2535 connection;

    /**
     * Protected, so only subclasses call it; any of the three arguments may be stored as null,
     * since none is checked.
     */
    protected ClientPlayerNetworkEvent(class_636 multiPlayerGameMode, class_746 player, class_2535 connection) {
        this.multiPlayerGameMode = multiPlayerGameMode;
        this.player = player;
        this.connection = connection;
    }

    public class_636 getMultiPlayerGameMode() {
        return multiPlayerGameMode;
    }

    public class_746 getPlayer() {
        return player;
    }

    public class_2535 getConnection() {
        return connection;
    }

    /**
     * Fired when the player logs in.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        /**
         * Adds no state of its own; this event differs from LoggingOut only by its type.
         */
        public LoggingIn(class_636 multiPlayerGameMode, class_746 player, class_2535 connection) {
            super(multiPlayerGameMode, player, connection);
        }
    }

    /**
     * Fired when the player logs out.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(class_636 multiPlayerGameMode, class_746 player, class_2535 connection) {
            super(multiPlayerGameMode, player, connection);
        }
    }

    /**
     * Fired when the player entity is cloned.
     * oldPlayer is the entity being replaced and newPlayer the one replacing it; {@link #getPlayer()} returns newPlayer.
     */
    public static class Clone extends ClientPlayerNetworkEvent {

        /**
         * newPlayer is the same reference the base stores as player; oldPlayer is kept only here.
         */
        private class_746 oldPlayer;
        private class_746 newPlayer;

        public Clone(class_636 multiPlayerGameMode, class_746 oldPlayer, class_746 newPlayer, class_2535 connection) {
            super(multiPlayerGameMode, newPlayer, connection);

            this.oldPlayer = oldPlayer;
            this.newPlayer = newPlayer;
        }

        public class_746 getOldPlayer() {
            return oldPlayer;
        }

        public class_746 getNewPlayer() {
            return newPlayer;
        }
    }
}
