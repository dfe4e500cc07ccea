package com.google.android.exoplayer2;

import com.shopify.buy3.b_2.j_2;
import com.shopify.buy3.b_2.k_2;

/**
 * The checkout's available shipping rates: ready, and each rate's handle, price and title.
 * m serves CheckoutQueryBuilder and n CheckoutQueryWriter.
 */
public final class q_2 implements k_2 {
    public static final q_2 m = new q_2();
    public static final q_2 n = new q_2();

    @Override
    public void a(j_2 rates) {
        rates.b("ready").b("shippingRates").a.append("{handle,priceV2{amount,currencyCode},title}");
    }
}
