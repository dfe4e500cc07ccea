/*
 * Receives the outcome of an API client call and moves it onto the main thread. A failure posts
 * InitialDataFallbackTask with the exception, tag and status code. A success posts
 * InitialDataApplyTask with the result. Upload and download progress events are ignored.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

public class ApiResultCallback implements ApiCallback {
    public final String tag;
    public final ShopifyHelper owner;

    public ApiResultCallback(ShopifyHelper owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        new Handler(Looper.getMainLooper()).post(new InitialDataFallbackTask(this, e, this.tag, statusCode));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // The cast throws ClassCastException if the call returns anything other than an
        // InitialDataConfigDto.
        new Handler(Looper.getMainLooper()).post(new InitialDataApplyTask(this, (InitialDataConfigDto) result));
    }
}
