/*
 * Takes a successful Shopify nodes query and maps its nodes into product models using the
 * application's product options. It appends them to a list the caller supplies, saves that whole
 * list through ShopRepository and reports the save status to a CountCallback. checkoutSource must
 * be a GraphCallResult.Success whose data is a QueryRoot, otherwise the casts in run throw
 * ClassCastException.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;

import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the product edges of a Shopify response into the internal product
 * model, persists them and then notifies the {@link CountCallback}.
 */
public class CollectProductsCallbackTask implements Runnable {

    public final com.shopify.buy3.GraphCallResult checkoutSource;
    public final ArrayList products;
    public final CountCallback resultCallback;

    public CollectProductsCallbackTask(
            com.shopify.buy3.GraphCallResult checkoutSource, ArrayList products,
             CountCallback resultCallback) {
        this.checkoutSource = checkoutSource;
        this.products = products;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        List<com.shopify.buy3.Storefront.Node> productEdges = ((com.shopify.buy3.Storefront.QueryRoot)
                ((com.shopify.buy3.GraphCallResult.Success) checkoutSource).response.data)
                .getNodes();

        // The caller's list is changed in place, so the caller sees the mapped products after run,
        // and anything already in the list is saved again along with them.
        this.products.addAll(ProductMapper.mapProductEdges(
                productEdges,
                MatkitApplication.instance.productOptions));

        ArrayList products = this.products;
        io.realm.Realm.getDefaultInstance();
        ShopRepository.saveProducts(products, new ResultListener() {
            @Override
            public void onResult(boolean status, @Nullable Object... results) {
                // Only the save status is forwarded; the callback gets no product payload.
                resultCallback.onComplete(status);
            }
        });
    }
}
