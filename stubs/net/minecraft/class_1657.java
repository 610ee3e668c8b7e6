// Stand-in for Minecraft's Player (intermediary class_1657): game profile, food, name and the player's damage path;
// only what the project and its mixins call. IForgePlayer is the Forge extension (bodies from mixins).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.rentevio.forgeport.extensions.IForgePlayer;

public class class_1657 extends class_1309 implements IForgePlayer {
    private final GameProfile profile;
    private final class_1702 foodData = new class_1702();

    public class_1657(class_1937 level, GameProfile profile) {
        super(level, createAttributes().method_26866());
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public static class_5132.class_5133 createAttributes() {
        return createLivingAttributes().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public GameProfile m_36316_() { return profile; }
    public class_1702 method_7344() { return foodData; }
    public class_1702 m_36324_() { return method_7344(); }
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    public class_2561 getDisplayName() { return this.method_5477(); }
    public boolean method_7294() { return true; }
    public boolean method_7337() { return false; }
    @Override public class_2960 method_5989() { return new class_2960("entities/player"); }

    /** Shows a message to this player: in chat, or on the action bar. */
    public void m_5661_(class_2561 message, boolean actionBar) {}

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public boolean hurt(class_1282 source, float amount) {
        return super.hurt(source, amount);
    }

    @Override
    protected void actuallyHurt(class_1282 source, float amount) {
        // Unlike Minecraft's player, this skips the invulnerability check, the reduction from
        // enchantments and resistance, and the food exhaustion a hit costs.
        amount = this.getDamageAfterArmorAbsorb(source, amount);
        float armoured = amount;
        amount = Math.max(amount - method_6067(), 0);
        this.setAbsorptionAmount(method_6067() - (armoured - amount));
        if (amount != 0) setHealth(method_6032() - amount);
    }

    @Override
    public void die(class_1282 source) {
        super.die(source);
    }

    public void attack(class_1297 target) {
        // Only hurts a living target by the attack-damage attribute; Minecraft's attack adds
        // crits, sweeps, knockback, enchantment bonus and the cooldown.
        if (target instanceof class_1309 living) living.hurt(new class_1282("player", this), (float) method_26825(class_5134.field_23721));
    }

    public class_1269 interactOn(class_1297 entity, class_1268 hand) {
        class_1799 stack = this.getItemInHand(hand);
        // The stand-in's entities have no interactions, with or without the stack.
        return class_1269.field_5811;
    }

    /**
     * Always 1.0 here; Minecraft's player speed depends on the held tool, its enchantments, haste,
     * fatigue, water and being on the ground.
     */
    public float getDestroySpeed(class_2680 state) { return 1.0F; }
    /**
     * Always true here; Minecraft's is false when the block needs a proper tool and the held item
     * is not one.
     */
    public boolean hasCorrectToolForDrops(class_2680 state) { return true; }

    @Override
    protected void addAdditionalSaveData(class_2487 tag) {
        super.addAdditionalSaveData(tag);
        tag.method_10569("foodLevel", foodData.foodLevel);
        tag.method_10548("foodSaturationLevel", foodData.saturationLevel);
    }

    @Override
    protected void readAdditionalSaveData(class_2487 tag) {
        super.readAdditionalSaveData(tag);
        if (tag.method_10545("foodLevel")) {
            foodData.foodLevel = tag.method_10550("foodLevel");
            foodData.saturationLevel = tag.method_10583("foodSaturationLevel");
        }
    }
}
