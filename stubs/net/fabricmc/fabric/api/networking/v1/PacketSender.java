// Stand-in for Fabric API's PacketSender: the response sender handed to receivers and join callbacks. Nothing here
// sends through it, so the stand-in hands on none (null).
package net.fabricmc.fabric.api.networking.v1;

/**
 * Empty here; Fabric's declares methods for sending packets.
 */
public interface PacketSender {}
