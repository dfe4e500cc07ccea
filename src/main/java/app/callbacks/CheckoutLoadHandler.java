package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.CountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the raw call result to the main thread, where ProductBatchResultTask handles it with the
 * same counter and request code.
 */
public final class CheckoutLoadHandler implements Function1 {
    public final com.shopify.buy3.Storefront.QueryRootQuery handle;
    public final AtomicInteger counter;
    public final int requestCode;
    public final CountCallback target;

    public CheckoutLoadHandler(com.shopify.buy3.Storefront.QueryRootQuery c, AtomicInteger cnt, int rc, CountCallback t) {
        this.handle = c;
        this.counter = cnt;
        this.requestCode = rc;
        this.target = t;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) obj;
        new Handler(Looper.getMainLooper()).post(new ProductBatchResultTask(response, handle, counter, requestCode, target));
        return Unit.INSTANCE;
    }
}
