/*
 * Two constants naming the sides; CLIENT has ordinal 0 and SERVER has ordinal 1.
 */
package com.rentevio.forgeport.fml;

/** The logical side an event belongs to; client and server may share one process. */
public enum LogicalSide {
    CLIENT,
    SERVER
}
