// A small stand-in for the Bugsnag Android library's OnErrorCallback (not the real library).
package com.bugsnag.android;

/** Runs on each new event before it is kept; false drops the event. */
public interface OnErrorCallback {
    boolean onError(Event event);
}
