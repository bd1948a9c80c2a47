// Stand-in for Forge's EventBus: delivers a posted event to the listeners of its type (or a supertype)
// in priority order; a canceled event reaches only listeners that asked for canceled ones. The
// Consumer form resolves its event type with typetools, as Forge's bus does.
package net.minecraftforge.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;

public class EventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> consumer) { }
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, false, consumer); }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) { throw new IllegalStateException("Failed to resolve consumer event type: " + consumer); }
        addListener(priority, receiveCanceled, (Class<T>) type, consumer);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCanceled, type, (Consumer<Event>) consumer));
    }
    public boolean post(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                if (listener.priority() == priority && listener.type().isInstance(event)
                        && (!event.isCanceled() || listener.receiveCanceled())) { listener.consumer().accept(event); }
            }
        }
        return event.isCanceled();
    }
}
