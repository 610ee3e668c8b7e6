/*
 * Carries a mutable chat message through the event bus. Listeners read it with getMessage and
 * replace it with setMessage, and whatever is left is sent unless the event was cancelled.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

/**
 * Posted when the player sends a chat message. Cancelling, or setting an empty message, stops
 * the send; a changed message is sent instead.
 */
@Cancelable
public class ClientChatEvent extends Event {
    private String message;

    public ClientChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}
