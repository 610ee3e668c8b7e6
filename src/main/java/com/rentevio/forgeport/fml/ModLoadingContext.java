package com.rentevio.forgeport.fml;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.common.ForgeConfigSpec;
import com.rentevio.forgeport.fml.config.ModConfig;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Forge {@code ModLoadingContext} port.
 */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The id of the mod that is currently being loaded. */
    public String getActiveNamespace() {
        // The result depends on which mod ModLoading treats as current at the moment of the call.
        return ModLoading.currentModId();
    }

    /**
     * Registers a config file for loading. The file is loaded from the config dir as
     * {@code <modid>-<extension>.toml}.
     */
    public void registerConfig(final ModConfig.Type type, final ForgeConfigSpec spec) {
        // Example: mod id "examplemod" with extension "client" gives "examplemod-client.toml".
        // Call this while the mod is current, or the name carries another mod's id.
        registerConfig(type, spec, ModLoading.currentModId() + "-" + type.extension() + ".toml");
    }

    /** Registers a config file with an explicit file name relative to the config dir. */
    public void registerConfig(final ModConfig.Type type, final ForgeConfigSpec spec,
            final String fileName) {
        // The spec is loaded right away, from the file name resolved against Fabric's config
        // directory.
        spec.load(FabricLoader.getInstance().getConfigDir().resolve(fileName));
    }

}
