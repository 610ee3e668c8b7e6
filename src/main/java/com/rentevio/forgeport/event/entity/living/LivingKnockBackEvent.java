/*
 * Carries knockback strength and its X and Z ratios in mutable fields that each listener may read
 * and replace before the next one runs. Cancelable lets isCancelable return true.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1309;

/** Posted before knockback is applied; the values left by listeners are used. */
@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    private float strength;
    private double ratioX;
    private double ratioZ;

    /**
     * Strength and the two ratios are stored independently, so changing one leaves the others as
     * they were; nothing scales the ratio pair to a fixed length.
     */
    public LivingKnockBackEvent(class_1309 entity, float strength, double ratioX, double ratioZ) {
        super(entity);
        this.strength = strength;
        this.ratioX = ratioX;
        this.ratioZ = ratioZ;
    }

    public float getStrength() { return strength; }

    public void setStrength(float strength) { this.strength = strength; }

    public double getRatioX() { return ratioX; }

    public void setRatioX(double ratioX) { this.ratioX = ratioX; }

    public double getRatioZ() { return ratioZ; }

    public void setRatioZ(double ratioZ) { this.ratioZ = ratioZ; }
}
