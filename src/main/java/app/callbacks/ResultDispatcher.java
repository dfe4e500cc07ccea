/*
 * Receives a search result and re-posts it to the main looper as a CacheUpdateTask. The task
 * carries the success flag together with the controller, product list, count and flag captured at
 * construction; the results array is not passed on.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.realm.RealmList;

/**
 * Posts search results to the main thread for the cache update
 */
public final class ResultDispatcher implements ResultListener {

    public final ShopifyHelper controller;
    public final RealmList products;
    public final int count;
    public final boolean flag;

    public ResultDispatcher(ShopifyHelper controller, RealmList products, int count, boolean flag) {
        this.controller = controller;
        this.products = products;
        this.count = count;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        ShopifyHelper controller = this.controller;
        RealmList products = this.products;
        int count = this.count;
        boolean flag = this.flag;
        Handler handler;
        // A new Handler on the main looper lets onResult be called from any thread.
        handler = new Handler(Looper.getMainLooper());
        handler.post(new CacheUpdateTask(controller, success, products, count, flag));
    }

}
