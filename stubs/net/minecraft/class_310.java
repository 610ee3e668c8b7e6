// Stand-in for Minecraft's Minecraft (intermediary class_310): the client. Start-up (entrypoints, then the options),
// the single-player world on an in-process integrated server, the current screen (the inventory key opens the
// inventory), ticks and frames; no real window, sound or GL: a frame is drawn into an image.
package net.minecraft;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 implements Executor {
    public static final boolean field_1703 = false;
    private static class_310 instance;
    private final class_1041 window = new class_1041();
    private final class_276 mainRenderTarget = new class_276(window.method_4480(), window.method_4507());
    private final class_1144 soundManager = new class_1144();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher = new class_898();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final class_327 field_1772 = new class_327(), f_91062_ = field_1772;
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312(this);
    public final class_757 field_1773 = new class_757(this);
    public final class_329 field_1705;
    public class_315 field_1690, f_91066_;
    public class_746 field_1724, f_91074_;
    public class_638 field_1687;
    public class_437 field_1755, f_91080_;
    public class_636 field_1761;
    public class_239 field_1765;
    public class_1297 field_1692;
    private class_634 connection;
    private class_1132 singleplayerServer;

    public class_310() {
        instance = this;
        field_1705 = new class_329(this, itemRenderer);
        for (ModInitializer init : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) init.onInitialize();
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
        field_1690 = f_91066_ = new class_315();
        class_6861 resources = new class_6861(class_3264.field_14188);
        ResourceManagerHelper.get(class_3264.field_14188).reload(resources);
        entityRenderDispatcher.onResourceManagerReload(resources);
    }

    public static class_310 method_1551() { return instance; }
    public static class_310 m_91087_() { return method_1551(); }
    /**
     * Always false here; Minecraft returns true under Fabulous graphics.
     */
    public static boolean method_29611() { return false; }

    public class_1041 method_22683() { return window; }
    public class_1041 m_91268_() { return method_22683(); }
    public class_276 method_1522() { return mainRenderTarget; }
    public class_1144 m_91106_() { return soundManager; }
    public class_918 method_1480() { return itemRenderer; }
    public class_634 method_1562() { return connection; }
    public class_1132 method_1576() { return singleplayerServer; }
    public class_3695 method_16011() { return new class_3695() {}; }
    public class_4071 getOverlay() { return null; }
    /**
     * Never blocks here; Minecraft checks chat settings and hidden players.
     */
    public boolean method_29042(UUID sender) { return false; }
    /**
     * Always the player here; Minecraft returns its camera entity, which spectating changes.
     */
    public class_1297 method_1560() { return field_1724; }
    public class_1297 m_91288_() { return method_1560(); }

    /** Paused: a single-player game with a pausing screen open. */
    public boolean m_91104_() { return singleplayerServer != null && field_1755 != null && field_1755.m_7043_(); }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void m_91152_(class_437 screen) {
        if (screen == null && field_1724 != null && field_1724.method_6032() <= 0) screen = new class_418();
        // Unlike Minecraft, the old screen's removed() is not called, and a null screen with no
        // level does not become the title screen.
        field_1755 = f_91080_ = screen;
        if (screen == null) return;
        class_304.releaseAll();
        screen.m_6575_(this, window.method_4486(), window.method_4502());
        System.out.println("[screen] " + screen.m_96636_().getString());
    }

    public void method_20539(boolean pauseOnly) {
        // pauseOnly is ignored here; Minecraft uses it to show the menu without buttons.
        if (field_1755 == null) m_91152_(new class_433());
    }

    void doWorldLoad(String levelId, class_5219 data) {
        class_1132 server = new class_1132(FabricLoader.getInstance().getGameDir().resolve("saves").resolve(levelId));
        if (!server.start()) throw new IllegalStateException("The integrated server did not start");
        singleplayerServer = server;
        field_1761 = new class_636(this);
        connection = new class_634(this);
        connection.login(server, "Dev", 4);
    }

    void setLevel(class_638 level, class_746 player) {
        field_1687 = level;
        field_1724 = f_91074_ = player;
    }

    /** Leaves the world: the player is dropped and saved, then the integrated server stops. */
    public void leaveWorld() {
        if (connection == null) return;
        connection.disconnect();
        field_1687.clear();
        singleplayerServer.stop();
        connection = null;
        singleplayerServer = null;
        field_1687 = null;
        field_1724 = f_91074_ = null;
        field_1761 = null;
    }

    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (connection != null) connection.respawned();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (connection != null) connection.tick();
        // Computed live with no LAN check; Minecraft stays unpaused while the world is open to
        // LAN.
        boolean paused = m_91104_();
        if (!paused) field_1705.tick();
        field_1773.pick(1.0F);
        if (field_1755 != null) field_1755.m_86600_();
        else if (field_1724 != null) while (f_91066_.f_92092_.m_90859_()) m_91152_(new class_490(field_1724));
        if (field_1687 != null && !paused) field_1687.tickEntities();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
