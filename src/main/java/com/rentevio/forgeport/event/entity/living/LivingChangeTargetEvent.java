/*
 * Lets listeners keep a mob's old target by cancelling, or redirect it by writing a new one that
 * is read back after posting.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1309;

/** Posted when a mob picks a new target; cancelling keeps the old one, setNewTarget redirects it. */
@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    private class_1309 newTarget;

    public LivingChangeTargetEvent(class_1309 entity, class_1309 originalTarget, LivingTargetType targetType) {
        super(entity);
        // The new target starts as the original, so a post that no listener changes leaves
        // getNewTarget equal to the original target.
        this.newTarget = originalTarget;
    }

    public class_1309 getNewTarget() { return newTarget; }

    public void setNewTarget(class_1309 newTarget) { this.newTarget = newTarget; }

    /** MOB_TARGET: Mob.setTarget; BEHAVIOR_TARGET: the brain's attack-target memory. */
    public enum LivingTargetType {
        MOB_TARGET,
        BEHAVIOR_TARGET
    }
}
