/*
 * Receives the outcome of posting a notification's delivered status. A failure is logged twice:
 * once through ApiLogger with the service name, the endpoint path and the notification id, and
 * once to the Android log with the response body, headers and status. A success is only written to
 * the Android log, and progress events are ignored.
 */
package app.callbacks;

import android.util.Log;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

import java.util.List;
import java.util.Map;

public class NotificationPostCallback implements ApiCallback<Void> {

    private final NotificationEndpointsApi api;
    /**
     * Used only to tag the failure entry sent to ApiLogger.
     */
    private final String notificationId;

    public NotificationPostCallback(NotificationEndpointsApi api, String notificationId) {
        this.api = api;
        this.notificationId = notificationId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        ApiLogger.logError(api, e, "Marketly", "/api/notification/delivered/", notificationId);
        Log.i("notificationPost", e.responseBody + " - " + responseHeaders + " - " + statusCode);
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
        // result is typed Void, so it is always null; for a 200 reply the message reads
        // successnull - 200.
        Log.i("notificationPost", "success" + result + " - " + statusCode);

    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
