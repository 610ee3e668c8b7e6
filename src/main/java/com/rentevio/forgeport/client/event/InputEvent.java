/*
 * Wraps raw window input as bus events under one abstract base. Key events are posted after the
 * game has handled the key and only report what happened. Mouse-button Pre and scroll events are
 * cancelable, so they can stop the game's own handling. Codes are GLFW values, so compare key and
 * action against GLFW constants.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

/**
 * Raw input from the game window, with GLFW codes.
 */
public abstract class InputEvent extends Event {

    /** Posted after the game handled a key press, repeat or release. */
    public static class Key extends InputEvent {
        private final int key;
        /**
         * A GLFW action value: press, release or repeat.
         */
        private final int action;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }

        public int getAction() { return action; }
    }

    /**
     * Pre is cancelable and Post is not, because by the time Post is sent the game has already
     * handled the button.
     */
    public abstract static class MouseButton extends InputEvent {
        /** Posted before the game handles a mouse button; cancelling skips the game's handling. */
        @Cancelable
        public static class Pre extends MouseButton {
            public Pre(int button, int action, int modifiers) {
            }
        }

        public static class Post extends MouseButton {
            public Post(int button, int action, int modifiers) {
            }
        }
    }

    /** Posted before the game handles a scroll in play; cancelling skips it. */
    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
        public MouseScrollingEvent(double scrollDelta, boolean leftDown, boolean middleDown, boolean rightDown, double mouseX, double mouseY) {
        }
    }
}
