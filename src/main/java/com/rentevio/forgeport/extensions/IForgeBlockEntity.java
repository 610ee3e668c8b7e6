package com.rentevio.forgeport.extensions;

/** Forge's block-entity extension; nothing in the port calls a member of it yet. */
public interface IForgeBlockEntity {
}
