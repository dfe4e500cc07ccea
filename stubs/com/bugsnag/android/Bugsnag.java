// A small stand-in for the Bugsnag Android client (not the real library): it builds the event,
// runs the callback on it and keeps the last event it would have sent.
package com.bugsnag.android;

public final class Bugsnag {
    /** The last event kept, for inspection. */
    public static volatile Event lastEvent;

    public static void notify(Throwable error, OnErrorCallback callback) {
        Event event = new Event(error);
        if (callback == null || callback.onError(event)) {
            lastEvent = event;
        }
    }
}
