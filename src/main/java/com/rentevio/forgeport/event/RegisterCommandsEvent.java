/*
 * Hands the server's Brigadier command dispatcher to bus listeners, which register their command
 * trees straight into it through getDispatcher.
 */
package com.rentevio.forgeport.event;

import com.mojang.brigadier.CommandDispatcher;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

/** Posted when the server builds its command tree; listeners register into the dispatcher. */
public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher<class_2168> dispatcher;

    public RegisterCommandsEvent(CommandDispatcher<class_2168> dispatcher, class_2170.class_5364 environment, class_7157 context) {
        this.dispatcher = dispatcher;
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }
}
