// Stand-in for Fabric API's ResourceManagerHelper: keeps the reload listeners of each pack type; the game stand-in
// runs them (reload) when it loads that pack type's resources.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new HashMap<>();
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // A listener whose id is already registered is added again here; Fabric logs a warning and
        // skips it.
        listeners.add(listener);
    }

    /** Runs every listener over the manager, one after the other, each waiting for the previous. */
    public void reload(class_3300 manager) {
        class_3302.class_4045 barrier = new class_3302.class_4045() {
            @Override public <T> CompletableFuture<T> method_18352(T value) { return CompletableFuture.completedFuture(value); }
        };
        class_3695 profiler = new class_3695() {};
        for (IdentifiableResourceReloadListener l : listeners)
            l.method_25931(barrier, manager, profiler, profiler, Runnable::run, Runnable::run).join();
    }
}
