package app.callbacks;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;

import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps the product edges of a Shopify response into the internal product
 * model, persists them and notifies the {@link CountCallback}, but
 * only once, when the last chunk of the batch fetch has been counted.
 */
public class CollectProductsTask implements Runnable {

    public final com.shopify.buy3.GraphCallResult checkoutSource;
    public final ArrayList products;
    public final AtomicInteger counter;
    /**
     * The number of chunks in the batch fetch; counter reaches it when the last one is counted.
     */
    public final int requestId;
    public final CountCallback resultCallback;

    public CollectProductsTask(
            com.shopify.buy3.GraphCallResult checkoutSource, ArrayList products,  AtomicInteger counter,
             int requestId, CountCallback resultCallback) {
        this.checkoutSource = checkoutSource;
        this.products = products;
        this.counter = counter;
        this.requestId = requestId;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        // The response must be a GraphSuccess; anything else throws ClassCastException out of run.
        List<com.shopify.buy3.Storefront.Node> productEdges = ((com.shopify.buy3.Storefront.QueryRoot)
                ((com.shopify.buy3.GraphCallResult.Success) checkoutSource).response.data)
                .getNodes();

        // Appends to the list given by the caller, so any items already in it are saved with the
        // new ones.
        this.products.addAll(ProductMapper.mapProductEdges(
                productEdges,
                MatkitApplication.instance.productOptions));

        ArrayList products = this.products;
        io.realm.Realm.getDefaultInstance();
        // counter is shared by every chunk of one batch fetch and counts this chunk once when its
        // save finishes (failed chunks are counted in CollectionsByIdsCallback).
        ShopRepository.saveProducts(products, new ResultListener() {
            @Override
            public void onResult(boolean status, @Nullable Object... results) {
                //Callback once, when the last chunk has been counted.
                if(counter.incrementAndGet() == requestId){
                    resultCallback.onComplete(status);
                }
            }

        });
    }
}
