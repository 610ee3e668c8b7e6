/*
 * A static initializer builds four config specs, and the constructor registers them with the mod
 * loading context and adds /probecfg. Without an argument the command prints every value; with a
 * number it stores that as count, switches mode to B, saves count's config, then prints.
 */
package com.rentevio.probe;

import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;

import com.rentevio.forgeport.common.ForgeConfigSpec;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.RegisterCommandsEvent;
import com.rentevio.forgeport.fml.ModLoadingContext;
import com.rentevio.forgeport.fml.config.ModConfig;
import java.util.List;
import net.minecraft.class_2170;

/** The probe's configs, one of each type and one with a file name of its own; /probecfg [count] shows (and sets) them. */
public class ProbeConfig {
    enum Mode { A, B, C }

    /**
     * Assigned exactly once, in the static block below.
     */
    static final ForgeConfigSpec COMMON, CLIENT, SERVER, EXTRA;
    static final ForgeConfigSpec.IntValue COUNT;
    static final ForgeConfigSpec.DoubleValue RATIO;
    static final ForgeConfigSpec.ConfigValue<String> NAME;
    static final ForgeConfigSpec.EnumValue<Mode> MODE;
    static final ForgeConfigSpec.ConfigValue<List<? extends String>> TAGS;
    static final ForgeConfigSpec.BooleanValue HUD, PVP;
    static final ForgeConfigSpec.LongValue LEVEL;

    static {
        // push("numbers") puts count and ratio in that section under the "Probe numbers" comment,
        // and pop returns to the top level for name, mode and tags.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder().comment("Probe numbers").push("numbers");
        // Default 3 within 0 to 10.
        COUNT = b.comment("How many").defineInRange("count", 3, 0, 10);
        RATIO = b.defineInRange("ratio", 0.5, 0.0, 1.0);
        NAME = b.pop().define("name", "probe");
        MODE = b.defineEnum("mode", Mode.A);
        // The default list is ["a"], and the validator accepts only String elements.
        TAGS = b.defineList("tags", List.of("a"), o -> o instanceof String);
        COMMON = b.build();
        // A fresh builder for each spec keeps each spec's values apart.
        b = new ForgeConfigSpec.Builder();
        HUD = b.define("hud", true);
        CLIENT = b.build();
        b = new ForgeConfigSpec.Builder();
        PVP = b.define("pvp", false);
        SERVER = b.build();
        b = new ForgeConfigSpec.Builder();
        LEVEL = b.defineInRange("level", 1L, 0L, 5L);
        EXTRA = b.build();
    }

    public ProbeConfig() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CLIENT);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER);
        // Also COMMON, but with a file path of its own, probe/extra.toml, so it does not share
        // COMMON's file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EXTRA, "probe/extra.toml");
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent e) -> e.getDispatcher().register(class_2170.m_82127_("probecfg").executes(c -> show())
                .then(class_2170.m_82129_("count", integer()).executes(c -> {
                    // integer() puts no bounds on the argument, so the value reaches set as typed.
                    COUNT.set(getInteger(c, "count"));
                    MODE.set(Mode.B);
                    COUNT.save();
                    return show();
                }))));
    }

    static int show() {
        System.out.println("[probe] config count=" + COUNT.get() + " ratio=" + RATIO.get() + " name=" + NAME.get() + " mode=" + MODE.get()
                + " tags=" + TAGS.get() + " hud=" + HUD.get() + " pvp=" + PVP.get() + " level=" + LEVEL.get());
        // Returned as the command's result.
        return 1;
    }
}
