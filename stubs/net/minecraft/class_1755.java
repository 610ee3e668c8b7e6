// Stand-in for Minecraft's BucketItem (intermediary class_1755): a bucket holding a fluid.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeBucketItem;


public class class_1755 extends class_1792 implements IForgeBucketItem {
    private final class_3611 field_7905;

    public class_1755(class_3611 fluid, class_1793 properties) { super(properties); this.field_7905 = fluid; }
}
