package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rentevio.forgeport.common.TagHelper;
import com.rentevio.forgeport.common.Tags;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

/** Forge's tag keys: each in its registry, the forge ones under forge:, TagHelper's in any namespace. */
class TagsTest {
    @Test
    void tagKeysNameTheirRegistries() {
        assertEquals(class_6862.method_40092(class_7924.field_41254, new class_2960("forge", "glass_panes")), Tags.Blocks.GLASS_PANES);
        assertEquals(class_6862.method_40092(class_7924.field_41197, new class_2960("forge", "ores")), Tags.Items.ORES);
        assertEquals(class_7924.field_41266, Tags.EntityTypes.BOSSES.comp_326());
        class_2960 id = new class_2960("probe", "shiny");
        assertEquals(class_7924.field_41197, TagHelper.item(id).comp_326());
        assertEquals(id, TagHelper.entity(id).comp_327());
        assertEquals(class_6862.method_40092(class_7924.field_41254, id), TagHelper.block(id));
    }
}
