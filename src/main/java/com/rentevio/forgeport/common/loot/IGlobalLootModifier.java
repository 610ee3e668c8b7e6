package com.rentevio.forgeport.common.loot;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_1799;
import net.minecraft.class_47;

/**
 * Forge's loot-modifier API: a datapack-configured hook applied to generated
 * loot, decoded through the codec it reports.
 */
public interface IGlobalLootModifier {
    /**
     * The returned list becomes the input of the next modifier.
     */
    ObjectArrayList<class_1799> apply(ObjectArrayList<class_1799> generatedLoot, class_47 context);

    Codec<? extends IGlobalLootModifier> codec();
}
