package app.discounts;

import com.shopify.buy3.b_2.b4_2;

/**
 * A discount application's selection after its __typename: target type, allocation method, value
 * (money or percentage, typed), and the code with "applicable" or the title, by kind.
 */
public final class DiscountApplicationDefinition {
    public static final DiscountApplicationDefinition INSTANCE = new DiscountApplicationDefinition();

    public void a(b4_2 discount) {
        discount.b("targetType").b("allocationMethod").b("value").a
                .append("{__typename,... on MoneyV2{amount,currencyCode},... on PricingPercentageValue{percentage}}");
        discount.b("... on DiscountCodeApplication{code,applicable}");
        discount.b("... on AutomaticDiscountApplication{title}");
    }
}
