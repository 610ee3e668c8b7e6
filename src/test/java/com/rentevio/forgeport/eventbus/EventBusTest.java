/*
 * Tests EventBus directly with two local event types. It covers registering a class's static
 * handlers, an instance's handlers and lambda listeners, as well as priority order, cancellation
 * and unregistering. Every handler appends to the shared SEEN list, which each test clears before
 * posting.
 */
package com.rentevio.forgeport.eventbus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;
import com.rentevio.forgeport.eventbus.api.EventPriority;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EventBusTest {
    /**
     * Static so that the static handler can reach it, and cleared at the start of each test.
     */
    static final List<String> SEEN = new ArrayList<>();

    /**
     * Cancelable, so setCanceled(true) skips the lower-priority listeners and makes post return
     * true.
     */
    @Cancelable
    static class Ping extends Event {
    }

    /**
     * Not cancelable: setCanceled called on it must never make post return true.
     */
    static class Other extends Event {
    }

    /**
     * Registered by class, so only its static handler subscribes.
     */
    static class Statics {
        @SubscribeEvent(priority = EventPriority.LOW)
        static void low(Ping ping) {
            SEEN.add("static-low");
        }
    }

    /**
     * Registered as an object; unregistering the same object removes both of its handlers.
     */
    static class Instance {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        void first(Ping ping) {
            SEEN.add("instance-highest");
            ping.setCanceled(true);
        }

        /**
         * receiveCanceled lets this handler run even after first has cancelled the event.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
        void last(Ping ping) {
            SEEN.add("instance-lowest");
        }
    }

    @Test
    void postsInPriorityOrderAndHonoursCancel() {
        SEEN.clear();
        var bus = new EventBus("test");
        var instance = new Instance();
        bus.register(Statics.class);
        bus.register(instance);
        bus.addListener(EventPriority.HIGH, (Ping ping) -> SEEN.add("lambda-high"));
        // post returns true because the event ended cancelled.
        assertTrue(bus.post(new Ping()));
        // Cancelled by the HIGHEST listener: only the one that receives cancelled events follows.
        assertEquals(List.of("instance-highest", "instance-lowest"), SEEN);

        SEEN.clear();
        bus.unregister(instance);
        assertFalse(bus.post(new Ping()));
        // With instance gone nothing cancels, so the HIGH lambda and the LOW static handler run in
        // priority order and post returns false.
        assertEquals(List.of("lambda-high", "static-low"), SEEN);
    }

    @Test
    void untypedListenerLearnsItsTypeAndNonCancelableEventsNeverReportCancel() {
        SEEN.clear();
        var bus = new EventBus("test");
        // No event class is given, so the bus takes Ping from the lambda's parameter and this
        // listener never sees Other.
        bus.addListener((Ping ping) -> SEEN.add("ping"));
        bus.addListener(EventPriority.NORMAL, false, Other.class, other -> {
            SEEN.add("other");
            other.setCanceled(true);
        });
        // The listener cancels Other, yet post reports false.
        assertFalse(bus.post(new Other()));
        bus.post(new Ping());
        // Each listener saw only its own event type.
        assertEquals(List.of("other", "ping"), SEEN);
    }
}
