package app.callbacks;

import app.tasks.ProductsCallback;

/**
 * Same as ClearCallbackTask: every variant notifies the listener with all four arguments null.
 */
public final class ClearCallbackTaskAlt implements Runnable {
    public final int variant;
    public final ProductsCallback target;

    public ClearCallbackTaskAlt(ProductsCallback b, int i) {
        this.variant = i;
        this.target = b;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                target.onProductsLoaded(null, null, null, null);
                return;
            default:
                target.onProductsLoaded(null, null, null, null);
                return;
        }
    }
}
