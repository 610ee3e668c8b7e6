package com.rentevio.forgeport.fml.loading;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Forge {@code FMLPaths} port, backed by Fabric Loader's directory helpers.
 */
public enum FMLPaths {
    /** The Minecraft game directory. */
    GAMEDIR,
    /** The config directory. */
    CONFIGDIR,
    /** The mods directory inside the game directory. */
    MODSDIR;

    /**
     * Each call resolves through Fabric Loader again; nothing is cached.
     */
    public Path get() {
        final FabricLoader loader = FabricLoader.getInstance();
        return switch (this) {
            case GAMEDIR -> loader.getGameDir();
            case CONFIGDIR -> loader.getConfigDir();
            // Derived rather than queried: game dir /srv/mc gives /srv/mc/mods.
            case MODSDIR -> loader.getGameDir().resolve("mods");
        };
    }
}
