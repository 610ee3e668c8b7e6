/*
 * Keeps the damage amount in one mutable field that listeners read and overwrite in turn. The
 * constructor hands the entity to LivingEvent, and the Cancelable mark makes isCancelable report
 * true.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** Posted before armour reduces the damage; the amount left by listeners is used. */
@Cancelable
public class LivingHurtEvent extends LivingEvent {
    private float amount;

    public LivingHurtEvent(class_1309 entity, class_1282 source, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
