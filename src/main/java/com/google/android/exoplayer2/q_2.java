package com.google.android.exoplayer2;

import com.shopify.buy3.Storefront.AvailableShippingRatesQuery;
import com.shopify.buy3.Storefront.AvailableShippingRatesQueryDefinition;

/**
 * The checkout's available shipping rates: ready, and each rate's handle, price and title.
 */
public final class q_2 implements AvailableShippingRatesQueryDefinition {
    public static final q_2 m = new q_2();

    @Override
    public void define(AvailableShippingRatesQuery rates) {
        rates.startField("ready").startField("shippingRates")._queryBuilder.append("{handle,priceV2{amount,currencyCode},title}");
    }
}
