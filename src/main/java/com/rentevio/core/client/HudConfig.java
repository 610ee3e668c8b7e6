package com.rentevio.core.client;

import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_310;
import net.minecraft.class_2561;
import com.rentevio.forgeport.common.ForgeConfigSpec;

public final class HudConfig {

    public static final ForgeConfigSpec SPEC;

    /** When the left move list appears. */
    public enum ListMode { ALWAYS, FADE, ACTIVE_ONLY }
    /** When the custom health/armor/food bars replace the vanilla ones.
     *  WITH_POWER: only while the player has a power from a linked mod. */
    public enum VitalsMode { ALWAYS, WITH_POWER, OFF }
    /** SLIM draws text in the thin "uniform" font. VANILLA draws the regular
     *  Minecraft font. */
    public enum FontStyle { SLIM, VANILLA }

    public static final ForgeConfigSpec.EnumValue<ListMode> LIST_MODE;
    public static final ForgeConfigSpec.DoubleValue LIST_SCALE;
    public static final ForgeConfigSpec.DoubleValue LIST_Y;
    public static final ForgeConfigSpec.BooleanValue POWER_NAME;
    public static final ForgeConfigSpec.EnumValue<VitalsMode> VITALS;
    public static final ForgeConfigSpec.EnumValue<FontStyle> FONT;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("Move list on the left of the screen").push("moves");
        LIST_MODE = b.comment("ALWAYS: always shown. FADE: shown a few seconds after you use a move or hold Shift. ACTIVE_ONLY: only moves on cooldown or running.")
                .defineEnum("mode", ListMode.ALWAYS);
        LIST_SCALE = b.comment("Size of the move list").defineInRange("scale", 1.0, 0.5, 2.0);
        LIST_Y = b.comment("Vertical position of the list center (0 = top, 1 = bottom)")
                .defineInRange("y", 0.5, 0.1, 0.9);
        POWER_NAME = b.comment("Show the power name above the list").define("showPowerName", true);
        b.pop();
        b.comment("Health / armor / food bars on the hotbar").push("vitals");
        VITALS = b.comment("WITH_POWER: the custom bars replace the vanilla hearts/armor/food only while you have a power from a linked mod.",
                        "ALWAYS: always replace them. OFF: always vanilla.")
                .defineEnum("mode", VitalsMode.WITH_POWER);
        b.pop();
        // This is defined after pop, so the font key sits at the top level, outside moves and
        // vitals.
        FONT = b.comment("SLIM: thin unicode font. VANILLA: the normal Minecraft font.")
                .defineEnum("font", FontStyle.SLIM);
        SPEC = b.build();
    }

    private HudConfig() { }

    /** Config reads before the config is loaded fall back to the default. */
    static <T> T get(Supplier<T> read, T fallback) {
        // Only IllegalStateException, as thrown before the spec is loaded, is caught.
        try { return read.get(); } catch (IllegalStateException e) { return fallback; }
    }

    /**
     * The fallbacks mirror the defaults in the static block, so the HUD behaves the same before
     * and after loading. Change both together.
     */
    static ListMode listMode() { return get(LIST_MODE::get, ListMode.ALWAYS); }
    static float listScale() { return get(LIST_SCALE::get, 1.0).floatValue(); }
    static float listY() { return get(LIST_Y::get, 0.5).floatValue(); }
    static boolean powerName() { return get(POWER_NAME::get, true); }
    static VitalsMode vitals() { return get(VITALS::get, VitalsMode.WITH_POWER); }
    /** Sets the vitals mode by its index (an out-of-range index leaves it
     *  unchanged) and reports in chat whether the custom bars are on. */
    public static void vitalsCommand(int override) {
        class_310 mc = class_310.m_91087_();
        // The index follows the enum declaration order: 0 ALWAYS, 1 WITH_POWER, 2 OFF. Reordering
        // the constants changes what each index selects.
        if (override >= 0 && override < VitalsMode.values().length) {
            // A failed set is ignored, and the chat line then reports the mode still in effect.
            try { VITALS.set(VitalsMode.values()[override]); VITALS.save(); }
            catch (IllegalStateException ignored) { }
        }
        // Without a player the mode may still change, but nothing is reported.
        if (mc.f_91074_ == null) return;
        // ALWAYS and WITH_POWER both report ON.
        boolean on = vitals() != HudConfig.VitalsMode.OFF;
        mc.f_91074_.m_5661_(class_2561.m_237113_("Custom health, armor and food bars: ")
                .m_7220_(class_2561.m_237113_(on ? "ON" : "OFF")
                        .m_130940_(on ? class_124.GREEN : class_124.RED))
                .m_7220_(class_2561.m_237113_(on ? "" : " (Minecraft bars are back)")
                        .m_130940_(class_124.GRAY)), false);
    }
    static boolean slim() { return get(FONT::get, FontStyle.SLIM) == FontStyle.SLIM; }
}
