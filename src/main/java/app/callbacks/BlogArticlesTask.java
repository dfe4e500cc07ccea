/*
 * Runnable carrying the outcome of a blog article query: on success it reports the first result
 * with the paging cursor and next-page flag, and on failure it logs the query and response and
 * reports false.
 */
package app.callbacks;

import app.tasks.ShopRepository;

public final class BlogArticlesTask implements Runnable {
    public final boolean success;
    public final ResultListener callback;
    public final Object[] results;
    public final String cursor;
    public final boolean hasNextPage;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    public final com.shopify.buy3.GraphCallResult response;

    @Override
    public final void run() {
        // The success path reports only when the default Realm instance holds at least one shop
        // record; with none, run returns without calling the callback.
        if (this.success) {
            ShopRepository.findAll(io.realm.Realm.getDefaultInstance());
            if (ShopRepository.findAll(io.realm.Realm.getDefaultInstance()).size() > 0) {
                // Only results[0] is passed on, so a successful task needs a non-empty results
                // array.
                this.callback.onResult(true, this.results[0], this.cursor, this.hasNextPage);
            }
            return;
        }
        ApiLogger.logError(this.query, this.response, "Shopify", "getBlogArticleByIds", null);
        this.callback.onResult(false);
    }

    public BlogArticlesTask(boolean success, ResultListener callback, Object[] results, String cursor, boolean hasNextPage,
            com.shopify.buy3.Storefront.QueryRootQuery query, com.shopify.buy3.GraphCallResult response) {
        this.success = success;
        this.callback = callback;
        this.results = results;
        this.cursor = cursor;
        this.hasNextPage = hasNextPage;
        this.query = query;
        this.response = response;
    }
}
