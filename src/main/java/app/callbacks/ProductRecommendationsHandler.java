/*
 * Handles product recommendation query results. The constructor's parameter order sets the
 * variant. Variant 0 posts the raw result in a ShopifyResultSaveTask to the main looper, and
 * variant 1 processes it here. Variant 1 filters out tagged products and maps the rest with
 * ProductMapper.mapProduct, leaving out nulls. It saves them through
 * ShopRepository.saveRecommendations, with the callback wrapped in ForwardingResultCallback. A
 * failed call, GraphQL errors that cannot be ignored, or a missing or empty recommendation list
 * reports false.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.models.Product;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductRecommendationsHandler implements Function1 {
    public final int variant;
    public final ResultListener callback;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;

    /**
     * Callback-first order selects variant 0.
     */
    public ProductRecommendationsHandler(ResultListener callback, com.shopify.buy3.Storefront.QueryRootQuery query) {
        this.variant = 0;
        this.callback = callback;
        this.query = query;
    }

    /**
     * Query-first order selects variant 1; this is the only difference between the constructors.
     */
    public ProductRecommendationsHandler(com.shopify.buy3.Storefront.QueryRootQuery query, ResultListener callback) {
        this.variant = 1;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.variant) {
            case 0:
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                new Handler(Looper.getMainLooper()).post(new ShopifyResultSaveTask(response, callback, query));
                return Unit.INSTANCE;
            default:
                com.shopify.buy3.GraphCallResult response2 = (com.shopify.buy3.GraphCallResult) result;
                if (response2 instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) response2;
                    // Errors that isErrorIgnorable accepts fall through to normal handling of the
                    // data.
                    if (success.response.hasErrors && !ShopifyHelper.isErrorIgnorable(response2)) {
                        ApiLogger.logError(query, response2, "Shopify", "getProductRecommendationsById", null);
                        callback.onResult(false);
                    } else {
                        List recommendations = (List) ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).get("productRecommendations");
                        if (recommendations != null && recommendations.size() > 0) {
                            ArrayList validList = new ArrayList<>();
                            for (com.shopify.buy3.Storefront.Product recommendation : (List<com.shopify.buy3.Storefront.Product>) recommendations) {
                                // products carrying the Zakeke design tag are skipped
                                if (recommendation != null && !TextUtils.isEmpty(recommendation.getDescription())
                                        && (TextUtils.isEmpty(recommendation.getDescription()) || recommendation.getDescription().contains("zakeke-design-tag"))) {
                                    // Taken together, the test skips a product only when its
                                    // description is non-empty and contains the tag. For example,
                                    // "x zakeke-design-tag" is skipped, while an empty description
                                    // is kept.
                                    continue;
                                }
                                // Null recommendations pass the test above and are dropped in the
                                // mapping loop.
                                validList.add(recommendation);
                            }
                            io.realm.RealmList products = new io.realm.RealmList<>();
                            for (com.shopify.buy3.Storefront.Product item : (ArrayList<com.shopify.buy3.Storefront.Product>) validList) {
                                if (item != null) {
                                    Product mapped = ProductMapper.mapProduct(item);
                                    // Products the mapper returns as null are left out, so
                                    // products can be shorter than validList.
                                    if (mapped != null) {
                                        products.add(mapped);
                                    }
                                }
                            }
                            io.realm.Realm.getDefaultInstance();
                            // The caller is reached through the ForwardingResultCallback given to
                            // the save, not directly from here.
                            ShopRepository.saveRecommendations(products, new ForwardingResultCallback(callback));
                        } else {
                            // An absent or empty list reports false, and nothing is saved.
                            callback.onResult(false);
                        }
                    }
                } else {
                    ApiLogger.logError(query, response2, "Shopify", "getProductRecommendationsById", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
        }
    }
}
