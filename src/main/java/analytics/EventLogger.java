package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's event log: analytics events under the "analytics" tag, and tagged debug lines. */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger("analytics");
    public final String tag;
    /** The analytics events logged, in order. */
    public final List<Map<String, ?>> events = new ArrayList<>();

    private EventLogger(String tag) {
        this.tag = tag;
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    /** A logger writing debug lines under the tag. */
    public static EventLogger tag(String tag) {
        return new EventLogger(tag);
    }

    public void log(String message) {
        Log.d(tag, message);
    }

    public synchronized void logEvent(String name, HashMap params) {
        HashMap<String, Object> event = new HashMap<>(params);
        event.put("event", name);
        events.add(event);
        log(name + " " + params);
    }
}
