package com.rentevio.forgeport.fml.event.lifecycle;

/**
 * Forge {@code FMLDedicatedServerSetupEvent} port.
 */
public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
}
