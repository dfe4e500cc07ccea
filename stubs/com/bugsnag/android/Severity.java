// A small stand-in for the Bugsnag Android library's Severity (not the real library).
package com.bugsnag.android;

public enum Severity {
    ERROR, WARNING
}
