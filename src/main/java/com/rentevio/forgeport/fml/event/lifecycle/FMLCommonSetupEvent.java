package com.rentevio.forgeport.fml.event.lifecycle;

/**
 * Forge {@code FMLCommonSetupEvent} port.
 */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
