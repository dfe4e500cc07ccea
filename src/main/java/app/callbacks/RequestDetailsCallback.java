/*
 * Adds the details of a failed request to a Bugsnag event. The event is marked as a warning and
 * its context is prefixed with the endpoint. Channel, endpoint, request, response and an optional
 * request ID are stored under the "Request Detail" metadata tab.
 */
package app.callbacks;

import android.text.TextUtils;

import com.bugsnag.android.Severity;
import com.google.gson.Gson;

import reporting.ErrorReportCallback;

/**
 * For adding details to Bugsnag reports when logging response errors
 */
public final class RequestDetailsCallback implements ErrorReportCallback {

    public final String endpoint;
    public final String channel;
    public final Object request;
    public final Gson gson;
    public final Object response;
    public final String requestId;

    public RequestDetailsCallback(String endpoint, String endpoint1, String channel, Object request, Gson gson, Object response, String requestId) {
        this.endpoint = endpoint;
        this.channel = channel;
        this.request = request;
        this.gson = gson;
        this.response = response;
        this.requestId = requestId;
    }

    @Override
    public final boolean addRequestDetails(com.bugsnag.android.Event event) {
        String endpoint = this.endpoint;
        String channel = this.channel;
        Object request = this.request;
        Gson gson = this.gson;
        Object response = this.response;
        String requestId = this.requestId;
        Severity severity = Severity.WARNING;
        if (severity != null) {
            event.impl.severityInfo.severity = severity;
        } else {
            event.logNull("severity");
        }
        // Context is the endpoint, a space, then the event's message; for example, endpoint "cart"
        // with message "timeout" gives "cart timeout".
        event.impl.context = endpoint + " " + event.impl.message;
        event.impl.metadata.addMetadata("Request Detail", "Channel", channel);
        event.impl.metadata.addMetadata("Request Detail", "Endpoint", endpoint);
        // String requests are stored as they are; any other object is stored as its toString()
        // result.
        if (request instanceof String) {
            event.impl.metadata.addMetadata("Request Detail", "Request", request);
        } else {
            event.impl.metadata.addMetadata("Request Detail", "Request", request.toString());
        }
        // The response is serialized with the supplied Gson instance, so an object of any type is
        // recorded as JSON text.
        event.impl.metadata.addMetadata("Request Detail", "Response", gson.toJson(response));
        // A null or empty request ID adds no RequestID entry.
        if (!TextUtils.isEmpty(requestId)) {
            event.impl.metadata.addMetadata("Request Detail", "RequestID", requestId);
        }
        return true;
    }

}
