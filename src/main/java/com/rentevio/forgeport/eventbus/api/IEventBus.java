/*
 * Contract for an event bus. Listeners are added either by registering a whole object or by
 * passing consumers, optionally with a priority, a flag for canceled events, an explicit event
 * class or a generic filter type. Registered objects are removed with unregister. Events are
 * dispatched through post, which returns a boolean.
 */
package com.rentevio.forgeport.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filterType, Consumer<T> consumer);

    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filterType, EventPriority priority, Consumer<T> consumer);

    void unregister(Object target);

    boolean post(Event event);

    void start();
}
