/*
 * Lets listeners cancel a projectile hit or choose an impact result. The result starts as DEFAULT
 * and is read back after posting.
 */
package com.rentevio.forgeport.event.entity;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1676;
import net.minecraft.class_239;

/** Posted when a projectile hits something; see ProjectileImpacts for how the result is used. */
@Cancelable
public class ProjectileImpactEvent extends Event {
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(class_1676 projectile, class_239 ray) {
    }

    public ImpactResult getImpactResult() { return result; }

    public void setImpactResult(ImpactResult result) { this.result = result; }

    /**
     * Four results; what each one does is decided where the result is read after posting.
     */
    public enum ImpactResult {
        DEFAULT,
        SKIP_ENTITY,
        STOP_AT_CURRENT_NO_DAMAGE,
        STOP_AT_CURRENT
    }
}
