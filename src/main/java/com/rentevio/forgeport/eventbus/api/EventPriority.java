/*
 * Five listener priority levels; declaration order, and so ordinal order, runs from HIGHEST to
 * LOWEST.
 */
package com.rentevio.forgeport.eventbus.api;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
