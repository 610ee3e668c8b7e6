/*
 * Bridges game callbacks to MinecraftForge.EVENT_BUS: each hook builds an event from its
 * arguments, posts it, and turns post's boolean result and the event's possibly changed fields
 * into what its caller needs. The attack, hurt, damage, fall and heal hooks read a true result as
 * cancellation and return false, 0 or null for it; onLivingTick and onLivingDeath pass it through
 * unchanged. onBlockBreakEvent uses the event's own cancel state and also sends block updates to
 * the breaking player's client.
 */
package com.rentevio.forgeport.common;

import com.rentevio.forgeport.event.entity.living.LivingAttackEvent;
import com.rentevio.forgeport.event.entity.living.LivingDamageEvent;
import com.rentevio.forgeport.event.entity.living.LivingDeathEvent;
import com.rentevio.forgeport.event.entity.living.LivingEvent;
import com.rentevio.forgeport.event.entity.living.LivingFallEvent;
import com.rentevio.forgeport.event.entity.living.LivingHealEvent;
import com.rentevio.forgeport.event.entity.living.LivingHurtEvent;
import com.rentevio.forgeport.event.entity.living.LivingKnockBackEvent;
import com.rentevio.forgeport.event.level.BlockEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2626;
import net.minecraft.class_2694;
import net.minecraft.class_3222;
import net.minecraft.class_7924;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    public static boolean onLivingTick(class_1309 entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    public static boolean onLivingAttack(class_1309 entity, class_1282 source, float amount) {
        // class_1657 entities return true without posting; onPlayerAttack posts the same event
        // without this check.
        if (entity instanceof class_1657) {
            return true;
        }
        // Inverted: true means the attack goes on, false that a listener canceled it.
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, source, amount));
    }

    public static boolean onPlayerAttack(class_1309 player, class_1282 source, float amount) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, source, amount));
    }

    public static LivingKnockBackEvent onLivingKnockBack(class_1309 entity, float strength, double ratioX, double ratioZ) {
        // Returns the event itself so the caller reads the possibly changed strength and ratios.
        LivingKnockBackEvent event = new LivingKnockBackEvent(entity, strength, ratioX, ratioZ);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static float onLivingHurt(class_1309 entity, class_1282 source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        // 0 when canceled, else the amount listeners left, so 6.0 lowered to 4.0 by a listener
        // returns 4.0.
        return MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
    }

    public static float onLivingDamage(class_1309 entity, class_1282 source, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
    }

    public static boolean onLivingDeath(class_1309 entity, class_1282 source) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, source));
    }

    public static float[] onLivingFall(class_1309 entity, float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(entity, distance, damageMultiplier);
        // null tells the caller to stop; otherwise distance and damageMultiplier, in that order,
        // as listeners left them.
        return MinecraftForge.EVENT_BUS.post(event) ? null : new float[]{event.getDistance(), event.getDamageMultiplier()};
    }

    public static void onLivingJump(class_1309 entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    public static float onLivingHeal(class_1309 entity, float amount) {
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
    }

    public static double getEntityVisibilityMultiplier(class_1309 entity, class_1297 lookingEntity, double currentVisibilityMultiplier) {
        LivingEvent.LivingVisibilityEvent event = new LivingEvent.LivingVisibilityEvent(entity, lookingEntity, currentVisibilityMultiplier);
        MinecraftForge.EVENT_BUS.post(event);
        // Clamped at zero, so a listener setting -0.5 yields 0.0.
        return Math.max(0.0D, event.getVisibilityModifier());
    }

    public static int onBlockBreakEvent(class_1937 level, class_1934 gameType, class_3222 player, class_2338 pos) {
        // The cancel flag is worked out first and the event starts with it, so listeners can still
        // clear or set it; the result is the experience to drop, or -1 when canceled.
        boolean canceled = false;
        class_1799 stack = player.method_6047();
        // A non-empty held stack whose item's method_7885 returns false for this state cancels the
        // break.
        if (!stack.method_7960() && !stack.method_7909().method_7885(level.method_8320(pos), level, pos, player)) {
            canceled = true;
        }

        // Within method_8387 game types, field_9219 always cancels, and unless method_7294 is true
        // for the player, an empty stack or one failing method_7940 cancels as well.
        if (gameType.method_8387()) {
            if (gameType == class_1934.field_9219) {
                canceled = true;
            }

            if (!player.method_7294() && (stack.method_7960() || !stack.method_7940(level.method_30349().method_30530(class_7924.field_41254), new class_2694(level, pos, false)))) {
                canceled = true;
            }
        }

        // Show the client the block as gone before the event is posted
        if (level.method_8321(pos) == null) {
            player.field_13987.method_14364(new class_2626(pos, level.method_8316(pos).method_15759()));
        }

        // The event receives the state currently at pos.
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.method_8320(pos), player);
        event.setCanceled(canceled);
        MinecraftForge.EVENT_BUS.post(event);

        if (!event.isCanceled()) {
            return event.getExpToDrop();
        }

        // On cancel, resend the block at pos and any block entity packet so the client undoes the
        // earlier update.
        player.field_13987.method_14364(new class_2626(level, pos));
        class_2586 blockEntity = level.method_8321(pos);
        if (blockEntity != null) {
            class_2596<?> packet = blockEntity.method_38235();
            if (packet != null) {
                player.field_13987.method_14364(packet);
            }
        }
        return -1;
    }
}
