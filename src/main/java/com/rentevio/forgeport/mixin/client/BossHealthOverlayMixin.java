/*
 * Takes over drawing of the boss bar list. The head injection cancels the original render, then
 * walks each entry of field_2060 from the top down and posts a BossEventProgress event for each
 * one, so listeners can suppress a bar or change its spacing. Entries whose event is not cancelled
 * get their bar from method_1799 and centred name text. The event's increment always moves y on,
 * and drawing stops once y reaches a third of the screen height.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.client.ForgeHooksClient;
import com.rentevio.forgeport.client.event.CustomizeGuiOverlayEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public abstract class BossHealthOverlayMixin {
    @Shadow @Final private class_310 field_2058;

    @Shadow @Final Map<UUID, class_345> field_2060;

    @Shadow protected abstract void method_1799(class_332 graphics, int x, int y, class_1259 bossEvent);

    // Replaces vanilla rendering so every boss bar goes through the overlay event
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void forgeport$render(class_332 graphics, CallbackInfo ci) {
        // Cancelling first means the original render never runs, even when the map is empty and
        // nothing is drawn.
        ci.cancel();
        if (this.field_2060.isEmpty()) return;

        int screenWidth = graphics.method_51421();
        int y = 12;
        for (class_345 bossEvent : this.field_2060.values()) {
            int x = screenWidth / 2 - 91;

            int increment = 10 + this.field_2058.field_1772.field_2000;
            // The partial tick handed to each event is whatever value ForgeHooksClient.partialTick
            // last held when this render runs.
            var event = new CustomizeGuiOverlayEvent.BossEventProgress(
                    this.field_2058.method_22683(),
                    graphics,
                        ForgeHooksClient.partialTick,
                    bossEvent,
                    x,
                    y,
                    increment
            );

            if (!MinecraftForge.EVENT_BUS.post(event)) {
                this.method_1799(graphics, x, y, bossEvent);
                var component = bossEvent.method_5414();
                        int textWidth = this.field_2058.field_1772.method_27525(component);
                int textX = screenWidth / 2 - textWidth / 2;
                int textY = y - 9;
                graphics.method_27535(this.field_2058.field_1772, component, textX, textY, 16777215);
            }

            y += event.getIncrement();

            // This check runs after y advances, so the first entry always gets its event. With a
            // height of 240 the limit is 80, and increments of 19 give rows at 12, 31, 50 and 69;
            // y then reaches 88 and the loop stops.
            if (y >= graphics.method_51443() / 3) break;
        }
    }
}
