/*
 * Runs on a handler and delivers a list to a ResultListener with success set to true. It first
 * prepares the list by mode: 0 passes it unchanged, 1 prepares it as products and 2 as product
 * edges through ShopRepository. Any other mode prepares it as collections. The two-argument
 * constructor fixes mode 0.
 */
package app.callbacks;

import java.util.List;

import app.tasks.ShopRepository;

public final class ListSortTask implements Runnable {
    public final int mode;
    public final ResultListener callback;
    public final List list;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The list is passed as a single varargs element, so the listener finds it at
                // results[0].
                this.callback.onResult(true, this.list);
                return;
            case 1: {
                List products = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareProducts(products);
                callback.onResult(true, products);
                return;
            }
            case 2: {
                List productEdges = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareProductEdges(productEdges);
                callback.onResult(true, productEdges);
                return;
            }
            // Any mode other than 0, 1 or 2 lands here, so an unexpected mode treats the list as
            // collections.
            default: {
                List collections = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareCollections(collections);
                callback.onResult(true, collections);
                return;
            }
        }
    }

    public ListSortTask(ResultListener callback, List list) {
        this.mode = 0;
        this.callback = callback;
        this.list = list;
    }

    public ListSortTask(List list, ResultListener callback, int mode) {
        this.mode = mode;
        if (mode != 2) {
            this.list = list;
            this.callback = callback;
            return;
        }
        this.list = list;
        this.callback = callback;
    }
}
