/*
 * Mod entry point: the constructor initialises networking through Net.init() and registers
 * HudConfig.SPEC as a client-side config, and id() pairs the mod's ID with a path to build a
 * class_2960.
 */
package com.rentevio.core;

import com.rentevio.core.client.HudConfig;
import com.rentevio.core.network.Net;

import net.minecraft.class_2960;
import com.rentevio.forgeport.fml.ModLoadingContext;
import com.rentevio.forgeport.fml.common.Mod;
import com.rentevio.forgeport.fml.config.ModConfig;

/** Mod entry point. */
@Mod(RenteVioCore.ID)
public final class RenteVioCore {

    public static final String ID = "zemobakicore";

    public RenteVioCore() {
        Net.init();
        // Client-side HUD config.
        ModLoadingContext.get()
                .registerConfig(ModConfig.Type.CLIENT,
                        HudConfig.SPEC);
    }

    public static class_2960 id(String path) {
        return new class_2960(ID, path);
    }
}
