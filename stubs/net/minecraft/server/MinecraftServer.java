// Stand-in for Minecraft's MinecraftServer: levels (overworld, nether), players, commands, a task queue drained at
// the start of each tick, and the start (commands, data reload, levels) and stop (players saved) of the server, with
// Fabric's lifecycle and tick events fired where the game fires them. Ticked by its caller, one tick per call.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_60;
import net.minecraft.class_6861;
import net.minecraft.class_7157;

public abstract class MinecraftServer implements Executor {
    private final Path worldDir;
    private final class_2170.class_5364 selection;
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_3324 playerList = new class_3324(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commands;
    private class_60 lootData;
    private int tickCount;

    protected MinecraftServer(Path worldDir, class_2170.class_5364 selection) {
        this.worldDir = worldDir;
        this.selection = selection;
    }

    /** Builds the commands, loads the data, then runs initServer between the starting and started events. */
    public boolean start() {
        commands = new class_2170(selection, new class_7157() {});
        class_6861 data = new class_6861(class_3264.field_14190);
        lootData = new class_60(data);
        ResourceManagerHelper.get(class_3264.field_14190).reload(data);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        if (!initServer()) return false;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        return true;
    }

    protected abstract boolean initServer();

    protected void loadLevel() {
        // Only the overworld and the nether are made here; Minecraft also creates the End and any
        // other dimension the world defines.
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180)) {
            class_3218 level = new class_3218(this, key);
            levels.put(key, level);
            ServerWorldEvents.LOAD.invoker().onWorldLoad(this, level);
        }
    }

    public void tickServer() {
        runTasks();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        tickCount++;
        for (class_3218 level : levels.values()) level.tick();
        for (class_3222 player : List.copyOf(playerList.method_14571())) player.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Saves and drops every player, unloads the levels. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        runTasks();
        playerList.removeAll();
        // The levels are not saved here, unlike Minecraft's stop, which saves every level's chunks
        // before unloading them.
        for (class_3218 level : levels.values()) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, level);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    private void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /**
     * A task is always queued until the next tick or stop, even when called from the ticking
     * thread; Minecraft's server runs it at once when called on its own thread.
     */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public class_3218 method_3847(class_5321<class_1937> key) { return levels.get(key); }
    public class_3218 method_30002() { return levels.get(class_1937.field_25179); }
    public Iterable<class_3218> m_129785_() { return levels.values(); }
    public class_3324 method_3760() { return playerList; }
    public class_3324 m_6846_() { return method_3760(); }
    public class_2170 method_3734() { return commands; }
    public class_60 method_3857() { return lootData; }
    public int m_129921_() { return tickCount; }
    public Path m_129843_(class_5218 resource) { return worldDir.resolve(resource.id()); }
}
