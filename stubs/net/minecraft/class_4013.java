// Stand-in for Minecraft's ResourceManagerReloadListener (intermediary class_4013): a reload listener that runs in one step.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;


public interface class_4013 extends class_3302 {
    void method_14491(class_3300 manager);

    @Override
    default CompletableFuture<Void> method_25931(class_4045 barrier, class_3300 manager, class_3695 preparationsProfiler, class_3695 reloadProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        // Skips the profiler calls that Minecraft makes around the reload.
        return barrier.method_18352((Void) null).thenRunAsync(() -> method_14491(manager), gameExecutor);
    }
}
