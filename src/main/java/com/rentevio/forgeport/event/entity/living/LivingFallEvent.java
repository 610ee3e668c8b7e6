/*
 * Holds a falling entity's distance and damage multiplier in mutable fields, so each listener sees
 * the values the one before it left. The Cancelable mark makes Event.isCancelable return true.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1309;

/** Posted before fall damage is applied; cancelling prevents it. */
@Cancelable
public class LivingFallEvent extends LivingEvent {
    private float distance;
    private float damageMultiplier;

    /**
     * Both values are stored as given, with no range check, so zero or negative values reach
     * listeners unchanged.
     */
    public LivingFallEvent(class_1309 entity, float distance, float damageMultiplier) {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public float getDistance() { return distance; }

    public void setDistance(float distance) { this.distance = distance; }

    public float getDamageMultiplier() { return damageMultiplier; }

    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
