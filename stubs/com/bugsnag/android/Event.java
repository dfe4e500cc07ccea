// A small stand-in for the Bugsnag Android library's Event (not the real library).
package com.bugsnag.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** One error report: its data is in {@link #impl}. */
public final class Event {
    public final Data impl;

    public Event(Throwable error) {
        this.impl = new Data(error);
    }

    /** Reports a null value given for a property, which is then left as it was. */
    public void logNull(String property) {
        Log.w("Bugsnag", "Invalid null value supplied to config." + property + ", ignoring");
    }

    public static final class Data {
        public final String message;
        public String context;
        public final SeverityInfo severityInfo = new SeverityInfo();
        public final Metadata metadata = new Metadata();

        Data(Throwable error) {
            this.message = error.getMessage();
        }
    }

    public static final class SeverityInfo {
        public Severity severity = Severity.ERROR;
    }

    /** Sections of key/value pairs. */
    public static final class Metadata {
        public final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

        public void addMetadata(String section, String key, Object value) {
            sections.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
        }
    }
}
