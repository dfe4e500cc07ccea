/*
 * Process-wide singleton bus. Each post calls every registered subscriber synchronously, on the
 * posting thread, in registration order.
 */
package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The app's event bus: each posted event goes to every subscriber. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    /**
     * A copy-on-write list lets register run during a post; that post iterates over a snapshot, so
     * a subscriber added mid-delivery misses the current event.
     */
    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    /**
     * An exception from one subscriber propagates out of post and stops delivery to the
     * subscribers after it.
     */
    public void post(Object event) {
        for (Consumer<Object> subscriber : subscribers) {
            subscriber.accept(event);
        }
    }
}
