package com.rentevio.forgeport.boot;

import net.fabricmc.api.ModInitializer;

/**
 * The forgeport core's own initializer. It constructs the core through the regular mod loading path.
 */
public final class CoreEntry implements ModInitializer {

    @Override
    public void onInitialize() {
        // construct also calls Hooks.init and requires the core's own index resource.
        ModLoading.construct("zemobakicore");
    }
}
