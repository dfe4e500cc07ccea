package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.CountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the raw call result to the main thread, where ProductFetchTask2 handles it with the
 * same counter and request code.
 */
public final class CheckoutLoadHandler implements Function1 {
    public final com.shopify.buy3.b_2.f8_2 handle;
    public final AtomicInteger counter;
    public final int requestCode;
    public final CountCallback target;

    public CheckoutLoadHandler(com.shopify.buy3.b_2.f8_2 c, AtomicInteger cnt, int rc, CountCallback t) {
        this.handle = c;
        this.counter = cnt;
        this.requestCode = rc;
        this.target = t;
    }

    @Override
    public final Object invoke(Object obj) {
        o8.b_2 response = (o8.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new ProductFetchTask2(response, handle, counter, requestCode, target));
        return Unit.INSTANCE;
    }
}
