/*
 * Swagger API callback for one page of product reviews: a non-null response is reported as success
 * with the wrapper, while an API failure or an empty body is reported as false.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.List;
import java.util.Map;

import models.ReviewSortKey;

public class ReviewPageCallback implements ApiCallback<ProductReviewResponseWrapper> {
    public final String productId;
    public final int page;
    public final ReviewSortKey sortKey;
    public final ResultListener callback;
    public final String tag;

    public ReviewPageCallback(String productId, int page, ReviewSortKey sortKey, String tag, ResultListener callback) {
        this.productId = productId;
        this.page = page;
        this.sortKey = sortKey;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // The log context joins id, page and sort key with no separator after the page and sortKey
        // labels; product 42, page 3 gives "shopifyProductId:42, page3,sortKey" followed by the
        // key's string form.
        ApiLogger.logError("shopifyProductId:" + productId + ", page" + page + ",sortKey" + sortKey, e, "Cartwell", "/api/integration/productReviewPaginated", this.tag);
        callback.onResult(false);
    }

    @Override
    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map<String, List<String>> responseHeaders) {
        // A null body counts as failure, so listeners never receive a null wrapper.
        if (null != result) {
            callback.onResult(true, result);
        } else {
            callback.onResult(false);
        }
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
