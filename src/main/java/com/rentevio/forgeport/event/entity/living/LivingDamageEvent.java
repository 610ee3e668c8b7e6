/*
 * Carries the damage about to be applied to a living entity. Listeners can change it with
 * setAmount or cancel it, and the amount left after posting is what is applied.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** Posted after armour and absorption, with the damage about to be applied. */
@Cancelable
public class LivingDamageEvent extends LivingEvent {
    private float amount;

    public LivingDamageEvent(class_1309 entity, class_1282 source, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
