/*
 * Turns the backend's review summary for one product into a ReviewSummary for a ResultListener. A
 * failure is logged with the product id and reported as false with no payload. A success always
 * reports true with a summary, even when the body is null.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import model.ReviewSummary;

import java.util.List;
import java.util.Map;

public class ProductReviewSummaryCallback  implements ApiCallback<ProductReviewSummaryDto> {
    public final String shopifyProductId;
    public final String endpointTag;
    public final ResultListener callback;


    public ProductReviewSummaryCallback(String shopifyProductId, String endpointTag, ResultListener callback){
        this.shopifyProductId=shopifyProductId;
        this.endpointTag=endpointTag;
        this.callback=callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        ApiLogger.logError("shopifyProductId:"+shopifyProductId, e, "AppBackend", "/api/integration/productReviewSummary", endpointTag);
        this.callback.onResult(false);
    }

    @Override
    public void onSuccess(ProductReviewSummaryDto result, int statusCode, Map<String, List<String>> responseHeaders) {
        // These defaults stand for a null body: rating 0 and count 0.
        ReviewSummary filteredResult=new ReviewSummary();
        filteredResult.averageRating=0F;
        filteredResult.reviewCount=0L;
        if (result!=null) {
            filteredResult=new ReviewSummary();
            // The average is narrowed to float, and a null average becomes 0, while the count is
            // copied without a default.
            filteredResult.averageRating=(result.getAverageRating()!=null?result.getAverageRating().floatValue():0F);
            filteredResult.reviewCount=(result.getReviewCount());
        }
        this.callback.onResult(true,filteredResult);
    }

    /**
     * Progress callbacks do nothing.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
