/*
 * Draws the HUD by routing each vanilla element through GuiOverlayManager, so registered custom
 * overlays render below or above it and event handlers can cancel it. leftHeight and rightHeight
 * are shared stacking offsets: GuiOverlayManager.begin resets them to 39 each frame, and each
 * status row drawn in renderSplitHealth raises its side so the next row sits above it. Custom
 * overlays receive this gui and can read or raise the same fields. method_1753 must call begin
 * first and end last so the per-frame state is reset and leftover overlays still draw.
 */
package com.rentevio.forgeport.client.gui.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1294;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_757;
import net.minecraft.class_918;

public class ForgeGui extends class_329 {
    /**
     * Pixels from the screen bottom to the next free row in the left column; health and armor rows
     * add to it.
     */
    public int leftHeight = 39;
    /**
     * Same offset for the right column, raised by the food and air rows.
     */
    public int rightHeight = 39;

    public ForgeGui(class_310 mc, class_918 itemRenderer) {
        super(mc, itemRenderer);
    }

    public class_310 getMinecraft() {
        return this.field_2035;
    }

    public class_327 method_1756() {
        return this.field_2035.field_1772;
    }

    /**
     * GuiOverlayManager.wrap calls this with blend on and depth test off for the ids in its SETUP
     * set; resetting the shader colour to opaque white stops a tint left by an earlier overlay
     * from carrying over.
     */
    public void setupOverlayRenderState(boolean blend, boolean depthTest) {
        if (blend) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        } else {
            RenderSystem.disableBlend();
        }

