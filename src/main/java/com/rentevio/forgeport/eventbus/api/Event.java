/*
 * Each event instance carries its own cancel flag and Result, starting at false and DEFAULT.
 * isCancelable is worked out from the runtime class's annotations on every call.
 */
package com.rentevio.forgeport.eventbus.api;

/**
 * Base of every event. Cancel state only counts for classes marked {@link Cancelable}; the result
 * is meant for classes marked {@link HasResult}.
 */
public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    public boolean isCancelable() {
        // Checks the actual runtime class, so a subclass that is not marked itself reports false
        // even when its superclass is marked, unless Cancelable is declared @Inherited.
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Sets the flag without consulting isCancelable, so even an unmarked event can hold true.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }

    /** Called by the bus before each listener; nothing here reads the phase. */
    public void setPhase(EventPriority value) {
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
