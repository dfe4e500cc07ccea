package com.matkit.base.util;

import java.util.HashMap;

import analytics.EventLogger;
import helpers.MapUtils;

/** Records the app's own usage events through the analytics logger. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** The app started from a cached config ("initialData", "showcase", "reviewSort"). */
    public void logCachedConfig(String name) {
        EventLogger.getInstance().logEvent("cached_config", MapUtils.mapOf("name", name));
    }

    /** A checkout was started. */
    public void logCheckout(String checkoutId, int lineItemCount, String currencyCode, String amount) {
        HashMap<String, String> params = MapUtils.mapOf("checkoutId", checkoutId, "currency", currencyCode, "value", amount);
        params.put("items", String.valueOf(lineItemCount));
        EventLogger.getInstance().logEvent("begin_checkout", params);
    }
}
