/*
 * Delivers posted events to listeners kept in one list, sorted by priority and then by
 * registration sequence. post gets the listeners for an event's runtime class from forType, which
 * builds and caches one array per class. add, unregister and type discovery replace or trim that
 * cache, so the next post rebuilds it. A consumer registered without an event class learns its
 * type at post time: bridgeCast and castTarget parse the ClassCastException from the consumer's
 * own cast and either set the listener's type or reject that event class. List changes are
 * synchronized on the bus.
 */
package com.rentevio.forgeport.eventbus;

import com.rentevio.forgeport.eventbus.api.Event;
import com.rentevio.forgeport.eventbus.api.EventPriority;
import com.rentevio.forgeport.eventbus.api.GenericEvent;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Minimal {@link IEventBus} with a priority-ordered listener list.
 *
 * <p>Registration reflects over {@link SubscribeEvent}-annotated single-parameter methods
 * of the target object (or static methods of a target class). Posting walks the listeners
 * whose type accepts the event's class, skipping canceled events unless the listener opts
 * into {@code receiveCanceled}.
 */
public final class EventBus implements IEventBus
{
    /**
     * Shared by every bus; used only to report methods that cannot be unreflected.
     */
    static final Logger LOG = LoggerFactory.getLogger("forgeport");

    /**
     * Used only in log messages.
     */
    final String name;
    /**
     * Guarded by this: it is read and written only inside synchronized add, unregister and
     * forType's synchronized block.
     */
    final List<Listener> listeners = new ArrayList<>();
    /** event class -> matching listeners; cleared on (un)register, filled lazily on post. */
    volatile Map<Class<?>, Listener[]> cache = new ConcurrentHashMap<>();
    /**
     * One counter for all buses, giving each Listener a seq so that listeners with equal priority
     * keep their registration order.
     */
    static final AtomicLong order = new AtomicLong();

    public EventBus(String name)
    {
        this.name = name;
    }

    /**
     * Re-sorts on every insert, ordering by the priorities' compareTo and then by seq. For
     * example, two listeners at the same priority with seq 3 and 7 run 3 first. The map is
     * replaced rather than cleared, so a forType already holding the old map only fills that
     * discarded map.
     */
    synchronized void add(Listener listener)
    {
        this.listeners.add(listener);
        this.listeners.sort((a, b) -> a.priority != b.priority ? a.priority.compareTo(b.priority)
                : Long.compare(a.seq, b.seq));
        this.cache = new ConcurrentHashMap<>();
    }

    @Override
    public void register(Object target)
    {
        // A Class target registers its static methods only, and the loop step sets cls to null
        // after that one class. An instance target walks its class and each superclass up to, but
        // not including, Object, taking instance methods only.
        final boolean isStatic = target instanceof Class;
        for (Class<?> cls = isStatic ? (Class<?>) target : target.getClass(); cls != null
                && cls != Object.class; cls = isStatic ? null : cls.getSuperclass())
            for (Method method : cls.getDeclaredMethods())
            {
                final SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
                // Skips methods that are unannotated, whose static-ness differs from the target's,
                // or that take anything other than exactly one parameter.
                if (annotation == null || Modifier.isStatic(method.getModifiers()) != isStatic
                        || method.getParameterCount() != 1)
                    continue;
                final Class<?> eventType = method.getParameterTypes()[0];
                // The parameter must be an Event subtype; it becomes the listener's fixed type,
                // which forType matches against posted classes by assignability.
                if (!Event.class.isAssignableFrom(eventType))
                    continue;
                try
                {
                    // Lets private handler methods be unreflected as well.
                    method.setAccessible(true);
                    final MethodHandle handle = MethodHandles.lookup().unreflect(method);
                    // Binding the instance lets the handle be called with the event alone.
                    final MethodHandle call = isStatic ? handle : handle.bindTo(target);
                    // Consumer cannot throw checked exceptions, so unchecked ones are rethrown as
                    // they are and checked ones are wrapped in RuntimeException.
                    final Consumer<Event> fn = e -> {
                        try
                        {
                            call.invoke(e);
                        }
                        catch (RuntimeException | Error re)
                        {
                            throw re;
                        }
                        catch (Throwable t)
                        {
                            throw new RuntimeException(t);
                        }
                    };
                    // The owner is the target object or Class, so unregister with that same object
                    // removes every listener this call added.
                    this.add(new Listener(annotation.priority(), annotation.receiveCanceled(), eventType, fn, target, null));
                }
                catch (IllegalAccessException ex)
                {
                    // A failing method is logged and skipped; the loop goes on to register the
                    // rest.
                    LOG.error("Cannot register {} on {}", method, this.name, ex);
                }
            }
    }

