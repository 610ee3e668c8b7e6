/*
 * Answers Forge-style mod list queries by forwarding each call to the Fabric Loader instance at
 * call time. The single shared instance holds no state of its own.
 */
package com.rentevio.forgeport.fml;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Forge {@code ModList} port. Delegates to Fabric Loader's
 * {@link FabricLoader#isModLoaded(String)} for presence checks.
 */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(final String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    /**
     * Empty when Fabric Loader knows no mod with this id.
     */
    public Optional<? extends ModContainer> getModContainerById(final String modId) {
        return FabricLoader.getInstance().getModContainer(modId);
    }

    public int size() {
        return FabricLoader.getInstance().getAllMods().size();
    }
}
