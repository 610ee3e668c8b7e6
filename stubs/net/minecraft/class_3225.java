// Stand-in for Minecraft's ServerPlayerGameMode (intermediary class_3225): a player's block breaking and item use on
// the server; only the members and call sites the project's mixins aim at, with plain bodies.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;
    protected class_3218 field_14007;
    private class_1934 field_14005 = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = (class_3218) player.method_37908();
    }

    public class_1934 method_14257() { return field_14005; }
    public boolean method_14268() { return field_14005 == class_1934.field_9220; }

    public void handleBlockBreakAction(class_2338 pos, class_2846.class_2847 action, class_2350 face, int maxBuildHeight, int sequence) {
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        if (field_14008.method_5836(1.0F).method_1025(center) > 36.0) return;
        if (action == class_2846.class_2847.field_12968) destroyBlock(pos);
    }

    public boolean destroyBlock(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        class_1792 item = field_14008.method_6047().method_7909();
        if (item != null && !item.method_7885(state, field_14007, pos, field_14008)) return false;
        // The block is replaced at once, with no drops, tool wear or game-mode checks, unlike the
        // game's destroyBlock.
        return field_14007.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_1269 useItem(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand) {
        int count = stack.method_7947();
        // The stand-in's items have no use action of their own, whatever the count.
        return class_1269.field_5811;
    }

    public class_1269 useItemOn(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit) {
        if (!player.isSecondaryUseActive() || stack.method_7960()) {
            // The block would be used here; the stand-in's blocks have no use of their own.
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(level, player, hand, stack, hit));
    }
}
