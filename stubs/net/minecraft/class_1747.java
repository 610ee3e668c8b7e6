// Stand-in for Minecraft's BlockItem (intermediary class_1747): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 properties) { super(properties); this.block = block; }

    @Override public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }
    public class_1269 place(class_1750 context) {
        return this.placeBlock(context, block.method_9564()) ? class_1269.field_5812 : class_1269.field_5814;
    }
    /**
     * Places nothing yet returns true; Minecraft's sets the state in the level.
     */
    protected boolean placeBlock(class_1750 context, class_2680 state) { return true; }
}
