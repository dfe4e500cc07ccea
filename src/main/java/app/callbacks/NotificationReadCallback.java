/*
 * Receives the outcome of a Swagger-client API call for a notification. It keeps the notification
 * id and shop domain so that a failure can be logged with them. Progress events are ignored, and a
 * success does nothing further.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback {
    public final String notificationId;
    public final String shopDomain;

    public NotificationReadCallback(ApiHelper activity,
                                    String notificationId,
                                    String shop) {
        this.notificationId = notificationId;
        this.shopDomain = shop;
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // The failure is logged under the notification-read path, with the id in the message and
        // the shop domain as context. The callback reports no other outcome.
        ApiLogger.logError("notificationId:" + notificationId,
                e,
                "Storewave",
                "/api/notification/read/",
                shopDomain);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        Void registerResult = (Void) result;
    }
}
