// Stand-in for Minecraft's MultiPlayerGameMode (intermediary class_636): the client side of breaking blocks, using
// items and attacking. It acts locally and builds the packet the server would get; the stand-in keeps no blocks.
package net.minecraft;

import org.apache.commons.lang3.mutable.MutableObject;

public class class_636 {
    private final class_310 field_3712;
    private class_1934 localPlayerMode = class_1934.field_9215;

    public class_636(class_310 minecraft) { this.field_3712 = minecraft; }

    void setLocalMode(class_1934 mode) { localPlayerMode = mode; }

    public boolean method_2908() { return localPlayerMode == class_1934.field_9215 || localPlayerMode == class_1934.field_9216; }
    public boolean method_2926() { return localPlayerMode == class_1934.field_9220; }
    public float getPickRange() { return localPlayerMode == class_1934.field_9220 ? 5.0F : 4.5F; }

    public boolean destroyBlock(class_2338 pos) { return !localPlayerMode.method_8387() && !field_3712.field_1687.method_8320(pos).method_26215(); }

    /** Creative mode's start of breaking: the block goes at once. */
    public class_2596<?> method_41936(class_2338 pos, class_2350 direction, int sequence) {
        destroyBlock(pos);
        return new class_2846(class_2846.class_2847.field_12968, pos, direction, sequence);
    }

    /** Creative mode's continued breaking. */
    public class_2596<?> method_41935(class_2338 pos, class_2350 direction, int sequence) {
        destroyBlock(pos);
        return new class_2846(class_2846.class_2847.field_12968, pos, direction, sequence);
    }

    /** Survival mode's start of breaking: the block is hit, and goes at once if one hit breaks it. */
    public class_2596<?> method_41930(class_2680 state, class_2338 pos, class_2350 direction, int sequence) {
        class_746 player = field_3712.field_1724;
        if (!state.method_26215()) {
            state.attack(field_3712.field_1687, pos, player);
            if (state.getDestroyProgress(player, field_3712.field_1687, pos) >= 1.0F) destroyBlock(pos);
        }
        return new class_2846(class_2846.class_2847.field_12968, pos, direction, sequence);
    }

    public boolean continueDestroyBlock(class_2338 pos, class_2350 direction) {
        class_2680 state = field_3712.field_1687.method_8320(pos);
        return !state.method_26215() && state.getDestroyProgress(field_3712.field_1724, field_3712.field_1687, pos) >= 1.0F && destroyBlock(pos);
    }

    public class_1269 performUseItemOn(class_746 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.getItemInHand(hand);
        // Sneaking with an item returns class_1269.field_5811 at once, and the clicked block is
        // never asked; Minecraft then skips only the block and still uses the item.
        if (player.isSecondaryUseActive() && !stack.method_7960()) return class_1269.field_5811;
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(field_3712.field_1687, player, hand, stack, hit));
    }

    /** Using the item in a hand. */
    public class_2596<?> method_41929(class_1268 hand, class_1657 player, MutableObject<class_1269> result, int sequence) {
        // The item is never used: the result is always class_1269.field_5811, where Minecraft
        // takes it from the item's use.
        result.setValue(class_1269.field_5811);
        return new class_2886(hand, sequence);
    }
}
