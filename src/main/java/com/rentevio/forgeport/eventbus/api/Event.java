package com.rentevio.forgeport.eventbus.api;

/**
 * Base of every event. Cancel state only counts for classes marked {@link Cancelable}; the result
 * is meant for classes marked {@link HasResult}.
 */
public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;
    private EventPriority phase;

    public Event() {
    }

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public boolean hasResult() {
        return getClass().isAnnotationPresent(HasResult.class);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }

    public EventPriority getPhase() {
        return phase;
    }

    /**
     * Set by the bus before each listener. One instance may be posted on several buses in turn,
     * so a phase lower than the current one is accepted.
     */
    public void setPhase(EventPriority value) {
        phase = value;
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
