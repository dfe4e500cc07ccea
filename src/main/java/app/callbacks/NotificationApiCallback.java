/*
 * Receives a paginated notification list from the generated Swagger API client and delivers it on
 * the Android main thread by posting a NotificationResultTask that carries the result, the
 * listener and the page number. Failures call the listener directly with false and no values, on
 * whichever thread the client invokes onFailure.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

import notifications.NotificationResultTask;

public class NotificationApiCallback implements ApiCallback<NotificationListPaginatedDto> {
    public final ResultListener callback;
    /**
     * page is not read here; it is only handed on to NotificationResultTask.
     */
    public final int page;
    public NotificationApiCallback(ResultListener callback, int page) { this.callback = callback; this.page = page; }
    /**
     * A failure reports false to the callback.
     */
    @Override public void onFailure(ApiException e, int statusCode, Map responseHeaders) { callback.onResult(false); }
    @Override
    public void onSuccess(NotificationListPaginatedDto result, int statusCode, Map responseHeaders) {
        new Handler(Looper.getMainLooper()).post(new NotificationResultTask(result, callback, page));
    }
    @Override public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}
    @Override public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
}