        if (depthTest) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShader(class_757::method_34542);
    }

    /**
     * method_1753 skips the whole health, armor, food and air group, including their pre and post
     * events, when this is false.
     */
    public boolean shouldDrawSurvivalElements() {
        return this.field_2035.field_1761 != null && this.field_2035.field_1761.method_2908() && this.field_2035.method_1560() instanceof class_1657;
    }

    /**
     * Draws the vanilla parts one at a time, each inside its overlay's events, with the custom
     * overlays around them; the health, armor, food and air rows come from renderSplitHealth.
     */
    @Override
    public void method_1753(class_332 guiGraphics, float partialTick) {
        // Must come before any wrap, since it clears the per-frame done set and resets both
        // heights.
        GuiOverlayManager.begin(guiGraphics, partialTick);
        GuiOverlayManager.wrap(VanillaGuiOverlay.CROSSHAIR, guiGraphics, partialTick, () -> this.method_1736(guiGraphics));
        GuiOverlayManager.wrap(VanillaGuiOverlay.HOTBAR, guiGraphics, partialTick, () -> this.method_1759(partialTick, guiGraphics));
        GuiOverlayManager.wrap(VanillaGuiOverlay.BOSS_EVENT_PROGRESS, guiGraphics, partialTick, () -> this.method_1740().method_1796(guiGraphics));
        if (this.shouldDrawSurvivalElements()) {
            // Not wrapped as one element, because renderSplitHealth posts its own pre and post
            // pair for each of its four rows.
            this.renderSplitHealth(guiGraphics, partialTick);
        }
        GuiOverlayManager.wrap(VanillaGuiOverlay.RECORD_OVERLAY, guiGraphics, partialTick, () -> this.renderOverlayMessage(guiGraphics));
        GuiOverlayManager.wrap(VanillaGuiOverlay.CHAT_PANEL, guiGraphics, partialTick, () -> this.renderChat(guiGraphics));
        // Draws every registered overlay not yet drawn this frame, then the ABOVE_ALL ones.
        GuiOverlayManager.end(guiGraphics, partialTick);
    }

    public void renderSplitHealth(class_332 guiGraphics, float partialTick) {
        class_1657 player = this.method_1737();
        if (player == null) {
            return;
        }
        int screenWidth = guiGraphics.method_51421();
        int screenHeight = guiGraphics.method_51443();
        int ceilHealth = class_3532.method_15386(player.method_6032());
        // Flash is on in alternating 3-unit windows while field_2042 is before field_2032: 4 left
        // gives 4 / 3 = 1, odd, so on; 7 left gives 2, even, so off.
        boolean flash = this.field_2032 > this.field_2042 && (this.field_2032 - this.field_2042) / 3L % 2L == 1L;
        long now = class_156.method_658();
        // A drop in health since the last frame opens a 20-unit flash window and a rise a 10-unit
        // one; both need field_6008 above zero and restart the field_2012 timer.
        if (ceilHealth < this.field_2014 && player.field_6008 > 0) {
            this.field_2012 = now;
            this.field_2032 = this.field_2042 + 20;
        } else if (ceilHealth > this.field_2014 && player.field_6008 > 0) {
            this.field_2012 = now;
            this.field_2032 = this.field_2042 + 10;
        }

        // Once now has moved more than 1000 past field_2012, the lagging displayed value
        // field_2033 catches up to current health.
        if (now - this.field_2012 > 1000L) {
            this.field_2014 = ceilHealth;
            this.field_2033 = ceilHealth;
            this.field_2012 = now;
        }

        // Stored every frame so the next frame compares against this frame's health.
        this.field_2014 = ceilHealth;
        int displayHealth = this.field_2033;
        this.field_2034.method_43052(this.field_2042 * 312871L);
        float max = Math.max((float) player.method_26825(class_5134.field_23716),
                Math.max(displayHealth, ceilHealth));
        int ceilAbsorption = class_3532.method_15386(player.method_6067());
        // For example, max 20 with absorption 4 gives ceil(24 / 2 / 10) = ceil(1.2) = 2 rows;
        // spacing is then 10, each further row shrinks it by 1, and it never goes below 3.
        int rows = class_3532.method_15386((max + ceilAbsorption) / 2.0F / 10.0F);
        int spacing = Math.max(10 - (rows - 2), 3);
        // Edges of a 182-pixel strip centred on the screen: left-column icons grow rightward from
        // left and right-column icons leftward from right.
        int left = screenWidth / 2 - 91;
        int right = screenWidth / 2 + 91;

        // pre draws this row's BELOW overlays and returns false if the Pre event is cancelled;
        // post below still runs so ABOVE overlays draw either way.
        if (GuiOverlayManager.pre(VanillaGuiOverlay.PLAYER_HEALTH, guiGraphics, partialTick)) {
            // With effect field_5924 active this cycles from 0 to ceil(max + 5) - 1 as field_2042
            // advances; otherwise -1 is passed.
            int regenOffset = player.method_6059(class_1294.field_5924) ? this.field_2042 % class_3532.method_15386(max + 5.0F) : -1;
            this.method_37298(guiGraphics, player, left, screenHeight - this.leftHeight, spacing, regenOffset, max, ceilHealth,
                    displayHealth, ceilAbsorption, flash);
            // Rows plus the gap lost to compressed spacing: 3 rows at spacing 9 add 27 + 1 = 28,
            // which keeps the next row clear.
            this.leftHeight += rows * spacing;
            if (spacing != 10) {
                this.leftHeight += 10 - spacing;
            }
        }
        GuiOverlayManager.post(VanillaGuiOverlay.PLAYER_HEALTH, guiGraphics, partialTick);

        if (GuiOverlayManager.pre(VanillaGuiOverlay.ARMOR_LEVEL, guiGraphics, partialTick)) {
            int armor = player.method_6096();
            int armorY = screenHeight - this.leftHeight;

            // Each of up to 10 icons covers 2 points: icon i is full when 2i + 1 < armor, half
            // when equal, empty when greater, so armor 5 gives full at 0 and 1, half at 2 and
            // empty at 3 to 9; armor 0 draws nothing.
            for (int armorIndex = 0; armorIndex < 10 && armor > 0; ++armorIndex) {
                int armorX = left + armorIndex * 8;
                if (armorIndex * 2 + 1 < armor) {
                    guiGraphics.method_25302(field_44654, armorX, armorY, 34, 9, 9, 9);
                }
                if (armorIndex * 2 + 1 == armor) {
                    guiGraphics.method_25302(field_44654, armorX, armorY, 25, 9, 9, 9);
                }
                if (armorIndex * 2 + 1 > armor) {
                    guiGraphics.method_25302(field_44654, armorX, armorY, 16, 9, 9, 9);
                }
            }

            // Only a drawn armor row raises the left column.
            if (armor > 0) {
                this.leftHeight += 10;
            }
        }
        GuiOverlayManager.post(VanillaGuiOverlay.ARMOR_LEVEL, guiGraphics, partialTick);

        boolean foodHidden = method_1744(this.method_1734()) != 0;
        // pre runs first because of the && order, so the food Pre event and its BELOW overlays
        // happen even when foodHidden skips the row and leaves rightHeight unchanged.
        if (GuiOverlayManager.pre(VanillaGuiOverlay.FOOD_LEVEL, guiGraphics, partialTick) && !foodHidden) {
            class_1702 foodData = player.method_7344();
            int foodLevel = foodData.method_7586();
            int foodBaseY = screenHeight - this.rightHeight;
            // foodBaseY is captured before the raise, so the icons use the old offset.
            this.rightHeight += 10;

            for (int foodIndex = 0; foodIndex < 10; ++foodIndex) {
                int foodY = foodBaseY;
                int foodU = 16;
                int foodOffsetU = 0;

                // Effect field_5903 shifts the fill u by 36 and the background u by 13 * 9 = 117.
                if (player.method_6059(class_1294.field_5903)) {
                    foodU += 36;
                    foodOffsetU = 13;
                }

                // With method_7589 at zero or below, icons get a vertical offset of
                // method_43048(3) - 1 on frames where field_2042 is a multiple of foodLevel * 3 +
                // 1; foodLevel 0 gives divisor 1, so every frame.
                if (foodData.method_7589() <= 0.0F && this.field_2042 % (foodLevel * 3 + 1) == 0) {
                    foodY = foodBaseY + (this.field_2034.method_43048(3) - 1);
                }

                // Icons run right to left, 8 pixels apart, the first ending at right.
                int foodX = right - foodIndex * 8 - 9;
                guiGraphics.method_25302(field_44654, foodX, foodY, 16 + foodOffsetU * 9, 27, 9, 9);

                // Same two-points-per-icon rule as armor; the background drawn above shows through
                // where neither fill applies.
                if (foodIndex * 2 + 1 < foodLevel) {
                    guiGraphics.method_25302(field_44654, foodX, foodY, foodU + 36, 27, 9, 9);
                }
                if (foodIndex * 2 + 1 == foodLevel) {
                    guiGraphics.method_25302(field_44654, foodX, foodY, foodU + 45, 27, 9, 9);
                }
            }
        }
        GuiOverlayManager.post(VanillaGuiOverlay.FOOD_LEVEL, guiGraphics, partialTick);

        if (GuiOverlayManager.pre(VanillaGuiOverlay.AIR_LEVEL, guiGraphics, partialTick)) {
            int maxAir = player.method_5748();
            int air = Math.min(player.method_5669(), maxAir);
            // The row shows while the player is in fluid field_15517 or air is below max, and
            // stays hidden at full air out of it.
            if (player.method_5777(class_3486.field_15517) || air < maxAir) {
                int airY = screenHeight - this.rightHeight;
                // filled lags by 2 points; extra is the one partial bubble, if any. For example,
                // maxAir 300 and air 151 give filled ceil(4.97) = 5 and extra ceil(5.03) - 5 = 1.
                int filled = class_3532.method_15384((air - 2) * 10.0D / maxAir);
                int extra = class_3532.method_15384(air * 10.0D / maxAir) - filled;

                // The filled bubbles use u 16 and the single trailing extra uses u 25.
                for (int airIndex = 0; airIndex < filled + extra; ++airIndex) {
                    guiGraphics.method_25302(field_44654, right - airIndex * 8 - 9, airY, airIndex < filled ? 16 : 25, 18, 9, 9);
                }
                this.rightHeight += 10;
            }
        }
        GuiOverlayManager.post(VanillaGuiOverlay.AIR_LEVEL, guiGraphics, partialTick);
    }
}
