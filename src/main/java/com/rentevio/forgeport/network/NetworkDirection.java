/*
 * Two constants naming which way a play-phase packet travels: toward the server or toward the
 * client.
 */
package com.rentevio.forgeport.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
