package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_2556;
import net.minecraft.class_2561;

/**
 * Cancelable. The message can be replaced through setMessage, but the chat type and sender stay
 * fixed after construction.
 */
@Cancelable
public class ClientChatReceivedEvent extends Event {
    private class_2561 message;
    private class_2556.class_7602 boundChatType;
    private UUID sender;

    /**
     * Fired when the client receives a chat message.
     */
    public ClientChatReceivedEvent(class_2556.class_7602 boundChatType, class_2561 message, UUID sender) {
        this.message = message;
        this.boundChatType = boundChatType;
        this.sender = sender;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void setMessage(class_2561 message) {
        this.message = message;
    }

    public class_2556.class_7602 getBoundChatType() {
        return boundChatType;
    }

    public UUID getSender() {
        return sender;
    }

    /**
     * A message counts as a system message when it has no sender or its sender is {@code Util.NIL_UUID}.
     */
    public boolean isSystem() {
        // The null check runs first, so a missing sender counts as a system message instead of
        // throwing.
        return sender == null || sender.equals(class_156.field_25140);
    }
}
