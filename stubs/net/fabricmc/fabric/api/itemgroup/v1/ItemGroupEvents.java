// Stand-in for Fabric API's ItemGroupEvents: fired when a creative tab's entries are built (class_1761).
package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;

public final class ItemGroupEvents {
    public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = EventFactory.createArrayBacked(ModifyEntriesAll.class,
            ls -> (g, e) -> { for (ModifyEntriesAll l : ls) l.modifyEntries(g, e); });

    public interface ModifyEntriesAll { void modifyEntries(class_1761 group, FabricItemGroupEntries entries); }
}
