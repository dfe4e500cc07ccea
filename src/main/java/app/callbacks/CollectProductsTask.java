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
 * only when this task belongs to the most recent request.
 */
public class CollectProductsTask implements Runnable {

    public final o8.b_2 checkoutSource;
    public final ArrayList products;
    public final AtomicInteger counter;
    /**
     * Compared with counter when the save finishes, not when the task is built.
     */
    public final int requestId;
    public final CountCallback resultCallback;

    public CollectProductsTask(
            o8.b_2 checkoutSource, ArrayList products,  AtomicInteger counter,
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
        List<com.shopify.buy3.b_2.i6_2> productEdges = ((com.shopify.buy3.b_2.e8_2)
                ((o8.b_2.b_3) checkoutSource).a.b)
                .r();

        // Appends to the list given by the caller, so any items already in it are saved with the
        // new ones.
        this.products.addAll(ProductMapper.mapProductEdges(
                productEdges,
                MatkitApplication.instance.productOptions));

        ArrayList products = this.products;
        io.realm.n0_2.b0();
        // When a newer request has changed counter, the products are still saved but
        // resultCallback is not notified.
        ShopRepository.saveProducts(products, new ResultCallback2() {
            @Override
            public void onResult(boolean status, @Nullable Object... results) {
                //Callback only for the last request.
                if(counter.incrementAndGet() == requestId){
                    resultCallback.onComplete(status);
                }
            }

        });
    }
}
