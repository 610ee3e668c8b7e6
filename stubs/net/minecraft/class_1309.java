// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, absorption, armour, effects and the damage
// path hurt -> actuallyHurt (armour, absorption) -> setHealth -> die (the loot table drops); only what the project and
// its mixins call.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeEffects = new HashMap<>();
    private float health, absorption;

    public class_1309(class_1937 level, class_5132 attributes) {
        super(level);
        this.attributes = new class_5131(attributes);
        health = m_21233_();
    }

    /** An entity of a type: its attributes are the type's defaults (class_5135). */
    public class_1309(class_1299<? extends class_1309> type, class_1937 level) { this(level, class_5135.method_26873(type)); }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    public class_1324 method_5996(class_1320 attribute) { return attributes.method_26842(attribute); }
    public double method_26825(class_1320 attribute) { return attributes.method_26852(attribute); }
    public float m_21233_() { return (float) method_26825(class_5134.field_23716); }
    public float method_6032() { return health; }
    public float m_21223_() { return method_6032(); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public float method_6067() { return absorption; }
    public float m_6103_() { return method_6067(); }
    public void setAbsorptionAmount(float amount) { absorption = Math.max(0, amount); }
    public int method_6096() { return (int) Math.floor(method_26825(class_5134.field_23724)); }
    public int m_21230_() { return method_6096(); }
    public boolean method_6059(class_1291 effect) { return activeEffects.containsKey(effect); }
    public boolean m_21023_(class_1291 effect) { return method_6059(effect); }
    public Map<class_1291, class_1293> method_6088() { return activeEffects; }
    public class_1799 getItemInHand(class_1268 hand) { return class_1799.field_8037; }
    public class_1799 method_6047() { return getItemInHand(class_1268.field_5808); }
    @Override public boolean m_6084_() { return !removed && health > 0; }
    @Override public boolean method_5863() { return !removed; }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
    }

    public boolean hurt(class_1282 source, float amount) {
        // Only the client-side, removed and already-dead checks apply: there is no invulnerability
        // time, shield or invulnerability check as in Minecraft, so every hit passes on to
        // actuallyHurt.
        if (level.field_9236 || removed || health <= 0) return false;
        actuallyHurt(source, amount);
        if (health <= 0) die(source);
        return true;
    }

    protected void actuallyHurt(class_1282 source, float amount) {
        amount = getDamageAfterArmorAbsorb(source, amount);
        float armoured = amount;
        amount = Math.max(amount - method_6067(), 0);
        setAbsorptionAmount(method_6067() - (armoured - amount));
        if (amount != 0) setHealth(method_6032() - amount);
    }

    protected float getDamageAfterArmorAbsorb(class_1282 source, float amount) {
        // Cuts damage by min(20, armour)/25 whatever the damage or toughness, unlike Minecraft's
        // formula, which scales with both; for example armour 10 turns 8 damage into 8 * (1 -
        // 10/25) = 4.8, where Minecraft gives 6.08.
        return amount * (1 - Math.min(20, method_6096()) / 25F);
    }

    public void die(class_1282 source) {
        if (!level.field_9236) dropFromLootTable(source);
    }

    /** What this entity's loot table gives drops where it died. */
    protected void dropFromLootTable(class_1282 source) {
        for (class_1799 stack : method_5682().method_3857().getLootTable(method_5989()).getRandomItems(new class_47())) method_5775(stack);
    }

    /** entities/<type path> in the type's namespace. */
    public class_2960 method_5989() {
        class_2960 type = class_7923.field_41177.method_10221(method_5864());
        return new class_2960(type.method_12836(), "entities/" + type.method_12832());
    }

    @Override
    public void kill() { hurt(new class_1282("genericKill", null), Float.MAX_VALUE); }

    public void knockback(double strength, double x, double z) {}

    public boolean causeFallDamage(float distance, float multiplier, class_1282 source) {
        int damage = (int) Math.ceil((distance - 3) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    protected void jumpFromGround() {}

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public boolean canBeAffected(class_1293 effect) { return true; }

    public boolean addEffect(class_1293 effect, class_1297 source) {
        if (!canBeAffected(effect)) return false;
        class_1293 old = activeEffects.get(effect.method_5579());
        // The new instance replaces the old one whole when it is not shorter, and amplifiers play
        // no part; Minecraft merges the two instances instead.
        if (old != null && old.duration > effect.duration) return false;
        activeEffects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean removeEffect(class_1291 effect) {
        class_1293 removed = activeEffects.remove(effect);
        if (removed != null) onEffectRemoved(removed);
        return removed != null;
    }

    public boolean removeAllEffects() {
        boolean any = false;
        for (Iterator<class_1293> it = activeEffects.values().iterator(); it.hasNext(); any = true) {
            onEffectRemoved(it.next());
            it.remove();
        }
        return any;
    }

    protected void tickEffects() {
        Iterator<class_1291> it = activeEffects.keySet().iterator();
        while (it.hasNext()) {
            class_1293 effect = activeEffects.get(it.next());
            if (--effect.duration <= 0) {
                it.remove();
                onEffectRemoved(effect);
            }
        }
    }

    protected void onEffectRemoved(class_1293 effect) {}

    public double getVisibilityPercent(class_1297 looker) { return 1.0; }

    @Override
    protected void addAdditionalSaveData(class_2487 tag) {
        super.addAdditionalSaveData(tag);
        tag.method_10548("Health", health);
        tag.method_10548("AbsorptionAmount", absorption);
    }

    @Override
    protected void readAdditionalSaveData(class_2487 tag) {
        super.readAdditionalSaveData(tag);
        if (tag.method_10545("Health")) setHealth(tag.method_10583("Health"));
        setAbsorptionAmount(tag.method_10583("AbsorptionAmount"));
    }
}
