/*
 * Event subclass that carries an optional Class object for its type parameter and reports it
 * through getGenericType.
 */
package com.rentevio.forgeport.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    /**
     * The public no-argument constructor stores null, so getGenericType then returns null.
     */
    public GenericEvent() {
        this(null);
    }

    protected GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
