/*
 * Swagger API callback for an up-vote on a review: success reports true with no arguments, and
 * failure logs the request with its key and reports false.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;
import java.util.Map;

public class VoteReviewCallback implements ApiCallback<Void> {

    public final ResultListener callback;
    public final VoteReviewRequest request;
    public final String key;

    public VoteReviewCallback(VoteReviewRequest request, String key, ResultListener callback) {
        this.request = request;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // The request body and key are logged against the productReviewVoteUp path before the
        // listener is told of the failure.
        ApiLogger.logError(this.request, e, "Cartwell", "/api/integration/productReviewVoteUp", key);
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
        callback.onResult(true);
    }

    /**
     * Upload and download progress are ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
