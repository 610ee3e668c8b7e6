/*
 * Groups the effect events under one abstract base whose only work is to pass the entity up to
 * LivingEvent, with each nested class posted at one moment of an effect's life. Remove and Expired
 * carry Cancelable, so Event.isCancelable finds the annotation on them. Applicable carries
 * HasResult instead, so listeners answer through setResult rather than by cancelling. Added has
 * neither mark.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.HasResult;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/** Events about the effects on a living entity. */
public abstract class MobEffectEvent extends LivingEvent {
    /**
     * Because it is protected, outside this package only subclasses can construct it, and since
     * the base is abstract only the nested kinds are ever instantiated.
     */
    protected MobEffectEvent(class_1309 entity) {
        super(entity);
    }

    /** Posted before an effect is removed; cancelling keeps it. */
    @Cancelable
    public static class Remove extends MobEffectEvent {
        public Remove(class_1309 entity, class_1291 effect) {
            super(entity);
        }

        public Remove(class_1309 entity, class_1293 effectInstance) {
            super(entity);
        }
    }

    /** Decides whether an effect may be applied: ALLOW or DENY overrides the vanilla check. */
    @HasResult
    public static class Applicable extends MobEffectEvent {
        public Applicable(class_1309 entity, class_1293 effectInstance) {
            super(entity);
        }
    }

    /** Posted when an effect is added or merged into an existing one. */
    public static class Added extends MobEffectEvent {
        public Added(class_1309 entity, class_1293 oldEffectInstance, class_1293 newEffectInstance, class_1297 source) {
            super(entity);
        }
    }

    /** Posted when an effect runs out; cancelling keeps it on the entity. */
    @Cancelable
    public static class Expired extends MobEffectEvent {
        public Expired(class_1309 entity, class_1293 effectInstance) {
            super(entity);
        }
    }
}
