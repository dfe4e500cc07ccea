/*
 * Receives the product review sort options from the backend API and passes them on through a
 * ResultListener. A failure is logged under contextTag and reported as false with the exception
 * and status code. On success, each string is wrapped in one SortOption, in the same order.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import model.SortOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductReviewSortOptionsCallback implements ApiCallback<List<String>> {
    public final String contextTag;
    public final ResultListener callback;

    public ProductReviewSortOptionsCallback(String contextTag, ResultListener callback){
        this.contextTag=contextTag;
        this.callback=callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        ApiLogger.logError("",e, "AppBackend", "/api/integration/productReview/sortOptions", contextTag);
        this.callback.onResult(false,e,statusCode);
    }

    @Override
    public void onSuccess(List<String> result, int statusCode, Map<String, List<String>> responseHeaders) {
        List<SortOption> filteredResults=new ArrayList<>();
        // A null or empty result still reports success, with an empty list.
        if (result!=null) {
            if (result.size()>0) {
                for (String data : result) {
                    filteredResults.add(new SortOption(data));
                }
            }
        }
        this.callback.onResult(true,filteredResults);
    }

    /**
     * Upload and download progress updates are ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
