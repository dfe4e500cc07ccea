package com.matkit.base.util;

import com.matkit.MatkitApplication;
import com.matkit.base.model.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/** The visit tracker: it keeps the visit parameters and the events sent in this visit. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /** The event the caller fills before {@link #sendEvent}. */
    public final AnalyticsEvent event = new AnalyticsEvent();
    public org.matomo.sdk.TrackMe visitParams;
    public final List<AnalyticsEvent> sent = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** The visit's custom variables: the platform and the shopper's country. */
    public void fillCustomVariables(org.matomo.sdk.extra.CustomVariables variables) {
        variables.put(1, "platform", "ANDROID").put(2, "country", MatkitApplication.instance.getCountry().code);
    }

    /** Sends a copy of the event, so the caller may refill it. */
    public void sendEvent(AnalyticsEvent original) {
        AnalyticsEvent copy = new AnalyticsEvent();
        copy.action = original.action;
        copy.category = original.category;
        copy.platform = original.platform;
        copy.label = original.label;
        sent.add(copy);
    }

    /** Ties the visit to a customer, for the given action. */
    public void trackCustomer(String customerId, String action) {
        AnalyticsEvent customerEvent = new AnalyticsEvent();
        customerEvent.action = action;
        customerEvent.category = AnalyticsEvent.Category.APPLICATION.toString();
        customerEvent.platform = "ANDROID";
        customerEvent.label = customerId;
        sent.add(customerEvent);
    }
}
