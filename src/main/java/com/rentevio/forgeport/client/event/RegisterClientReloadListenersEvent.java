/*
 * Wraps each given class_3302 in a Fabric IdentifiableResourceReloadListener and registers the
 * wrapper with ResourceManagerHelper for class_3264.field_14188. The wrapper forwards method_25931
 * and method_22322 to the original listener. It reports a generated class_2960 as its Fabric id.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * Registers reload listeners for client resources with Fabric, each under a generated id
 * in the current mod's namespace.
 */
public class RegisterClientReloadListenersEvent extends Event {
    /**
     * Shared by every instance and every mod, so the suffix numbers climb across namespaces. If
     * one mod registers a listener and mod foo then registers two, foo gets the ids foo:reload_2
     * and foo:reload_3.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    public void registerReloadListener(class_3302 listener) {
        // incrementAndGet runs before the id is built, so numbering starts at 1 and concurrent
        // calls still get distinct numbers.
        var id = new class_2960(ModLoading.currentModId(), "reload_" + COUNT.incrementAndGet());

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new IdentifiableResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return id;
            }

            @Override
            public CompletableFuture<Void> method_25931(class_3302.class_4045 preparationBarrier, class_3300 resourceManager, class_3695 preparationsProfiler, class_3695 reloadProfiler, Executor prepareExecutor, Executor applyExecutor) {
                return listener.method_25931(preparationBarrier, resourceManager, preparationsProfiler, reloadProfiler, prepareExecutor, applyExecutor);
            }

            @Override
            public String method_22322() {
                return listener.method_22322();
            }
        });
    }
}
