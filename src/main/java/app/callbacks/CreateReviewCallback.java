/*
 * Swagger API callback for a product review submission: failure logs the request with the key and
 * reports false, while success may record an analytics event for the product and then reports
 * true.
 */
package app.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.EventLogger;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.SettingsStore;
import com.matkit.base.util.UserStore;
import helpers.MapUtils;
import model.FeatureFlags;

public class CreateReviewCallback implements ApiCallback<Void> {

    public final ResultListener listener;
    public final CreateProductReviewRequest request;
    public final String key;
    public final String productId;

    public CreateReviewCallback(CreateProductReviewRequest request, String key, ResultListener listener, String productId) {
        this.request = request;
        this.key = key;
        this.listener = listener;
        this.productId = productId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // The request body and key go into the error log together with the endpoint path of the
        // review call.
        ApiLogger.logError(this.request, e, "Cartwell", "/api/integration/productReview", this.key);
        listener.onResult(false);
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
        UserStore.getInstance();
        SettingsStore.getInstance();
        // The product id is reformatted by AppUtils before it is used as the analytics entity id.
        String id = AppUtils.formatProductId(productId);
        // The event is logged only when analytics is enabled, but the listener is told true either
        // way.
        if (FeatureFlags.isAnalyticsEnabled()) {
            HashMap params = MapUtils.mapOf("entity", "product", "id", id);
            EventLogger.getInstance().logEvent("review_create", params);
        }
        listener.onResult(true);
    }

    /**
     * Progress reports are ignored for both directions.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
