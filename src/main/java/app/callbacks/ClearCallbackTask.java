/*
 * Runnable that calls onProductsLoaded on its target with four null arguments. Both switch
 * branches make the same call, so the variant does not change what happens.
 */
package app.callbacks;

import app.tasks.ProductsCallback;

public final class ClearCallbackTask implements Runnable {
    public final int variant;
    public final ProductsCallback target;

    public ClearCallbackTask(ProductsCallback target, int variant) {
        this.variant = variant;
        this.target = target;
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
