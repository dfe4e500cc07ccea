package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an asynchronous backend call.
 *
 * @param <T> the type of the response body
 */
public interface ApiCallback<T> {
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    /** Upload progress. */
    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    /** Download progress. */
    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
