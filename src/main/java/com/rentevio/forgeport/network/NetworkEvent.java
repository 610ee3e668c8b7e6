/*
 * Carries per-packet state for message handlers: the packet's direction, the sending player, an
 * executor that enqueueWork submits tasks to, and a handled flag that handlers set.
 */
package com.rentevio.forgeport.network;

import com.rentevio.forgeport.eventbus.api.Event;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_3222;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        /**
         * Null for client-bound packets, since ClientChannels builds the context without a sender.
         */
        private final class_3222 sender;
        private final Executor executor;
        /**
         * Starts false until a handler calls setPacketHandled.
         */
        private boolean handled;

        public Context(NetworkDirection direction, class_3222 sender, Executor executor) {
            this.direction = direction;
            this.sender = sender;
            this.executor = executor;
        }

        public NetworkDirection getDirection() { return direction; }

        public class_3222 getSender() { return sender; }

        /**
         * The returned future completes after the runnable runs on the executor, or completes
         * exceptionally if it throws.
         */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            return CompletableFuture.runAsync(runnable, executor);
        }

        public void setPacketHandled(boolean handled) { this.handled = handled; }

        public boolean getPacketHandled() { return handled; }
    }
}
