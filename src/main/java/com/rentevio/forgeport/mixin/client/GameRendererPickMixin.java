/*
 * After the original pick, searches for an entity farther away than the default range when the
 * player's entity reach exceeds 3.0. If one is found nearer than any block hit, it becomes
 * field_1765; for class_1309 or class_1533 targets it also becomes field_1692.
 */
package com.rentevio.forgeport.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererPickMixin {
    @Shadow
    @Final
    class_310 field_4015;

    // Extends entity picking beyond the vanilla range when the player's entity reach is larger
    @Inject(method = "pick", at = @At("TAIL"))
    private void forgeport$entityReach(float partialTicks, CallbackInfo ci) {
        class_310 mc = this.field_4015;

        class_1297 entity = mc.method_1560();
        if (entity == null || mc.field_1687 == null || mc.field_1724 == null) return;
        // Nothing is done without a game mode, or when its method_2926 returns true.
        if (mc.field_1761 == null || mc.field_1761.method_2926()) return;

        double attackRange = mc.field_1724.getEntityReach();
        // At a reach of 3.0 or below, the original result is left as it is.
        if (attackRange <= 3.0D) return;

        class_243 eyePos = entity.method_5836(partialTicks);
        class_243 lookVec = entity.method_5828(1.0F);
        class_243 targetPos = eyePos.method_1019(lookVec.method_1021(attackRange));

        // Distances are kept squared. With a reach of 5 the limit starts at 25, and an existing
        // hit at distance 4 whose type is not field_1333 lowers it to 16.
        double closestDist = attackRange * attackRange;
        class_239 blockHit = mc.field_1765;

        if (
            blockHit != null &&
            blockHit.method_17783() != class_239.class_240.field_1333
        ) closestDist = blockHit.method_17784().method_1025(eyePos);

        class_238 area = entity.method_5829()
            .method_18804(lookVec.method_1021(attackRange))
            .method_1014(1.0D);

        class_3966 entityHit = class_1675.method_18075(
            entity,
            eyePos,
            targetPos,
            area,
            e -> !e.method_7325() && e.method_5863(),
            closestDist
        );

        if (entityHit == null) return;

        double entityDist = eyePos.method_1025(entityHit.method_17784());
        // With a reach of 5, an entity hit at squared distance 26 is dropped even though it was
        // found.
        if (entityDist > attackRange * attackRange) return;

        // A field_1331 hit at the same squared distance or nearer keeps priority over the entity.
        if (
            blockHit != null &&
            blockHit.method_17783() == class_239.class_240.field_1331 &&
            blockHit.method_17784().method_1025(eyePos) <= entityDist
        ) return;

        mc.field_1765 = entityHit;

        class_1297 target = entityHit.method_17782();
        if (target instanceof class_1309 || target instanceof class_1533)
            mc.field_1692 = entityHit.method_17782();
    }
}
