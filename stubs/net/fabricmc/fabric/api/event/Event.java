// Stand-in for Fabric API's Event: listeners registered in order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public class Event<T> {
    private final Function<T[], T> factory;
    private T[] listeners;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> factory) {
        this.factory = factory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        this.invoker = factory.apply(listeners);
    }

    public final T invoker() { return invoker; }

    /**
     * A null listener is accepted here; Fabric's register rejects it with NullPointerException.
     */
    public void register(T listener) {
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        invoker = factory.apply(listeners);
    }
}
