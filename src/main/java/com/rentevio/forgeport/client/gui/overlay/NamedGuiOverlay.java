/*
 * Pairs an overlay with its id; equal pairs count once in DONE.
 */
package com.rentevio.forgeport.client.gui.overlay;

import net.minecraft.class_2960;

public record NamedGuiOverlay(class_2960 id, IGuiOverlay overlay) {
}
