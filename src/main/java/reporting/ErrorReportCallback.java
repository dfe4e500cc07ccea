package reporting;

/** Adds details to a crash report before it is sent; false drops the report. */
public interface ErrorReportCallback {
    boolean addRequestDetails(com.bugsnag.android.Event event);
}
