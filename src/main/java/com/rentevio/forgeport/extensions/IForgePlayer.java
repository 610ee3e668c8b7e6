/*
 * Default methods for the player class: each casts this to class_1657 and reads its attributes, so
 * they work only on objects that really are class_1657. Reach values come from the ForgeMod
 * attributes through method_26825, and canReachRaw builds on getBlockReach.
 */
package com.rentevio.forgeport.extensions;

import com.rentevio.forgeport.common.ForgeMod;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public interface IForgePlayer {
    private class_1657 forgeport$self() {
        return (class_1657) this;
    }

    /** Has no default behaviour; throws unless an implementing class overrides it. */
    default void refreshDisplayName() {
        throw new IllegalStateException("Player extension not injected");
    }

    /** The BLOCK_REACH attribute value, plus 0.5 in creative (none when the attribute is 0). */
    default double getBlockReach() {
        double reach = forgeport$self().method_26825(ForgeMod.BLOCK_REACH.get());
        // An attribute value of 0 short-circuits to 0 before any bonus. For example, 4.5 gives 5.0
        // when method_7337 is true and 4.5 otherwise.
        return reach == 0 ? 0 : reach + (forgeport$self().method_7337() ? 0.5 : 0);
    }

    /** The ENTITY_REACH attribute value, plus 3 in creative (none when the attribute is 0). */
    default double getEntityReach() {
        double range = forgeport$self().method_26825(ForgeMod.ENTITY_REACH.get());
        return range == 0 ? 0 : range + (forgeport$self().method_7337() ? 3 : 0);
    }

    /** Whether the block's centre is within block reach plus padding of the eyes. */
    default boolean canReachRaw(class_2338 pos, double padding) {
        double reach = getBlockReach() + padding;
        // Compares squared distances, so no square root is taken. With reach 5.0 and padding 1.0
        // the limit is 36, so a block centre 5.9 away (34.81) passes and one 6.1 away (37.21)
        // fails.
        return forgeport$self().method_5836(1.0F).method_1025(class_243.method_24953(pos)) <= reach * reach;
    }
}
