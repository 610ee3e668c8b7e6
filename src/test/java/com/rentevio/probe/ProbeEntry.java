/*
 * Connects Fabric's two entrypoints to the Forge-style loader: common initialization constructs
 * the probe mod, and client initialization runs its client side.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.boot.ModLoading;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** The tests' own Forge-style mod "probe", loaded like the core: its classes are named in its index. */
public class ProbeEntry implements ModInitializer, ClientModInitializer {
    @Override
    public void onInitialize() {
        ModLoading.construct("probe");
    }

    @Override
    public void onInitializeClient() {
        ModLoading.client("probe");
    }
}
