/*
 * Captures the block state at one position when it is created, plus its block entity's data if
 * there is one, and can later write them back with restore. The level and position are fixed, so
 * restore always targets the same spot. Whether it overwrites depends on the force flag and on the
 * kind of block now there.
 */
package com.rentevio.forgeport.common.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5321;

/** The block state and block-entity data at a position, taken so they can be put back. */
public class BlockSnapshot {
    private final class_1937 level;
    private final class_2338 pos;
    private final class_2680 state;
    private final class_2487 nbt;

    private BlockSnapshot(class_1937 level, class_2338 pos) {
        this.level = level;
        this.pos = pos;
        this.state = level.method_8320(pos);
        class_2586 blockEntity = level.method_8321(pos);
        // nbt stays null when there is no block entity, and restore then leaves any block entity
        // now there untouched.
        this.nbt = blockEntity == null ? null : blockEntity.method_38244();
    }

    /** The dimension key is implied by the level, which is kept instead. */
    public static BlockSnapshot create(class_5321<class_1937> dim, class_1937 level, class_2338 pos) {
        return new BlockSnapshot(level, pos);
    }

    public class_1937 getLevel() { return level; }

    public class_2338 getPos() { return pos; }

    /**
     * Puts the captured state (and block-entity data) back. Without force, nothing is done when
     * the block now there is of another kind; flags 3 also update neighbours, 2 only clients.
     */
    public boolean restore(boolean force, boolean notifyNeighbors) {
        // The kind is compared with != on method_26204. A different state of the same block, for
        // example with other properties, still passes and is overwritten.
        if (!force && level.method_8320(pos).method_26204() != state.method_26204()) {
            return false;
        }
        // The state is written first, so the block entity read next is the one present after
        // placement.
        level.method_8652(pos, state, notifyNeighbors ? 3 : 2);
        class_2586 blockEntity = level.method_8321(pos);
        // Data is loaded only when both exist: data saved with no block entity there now is
        // skipped. The method returns true either way once the state is set.
        if (nbt != null && blockEntity != null) {
            blockEntity.method_11014(nbt);
        }
        return true;
    }
}
