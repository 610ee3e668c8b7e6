// Stand-in for Minecraft's CreativeModeTab (intermediary class_1761): a tab of the creative inventory and the items
// it shows, built (with Fabric's MODIFY_ENTRIES_ALL event, as Fabric API hooks the build) when the client needs them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final List<class_1799> displayItems = new ArrayList<>();

    /**
     * Items come only from the event; Minecraft's tab first runs its own display generator.
     */
    public void method_47306() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, entries);
        displayItems.clear();
        displayItems.addAll(entries.getDisplayStacks());
    }

    public Collection<class_1799> method_45414() { return displayItems; }
}
