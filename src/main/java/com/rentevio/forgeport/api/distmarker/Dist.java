/*
 * Only two values, so a check against one of them also decides the other.
 */
package com.rentevio.forgeport.api.distmarker;

/** The physical side the game runs as; see {@code FMLEnvironment.dist}. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
