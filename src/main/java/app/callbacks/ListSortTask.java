package app.callbacks;

import java.util.List;

import app.tasks.ShopRepository;

public final class ListSortTask implements Runnable {
    public final int mode;
    public final ResultListener callback;
    public final List list;

    @Override
    public final void run() {
        // Every mode reports success with the same list reference it was given.
        switch (this.mode) {
            case 0:
                this.callback.onResult(true, this.list);
                return;
            case 1: {
                List list = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareProducts(list);
                callback.onResult(true, list);
                return;
            }
            case 2: {
                List list = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareProductEdges(list);
                callback.onResult(true, list);
                return;
            }
            // Any mode other than 0, 1 or 2 is prepared as collections.
            default: {
                List list = this.list;
                ResultListener callback = this.callback;
                ShopRepository.prepareCollections(list);
                callback.onResult(true, list);
                return;
            }
        }
    }

    /**
     * This form always uses mode 0, so the list is passed on unprepared.
     */
    public ListSortTask(ResultListener callback, List list) {
        this.mode = 0;
        this.callback = callback;
        this.list = list;
    }

    public ListSortTask(List list, ResultListener callback, int mode) {
        this.mode = mode;
        // Both branches assign the same fields, so mode 2 is stored no differently.
        if (mode != 2) {
            this.list = list;
            this.callback = callback;
            return;
        }
        this.list = list;
        this.callback = callback;
    }
}