    /**
     * The owner is the consumer itself, so unregister(consumer) removes it. The raw cast defers
     * the check to T until the consumer's own cast at call time, which post depends on when type
     * is null.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    <T extends Event> void lambda(EventPriority priority, boolean receiveCanceled, Class<?> type,
            Consumer<T> consumer, Class<?> generic)
    {
        this.add(new Listener(priority, receiveCanceled, type, (Consumer) consumer, consumer, generic));
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer)
    {
        // A null type leaves the event class to be discovered on the first post this listener
        // sees.
        this.lambda(EventPriority.NORMAL, false, null, consumer, null);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer)
    {
        this.lambda(priority, false, null, consumer, null);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled,
            Consumer<T> consumer)
    {
        this.lambda(priority, receiveCanceled, null, consumer, null);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled,
            Class<T> eventType, Consumer<T> consumer)
    {
        // The explicit class skips discovery: matching goes by assignability from the start.
        this.lambda(priority, receiveCanceled, eventType, consumer, null);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter,
            Consumer<T> consumer)
    {
        // Still untyped. post also compares the filter by identity against getGenericType.
        this.lambda(EventPriority.NORMAL, false, null, consumer, genericClassFilter);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter,
            EventPriority priority, Consumer<T> consumer)
    {
        this.lambda(priority, false, null, consumer, genericClassFilter);
    }

    @Override
    public synchronized void unregister(Object object)
    {
        // Owners are compared by identity, so only the exact object passed to register or
        // addListener matches.
        this.listeners.removeIf(listener -> listener.owner == object);
        this.cache = new ConcurrentHashMap<>();
    }

    /**
     * A cache hit returns without locking. On a miss the list is scanned under the lock. A typed
     * listener matches when its type is the event class or a supertype of it; an untyped one
     * matches unless it has rejected this class. The array keeps the sorted order, and an empty
     * result is cached as well. The result goes into the map read at entry, so a map replaced in
     * the meantime is not filled with a stale array.
     */
    Listener[] forType(Class<?> eventType)
    {
        final var cache = this.cache;
        var found = cache.get(eventType);
        if (found != null)
            return found;
        final var matching = new ArrayList<Listener>();
        synchronized (this)
        {
            for (var listener : this.listeners)
                if (listener.type == null ? !listener.rejected.contains(eventType) : listener.type.isAssignableFrom(eventType))
                    matching.add(listener);
        }
        found = matching.toArray(new Listener[0]);
        cache.put(eventType, found);
        return found;
    }

    /**
     * Checks whether the exception comes from the listener's cast of the posted event
     * class to its parameter type rather than from the listener's body.
     */
    static boolean bridgeCast(ClassCastException ex, Listener listener, Class<?> eventType)
    {
        final var trace = ex.getStackTrace();
        final var message = ex.getMessage();
        if (message == null || !message.startsWith("class " + eventType.getName() + " cannot be cast to class "))
            return false;
        if (trace.length == 0)
            return true;
        final var frame = trace[0].getClassName();
        return frame.equals(EventBus.class.getName()) || frame.contains("$$Lambda")
                || frame.equals(listener.call.getClass().getName());
    }

    /** Parses the target class out of a {@link ClassCastException} message. */
    static Class<?> castTarget(ClassCastException ex, Class<?> eventType)
    {
        final var msg = ex.getMessage();
        final var from = ("class " + eventType.getName() + " cannot be cast to class ").length();
        var to = msg.indexOf(' ', from);
        final var name = to < 0 ? msg.substring(from) : msg.substring(from, to);
        try
        {
            return Class.forName(name, false, eventType.getClassLoader());
        }
        catch (ClassNotFoundException | LinkageError ex2)
        {
            return null;
        }
    }

    @Override
    public boolean post(Event event)
    {
        final Class<?> eventType = event.getClass();
        for (Listener listener : this.forType(eventType))
        {
            // Checked before each listener, so a cancel by an earlier listener hides the event
            // from later listeners that did not opt in.
            if (event.isCanceled() && !listener.receiveCanceled)
                continue;
            // A generic listener skips any event that is not a GenericEvent or whose generic type
            // is not the same Class object.
            if (listener.generic != null)
                if (!(event instanceof GenericEvent<?> generic) || generic.getGenericType() != listener.generic)
                    continue;
            // Each listener sees the phase set to its own priority.
            event.setPhase(listener.priority);
            if (listener.type != null)
                listener.call.accept(event);
            else
                // Listeners added without an explicit type learn it from a failed cast: the
                // cast target becomes their type, or else the event class is rejected.
                try
                {
                    // When this cast fails, the listener does not receive the current event; from
                    // the next post on it is matched by its learned type.
                    listener.call.accept(event);
                }
                catch (ClassCastException ex)
                {
                    if (!bridgeCast(ex, listener, eventType))
                        throw ex;
                    final var target = castTarget(ex, eventType);
                    // Example: an untyped consumer of LevelEvent.Load is handed an
                    // ExplosionEvent.Start, and the cast target Load becomes its type. The whole
                    // cache is replaced because the listener now matches Load's subclasses, and no
                    // longer any other class.
                    if (target != null && Event.class.isAssignableFrom(target))
                    {
                        listener.type = target;
                        this.cache = new ConcurrentHashMap<>();
                    }
                    else
                    {
                        // Only this class is excluded. Dropping its cache entry makes the next
                        // forType rebuild that array without this listener.
                        listener.rejected.add(eventType);
                        this.cache.remove(eventType);
                    }
                }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * Does nothing: listeners take effect as soon as they are added.
     */
    @Override
    public void start()
    {
    }

    static final class Listener
    {
        final EventPriority priority;
        final boolean receiveCanceled;
        /**
         * Volatile because post writes it outside the lock while forType reads it under the lock.
         */
        volatile Class<?> type;
        final Consumer<Event> call;
        final Object owner;
        final Class<?> generic;
        /**
         * Taken from the shared counter when the listener is built, before add sorts it into
         * place.
         */
        final long seq = EventBus.order.getAndIncrement();
        /** event classes this untyped listener failed to accept. */
        final Set<Class<?>> rejected = Collections.newSetFromMap(new ConcurrentHashMap<>());

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call,
                Object owner, Class<?> generic)
        {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.call = call;
            this.owner = owner;
            this.generic = generic;
        }
    }
}
