package com.rentevio.forgeport.fml.event.lifecycle;

/**
 * Forge {@code FMLClientSetupEvent} port.
 */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
