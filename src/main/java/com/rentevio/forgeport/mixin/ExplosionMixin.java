/*
 * Implements IForgeExplosion on class_1927 by building its position from three shadowed final
 * coordinates.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeExplosion;

import net.minecraft.class_1927;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1927.class)
public abstract class ExplosionMixin implements IForgeExplosion {
    @Shadow
    @Final
    private double field_9195;

    @Shadow
    @Final
    private double field_9192;

    @Shadow
    @Final
    private double field_9189;

    @Override
    public class_243 getPosition() {
        // Builds a new class_243 on each call from field_9195, field_9192 and field_9189, in that
        // order.
        return new class_243(field_9195, field_9192, field_9189);
    }
}
