package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.HasResult;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/** Events about the effects on a living entity. */
public abstract class MobEffectEvent extends LivingEvent {
    private final class_1293 effectInstance;

    protected MobEffectEvent(class_1309 entity, class_1293 effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    /** May be null for Remove when the entity does not have the effect. */
    public class_1293 getEffectInstance() { return effectInstance; }

    /** Posted before an effect is removed; cancelling keeps it. */
    @Cancelable
    public static class Remove extends MobEffectEvent {
        private final class_1291 effect;

        public Remove(class_1309 entity, class_1291 effect) {
            super(entity, entity.method_6088().get(effect));
            this.effect = effect;
        }

        public Remove(class_1309 entity, class_1293 effectInstance) {
            super(entity, effectInstance);
            this.effect = effectInstance.method_5579();
        }

        public class_1291 getEffect() { return effect; }
    }

    /** Decides whether an effect may be applied: ALLOW or DENY overrides the vanilla check. */
    @HasResult
    public static class Applicable extends MobEffectEvent {
        public Applicable(class_1309 entity, class_1293 effectInstance) {
            super(entity, effectInstance);
        }
    }

    /** Posted when an effect is added or merged into an existing one. */
    public static class Added extends MobEffectEvent {
        private final class_1293 oldEffectInstance;
        private final class_1297 source;

        public Added(class_1309 entity, class_1293 oldEffectInstance, class_1293 newEffectInstance, class_1297 source) {
            super(entity, newEffectInstance);
            this.oldEffectInstance = oldEffectInstance;
            this.source = source;
        }

        /** Null when the entity did not have the effect before. */
        public class_1293 getOldEffectInstance() { return oldEffectInstance; }

        public class_1297 getEffectSource() { return source; }
    }

    /** Posted when an effect runs out; cancelling keeps it on the entity. */
    @Cancelable
    public static class Expired extends MobEffectEvent {
        public Expired(class_1309 entity, class_1293 effectInstance) {
            super(entity, effectInstance);
        }
    }
}
