package app.callbacks;

import android.app.Activity;

import data.ProductListListener;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;

import models.FilterModel;
import models.Product;

/**
 * Appends the products of a Shopify response to an existing product list
 * and notifies the listener; an empty response is reported directly.
 */
public final class ProductLoadTask implements Runnable {

    public final io.realm.x0_2 realmList;
    public final com.shopify.buy3.b_2.f2_2 productInput;
    public final Activity activity;
    public final String title;
    public final ProductListListener listener;
    public final FilterModel source;

    public ProductLoadTask(io.realm.x0_2 realmList,
                           com.shopify.buy3.b_2.f2_2 productInput,
                           Activity activity,
                           String title,
                           ProductListListener listener,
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
        io.realm.x0_2 writable = new io.realm.x0_2<>();
        if (realmList != null) {
            writable.addAll(realmList);
        }
        // Only a non-empty product list is mapped and stored. The copy and the raw input then go
        // to ProductInputResultCallback.
        if (productInput.n().n().size() > 0) {
            io.realm.x0_2<Product> released =
                    ProductMapper.mapProducts(productInput.n().n());

            io.realm.n0_2.b0();
            ShopRepository.storeProducts(
                    released,
                    new ProductInputResultCallback(
                            writable, productInput,
                            activity, title, listener,
                            source));
        } else {
            // A new empty list is reported here, not the copy of realmList, with
            // productInput.n().o().n() as the last argument.
            listener.onProductsLoaded(
                    new io.realm.x0_2<>(), null,
                    0, productInput.n().o().n());
        }
    }
}
