package com.rentevio.forgeport.fml.event.lifecycle;

import com.rentevio.forgeport.eventbus.api.Event;

/**
 * Base of the setup events posted on each mod bus. Mods are set up one after another here, so
 * listeners run on the loading thread.
 */
public class ParallelDispatchEvent extends Event {
}
