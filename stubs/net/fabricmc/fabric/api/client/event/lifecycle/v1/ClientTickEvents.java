// Stand-in for Fabric API's ClientTickEvents: fired around each client tick and each client level tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = EventFactory.createArrayBacked(StartTick.class, ls -> c -> { for (StartTick l : ls) l.onStartTick(c); });
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> c -> { for (EndTick l : ls) l.onEndTick(c); });
    public static final Event<StartWorldTick> START_WORLD_TICK = EventFactory.createArrayBacked(StartWorldTick.class, ls -> w -> { for (StartWorldTick l : ls) l.onStartTick(w); });
    public static final Event<EndWorldTick> END_WORLD_TICK = EventFactory.createArrayBacked(EndWorldTick.class, ls -> w -> { for (EndWorldTick l : ls) l.onEndTick(w); });

    public interface StartTick { void onStartTick(class_310 client); }
    public interface EndTick { void onEndTick(class_310 client); }
    public interface StartWorldTick { void onStartTick(class_638 world); }
    public interface EndWorldTick { void onEndTick(class_638 world); }
}
