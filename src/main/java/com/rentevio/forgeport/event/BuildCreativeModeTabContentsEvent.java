/*
 * Carries a creative tab's key and its entries collector to mod-bus listeners. They add items
 * through getEntries and can compare getTabKey to act only on the tab they want.
 */
package com.rentevio.forgeport.event;

import com.rentevio.forgeport.eventbus.api.Event;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

/** Posted on the mod bus while a creative tab is filled; listeners add to its entries. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final class_5321<class_1761> tabKey;
    private final FabricItemGroupEntries entries;

    public BuildCreativeModeTabContentsEvent(class_1761 tab, class_5321<class_1761> tabKey, FabricItemGroupEntries entries) {
        this.tabKey = tabKey;
        // The entries object is the poster's own, so additions go straight into the tab being
        // filled.
        this.entries = entries;
    }

    /** Null for a tab the registry has no key for. */
    public class_5321<class_1761> getTabKey() { return tabKey; }

    public FabricItemGroupEntries getEntries() { return entries; }
}
