/*
 * Relays a ResultListener result to the main thread. It posts a BlogArticlesTask that bundles the
 * success flag and results with the stored delegate, tag, refresh flag, query and response.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

public final class CallbackForwarder
implements ResultListener {
    public final ResultListener delegate;
    public final String tag;
    public final boolean forceRefresh;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    public final com.shopify.buy3.GraphCallResult response;

    @Override
    public final void onResult(boolean success, Object[] results) {
        // Nothing runs synchronously here: onResult returns before the delegate sees the result.
        new Handler(Looper.getMainLooper()).post(new BlogArticlesTask(success, delegate, results, tag, forceRefresh, query, response));
    }

    public CallbackForwarder(ResultListener delegate, String tag, boolean forceRefresh, com.shopify.buy3.Storefront.QueryRootQuery query, com.shopify.buy3.GraphCallResult response) {
        this.delegate = delegate;
        this.tag = tag;
        this.forceRefresh = forceRefresh;
        this.query = query;
        this.response = response;
    }
}
