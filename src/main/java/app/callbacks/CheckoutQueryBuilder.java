package app.callbacks;

import app.discounts.DiscountApplicationDefinition;
import app.lineitems.LineItemsDefinition;
import com.shopify.buy3.b_2.a2_2;
import com.shopify.buy3.b_2.b2_2;
import com.shopify.buy3.b_2.b4_2;
import com.shopify.buy3.b_2.d_2;
import com.shopify.buy3.b_2.k5_2;
import com.shopify.buy3.b_2.r1_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes the whole checkout selection into query.a. Every nested builder wraps that same
 * StringBuilder, so output follows call order and each '{' must close before the next field.
 */
public class CheckoutQueryBuilder implements b2_2 {
    @Override
    public void b(a2_2 query) {
        query.b("lineItemsSubtotalPrice");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');

        query.b("appliedGiftCards");
        query.a.append('{');
        // This is query.a itself, not a copy, so the gift-card fields land inside the braces
        // opened above.
        StringBuilder giftCardBuilder = query.a;
        d_2 giftCardQuery = new d_2(giftCardBuilder);
        giftCardQuery.b("balanceV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount").append(',').append("currencyCode").append('}');
        giftCardQuery.b("amountUsedV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount").append(',').append("currencyCode").append('}');
        giftCardQuery.b("lastCharacters");
        giftCardQuery.b("presentmentAmountUsed");
        giftCardBuilder.append('{').append("amount").append(',').append("currencyCode").append('}');
        query.a.append('}');

        query.b("customAttributes");
        query.a.append('{');
        query.a.append("key").append(',').append("value");
        query.a.append('}');

        query.b("note");
        query.b("webUrl");
        query.b("email");
        query.b("taxesIncluded");
        query.b("taxExempt");
        query.b("requiresShipping");

        query.b("paymentDueV2");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');

        query.b("subtotalPriceV2");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');

        query.b("totalTaxV2");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');

        query.b("ready");
        query.b("currencyCode");

        // discountApplications(first: 1)
        query.b("discountApplications");
        StringBuilder discountArgs = query.a;
        Set<String> discountArgNames = new HashSet<>();
        // The argument list is written only when this is non-null. The name set throws if "first"
        // is given twice. With 1 the text is "(first:1)" before the selection.
        Integer discountFirst = 1;
        boolean discountArgsEmpty;
        if (discountFirst != null) {
            if (!discountArgNames.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            discountArgs.append('(').append("first").append(':');
            query.a.append(discountFirst);
            discountArgsEmpty = false;
        } else {
            discountArgsEmpty = true;
        }
        if (!discountArgsEmpty) {
            discountArgs.append(')');
        }
        query.a.append('{');
        // Connection fields select through edges{node{...}}. The two braces below close node and
        // edges, and the next one closes discountApplications.
        query.a.append("edges").append('{').append("node").append('{');
        DiscountApplicationDefinition.INSTANCE.a(new b4_2(query.a));
        query.a.append('}').append('}');
        query.a.append('}');

        query.b("totalPriceV2");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');

        query.d(com.google.android.exoplayer2.q_2.m);

        query.b("shippingAddress");
        query.a.append('{');
        // addressQuery also appends to query.a, so these fields nest inside the shippingAddress
        // braces.
        k5_2 addressQuery = new k5_2(query.a);
        addressQuery.b("formattedArea");
        addressQuery.b("company");
        addressQuery.b("address1");
        addressQuery.b("countryCodeV2");

        addressQuery.b("address2");
        addressQuery.b("city");
        addressQuery.b("province");
        addressQuery.b("country");

        addressQuery.b("zip");
        addressQuery.b("firstName");
        addressQuery.b("lastName");
        addressQuery.b("name");

        addressQuery.b("phone");

        query.a.append('}');

        query.b("availableShippingRates");
        query.a.append('{');
        query.a.append("ready").append(',').append("shippingRates")
                .append('{').append("handle").append(',').append("priceV2")
                .append('{').append("amount").append(',').append("currencyCode")
                .append('}').append(',').append("title")
                .append('}')
        ;
        query.a.append('}');
        query.b("shippingLine");
        query.a.append('{');
        query.a.append("handle").append(',').append("priceV2")
                .append('{').append("amount").append(',').append("currencyCode")
                .append('}').append(',').append("title")
        ;
        query.a.append('}');

        // lineItems(first: 250)
        query.b("lineItems");
        StringBuilder lineItemArgs = query.a;
        Set<String> lineItemArgNames = new HashSet<>();
        // Follows the same rules as discountApplications: 250 produces "(first:250)".
        Integer lineItemFirst = 250;
        boolean lineItemArgsEmpty;
        if (lineItemFirst != null) {
            if (!lineItemArgNames.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            lineItemArgs.append('(').append("first").append(':');
            query.a.append(lineItemFirst);
            lineItemArgsEmpty = false;
        } else {
            lineItemArgsEmpty = true;
        }
        if (!lineItemArgsEmpty) {
            lineItemArgs.append(')');
        }
        // This brace pair must enclose everything the r1_2 builder writes for lineItems.
        query.a.append('{');
        new r1_2(query.a).d(LineItemsDefinition.INSTANCE);
        query.a.append('}');
    }
}
