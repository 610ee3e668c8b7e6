/*
 * Mixin applies this interface to class_1309, so casting an instance to it lets callers run
 * onEffectRemoved from outside.
 */
package com.rentevio.forgeport.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes {@code LivingEntity.onEffectRemoved}. */
@Mixin(class_1309.class)
public interface LivingEntityInvoker {
    @Invoker("onEffectRemoved")
    void forgeport$onEffectRemoved(class_1293 effect);
}
