/*
 * A single mutable amount is set by the constructor and replaced by setAmount, so each listener
 * sees and may overwrite the value the previous one left; Cancelable makes isCancelable true.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1309;

/** Posted before an entity heals; the amount left by listeners is healed. */
@Cancelable
public class LivingHealEvent extends LivingEvent {
    private float amount;

    public LivingHealEvent(class_1309 entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
