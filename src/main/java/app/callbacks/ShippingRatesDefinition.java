package app.callbacks;

import com.shopify.buy3.Storefront.AvailableShippingRatesQuery;
import com.shopify.buy3.Storefront.AvailableShippingRatesQueryDefinition;

/**
 * The checkout's available shipping rates: ready, and each rate's handle, price and title.
 */
public final class ShippingRatesDefinition implements AvailableShippingRatesQueryDefinition {
    public static final ShippingRatesDefinition INSTANCE = new ShippingRatesDefinition();

    @Override
    public void define(AvailableShippingRatesQuery rates) {
        rates.startField("ready").startField("shippingRates")._queryBuilder.append("{handle,priceV2{amount,currencyCode},title}");
    }
}
