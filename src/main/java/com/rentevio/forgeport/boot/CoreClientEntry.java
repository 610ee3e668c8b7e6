package com.rentevio.forgeport.boot;

import net.fabricmc.api.ClientModInitializer;

/**
 * The forgeport core's own client initializer. It brings the core's modules up on the client.
 */
public final class CoreClientEntry implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The core runs through the same client path as any other mod, under its own modid.
        ModLoading.client("zemobakicore");
    }
}
