/*
 * The two methods are a pair: readSpawnData must read exactly what writeSpawnData wrote, in the
 * same order, or the rest of the buffer is misread.
 */
package com.rentevio.forgeport.entity;

import net.minecraft.class_2540;

/** An entity that sends extra data with its spawn packet (see NetworkHooks.spawnData). */
public interface IEntityAdditionalSpawnData {
    void writeSpawnData(class_2540 buffer);

    void readSpawnData(class_2540 buffer);
}
