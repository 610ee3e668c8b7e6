/*
 * Builds a server player for a level from a game profile, taking the server from the level so
 * callers need not pass it.
 */
package com.rentevio.forgeport.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * A server player that no client controls (machines acting as a player). It has no connection,
 * so nothing is sent to it.
 */
public class FakePlayer extends class_3222 {
    public FakePlayer(class_3218 level, GameProfile name) {
        super(level.method_8503(), level, name);
    }
}
