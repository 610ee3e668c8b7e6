/*
 * Decides whether a projectile hit should be processed. A field_1333 hit returns true without
 * posting; otherwise a ProjectileImpactEvent is posted. For class_1665 projectiles a canceled post
 * stops the hit and otherwise the impact result picks the outcome; any other projectile proceeds
 * only when the post was not canceled and the result is still DEFAULT.
 */
package com.rentevio.forgeport.common;

import com.rentevio.forgeport.event.entity.ProjectileImpactEvent;

import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_239;

public final class ProjectileImpacts {
    private ProjectileImpacts() {
    }

    public static boolean proceed(class_1676 projectile, class_239 hitResult) {
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            return true;
        }

        ProjectileImpactEvent event = new ProjectileImpactEvent(projectile, hitResult);
        boolean canceled = MinecraftForge.EVENT_BUS.post(event);
        if (projectile instanceof class_1665 arrow) {
            if (canceled) {
                return false;
            }
            boolean proceed = true;
            switch (event.getImpactResult()) {
                // Only a field_1331 hit is stopped; other hit types go on.
                case SKIP_ENTITY -> proceed = hitResult.method_17783() != class_239.class_240.field_1331;
                case STOP_AT_CURRENT_NO_DAMAGE -> {
                    arrow.method_31472();
                    proceed = false;
                }
                case STOP_AT_CURRENT -> {
                    arrow.method_7451((byte) 0);
                    proceed = true;
                }
                default -> {
                }
            }
            return proceed;
        }

        return !canceled && event.getImpactResult() == ProjectileImpactEvent.ImpactResult.DEFAULT;
    }
}
