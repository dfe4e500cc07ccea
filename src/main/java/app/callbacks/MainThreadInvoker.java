package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.Storefront.QueryRootQuery;

import app.tasks.CountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that hands a GraphResponse to ProductResultSaveTask on the main looper and returns Unit
 * right away, before the task runs.
 */
public final class MainThreadInvoker implements Function1 {

    public final int mode;
    public final QueryRootQuery callback;
    public final CountCallback target;

    public MainThreadInvoker(QueryRootQuery callback, CountCallback target, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        // Each mode posts the task with its own variant number on the main thread
        switch (this.mode) {
            // The mapping is crossed: mode 0 posts variant 1 and mode 1 posts variant 0. Every
            // other mode posts variant 2.
            case 0:
                // The cast runs on the calling thread, so a non-GraphResponse fails there rather
                // than on the main thread.
                new Handler(Looper.getMainLooper()).post(new ProductResultSaveTask((com.shopify.buy3.GraphCallResult) result, this.callback, this.target, 1));
                return Unit.INSTANCE;
            case 1:
                new Handler(Looper.getMainLooper()).post(new ProductResultSaveTask((com.shopify.buy3.GraphCallResult) result, this.callback, this.target, 0));
                return Unit.INSTANCE;
            default:
                new Handler(Looper.getMainLooper()).post(new ProductResultSaveTask((com.shopify.buy3.GraphCallResult) result, this.callback, this.target, 2));
                return Unit.INSTANCE;
        }
    }
}
