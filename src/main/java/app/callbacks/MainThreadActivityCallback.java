/*
 * Result listener that moves a product fetch result onto the main thread by posting a
 * ProductFetchTask built from the values captured at construction. The constructor chosen sets the
 * mode. onResult casts arg and extra back to the types that mode stored, so the two constructors
 * and the two branches must stay paired.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.tasks.ProductsCallback;
import models.FilterModel;

public final class MainThreadActivityCallback implements ResultListener {

    public final int mode;
    public final io.realm.RealmList store;
    public final Object arg;
    public final Activity activity;
    public final Object extra;
    public final ProductsCallback cache;
    public final FilterModel tracker;

    /**
     * Mode 1: arg is a Collection and extra is a String.
     */
    public MainThreadActivityCallback(io.realm.RealmList store, com.shopify.buy3.Storefront.Collection arg, Activity activity, String extra, ProductsCallback cache, FilterModel tracker) {
        this.mode = 1;
        this.store = store;
        this.arg = arg;
        this.activity = activity;
        this.extra = extra;
        this.cache = cache;
        this.tracker = tracker;
    }

    /**
     * Mode 0: arg is a ProductConnection and extra is a List. Note that tracker comes before cache here.
     */
    public MainThreadActivityCallback(io.realm.RealmList store, com.shopify.buy3.Storefront.ProductConnection arg, Activity activity, List extra, FilterModel tracker, ProductsCallback cache) {
        this.mode = 0;
        this.store = store;
        this.arg = arg;
        this.activity = activity;
        this.extra = extra;
        this.tracker = tracker;
        this.cache = cache;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes tracker before cache to the ProductFetchTask constructor, matching
                // its own constructor's order; mode 1 passes cache first.
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(success, arguments, this.store, (com.shopify.buy3.Storefront.ProductConnection) this.arg, this.activity, (List) this.extra, this.tracker, this.cache));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(success, arguments, this.store, (com.shopify.buy3.Storefront.Collection) this.arg, this.activity, (String) this.extra, this.cache, this.tracker));
                return;
        }
    }
}
