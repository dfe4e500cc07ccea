package app.callbacks;

import java.util.List;

/**
 * Reports a failure to the callback. Mode 0 sends the first top-level error, and any other mode
 * sends the first checkoutUserErrors entry.
 */
public final class ResultDispatcher2 implements Runnable {
    public final AsyncCallback callback;
    public final o8.b_2 result;
    public final int mode;

    public ResultDispatcher2(AsyncCallback asyncCallback,o8.b_2 graphResponse,int mode) {
        this.mode = mode;
        this.callback = asyncCallback;
        this.result = graphResponse;
    }

    @Override
    public final void run() {
        // Both branches require a b_3 result with at least one error entry; otherwise the cast or
        // get(0) throws.
        switch (mode){
            case 0:

                this.callback.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) this.result).a.c.get(0)).a);
                return;
            default:
                this.callback.onComplete(false, ((com.shopify.buy3.b_2.e2_2) ((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) this.result).a.b).q().e("checkoutUserErrors")).get(0)).n());
                return;
        }
    }
}
