/*
 * Implements IForgeBucketItem on class_1755, answering getFluid from its existing final
 * field_7905.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeBucketItem;

import net.minecraft.class_1755;
import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1755.class)
public abstract class BucketItemMixin implements IForgeBucketItem {
    /**
     * Shadow binds to the target class's own field rather than declaring a new one.
     */
    @Shadow
    @Final
    private class_3611 field_7905;

    @Override
    public class_3611 getFluid() {
        return this.field_7905;
    }
}
