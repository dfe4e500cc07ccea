package app.discounts;

import com.shopify.buy3.Storefront.DiscountApplicationQuery;

/**
 * A discount application's selection after its __typename: target type, allocation method, value
 * (money or percentage, typed), and the code with "applicable" or the title, by kind.
 */
public final class DiscountApplicationDefinition {
    public static final DiscountApplicationDefinition INSTANCE = new DiscountApplicationDefinition();

    public void fields(DiscountApplicationQuery discount) {
        discount.startField("targetType").startField("allocationMethod").startField("value")._queryBuilder
                .append("{__typename,... on MoneyV2{amount,currencyCode},... on PricingPercentageValue{percentage}}");
        discount.startField("... on DiscountCodeApplication{code,applicable}");
        discount.startField("... on AutomaticDiscountApplication{title}");
    }
}
