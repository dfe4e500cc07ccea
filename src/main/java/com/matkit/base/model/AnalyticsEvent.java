package com.matkit.base.model;

/** One analytics event as the tracker sends it. */
public class AnalyticsEvent {
    public String action;
    public String category;
    public String platform;
    public String label;

    public enum Action { LOGIN }

    public enum Category { APPLICATION }
}
