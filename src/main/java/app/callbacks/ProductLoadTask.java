package app.callbacks;

import android.app.Activity;

import app.tasks.ProductsCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;

import models.FilterModel;
import app.models.Product;

/**
 * Appends the products of a Shopify response to an existing product list
 * and notifies the listener; an empty response is reported directly.
 */
public final class ProductLoadTask implements Runnable {

    public final io.realm.RealmList realmList;
    public final com.shopify.buy3.Storefront.Collection productInput;
    public final Activity activity;
    public final String title;
    public final ProductsCallback listener;
    public final FilterModel source;

    public ProductLoadTask(io.realm.RealmList realmList,
                           com.shopify.buy3.Storefront.Collection productInput,
                           Activity activity,
                           String title,
                           ProductsCallback listener,
                           FilterModel source) {
        this.realmList = realmList;
        this.productInput = productInput;
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void run() {
        // realmList is copied, never changed. A null realmList starts the copy empty.
        io.realm.RealmList writable = new io.realm.RealmList<>();
        if (realmList != null) {
            writable.addAll(realmList);
        }
        // Only a non-empty product list is mapped and stored. The copy and the raw input then go
        // to MainThreadActivityCallback.
        if (productInput.getProducts().getEdges().size() > 0) {
            io.realm.RealmList<Product> released =
                    ProductMapper.mapProducts(productInput.getProducts().getEdges());

            io.realm.Realm.getDefaultInstance();
            ShopRepository.storeProducts(
                    released,
                    new MainThreadActivityCallback(
                            writable, productInput,
                            activity, title, listener,
                            source));
        } else {
            // A new empty list is reported here, not the copy of realmList, with
            // productInput.getProducts().getPageInfo().getHasNextPage() as the last argument.
            listener.onProductsLoaded(
                    new io.realm.RealmList<>(), null,
                    0, productInput.getProducts().getPageInfo().getHasNextPage());
        }
    }
}
