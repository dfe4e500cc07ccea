/*
 * Builds the Storefront GraphQL selection for a checkout by appending text to the one
 * StringBuilder owned by the CheckoutQuery. Scalar fields are requested through startField. Money,
 * address, shipping and connection fields open a brace, write their subfields and close it again,
 * sometimes through helper query objects or shared definitions that are handed that same builder.
 * Nothing is buffered separately, so the order of calls in define is the order of the query text,
 * and each brace must close before the next sibling field starts.
 */
package app.callbacks;

import app.discounts.DiscountApplicationDefinition;
import app.lineitems.LineItemsDefinition;
import com.shopify.buy3.Storefront.CheckoutQuery;
import com.shopify.buy3.Storefront.CheckoutQueryDefinition;
import com.shopify.buy3.Storefront.DiscountApplicationQuery;
import com.shopify.buy3.Storefront.AppliedGiftCardQuery;
import com.shopify.buy3.Storefront.MailingAddressQuery;
import com.shopify.buy3.Storefront.CheckoutLineItemConnectionQuery;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes the whole checkout selection into query._queryBuilder. Every nested builder wraps that same
 * StringBuilder, so output follows call order and each '{' must close before the next field.
 */
public class CheckoutQueryBuilder implements CheckoutQueryDefinition {
    /**
     * Runs as one straight pass with no choices made from input: the only branches test the
     * connection arguments, and those are fixed at 1 and 250.
     */
    @Override
    public void define(CheckoutQuery query) {
        // Every money field here gets the same hand-written pair, so this block yields
        // lineItemsSubtotalPrice followed by {amount,currencyCode}.
        query.startField("lineItemsSubtotalPrice");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');

        query.startField("appliedGiftCards");
        query._queryBuilder.append('{');
        // This is query._queryBuilder itself, not a copy, so the gift-card fields land inside the braces
        // opened above.
        StringBuilder giftCardBuilder = query._queryBuilder;
        // The gift-card query object only supplies startField for its nested fields; the braces
        // around balanceV2, amountUsedV2 and presentmentAmountUsed are written by hand on the
        // shared builder.
        AppliedGiftCardQuery giftCardQuery = new AppliedGiftCardQuery(giftCardBuilder);
        giftCardQuery.startField("balanceV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount").append(',').append("currencyCode").append('}');
        giftCardQuery.startField("amountUsedV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount").append(',').append("currencyCode").append('}');
        giftCardQuery.startField("lastCharacters");
        giftCardQuery.startField("presentmentAmountUsed");
        giftCardBuilder.append('{').append("amount").append(',').append("currencyCode").append('}');
        // Closes the appliedGiftCards brace. giftCardBuilder and query._queryBuilder are the same
        // object, so either name closes the same text.
        query._queryBuilder.append('}');

        query.startField("customAttributes");
        query._queryBuilder.append('{');
        query._queryBuilder.append("key").append(',').append("value");
        query._queryBuilder.append('}');

        query.startField("note");
        query.startField("webUrl");
        query.startField("email");
        query.startField("taxesIncluded");
        query.startField("taxExempt");
        query.startField("requiresShipping");

        query.startField("paymentDueV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');

        query.startField("subtotalPriceV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');

        query.startField("totalTaxV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');

        query.startField("ready");
        query.startField("currencyCode");

        // discountApplications(first: 1)
        query.startField("discountApplications");
        StringBuilder discountArgs = query._queryBuilder;
        // A fresh set for each argument list catches a repeated argument name; since first is
        // added only once, the add always succeeds here.
        Set<String> discountArgNames = new HashSet<>();
        Integer discountFirst = 1;
        boolean discountArgsEmpty;
        // discountFirst is fixed at 1, so this branch always runs and writes (first:1), and the
        // closing parenthesis below is always added.
        if (discountFirst != null) {
            if (!discountArgNames.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            discountArgs.append('(').append("first").append(':');
            query._queryBuilder.append(discountFirst);
            discountArgsEmpty = false;
        } else {
            discountArgsEmpty = true;
        }
        if (!discountArgsEmpty) {
            discountArgs.append(')');
        }
        query._queryBuilder.append('{');
        // Opens the edges and node levels of the connection; the node fields come from the shared
        // DiscountApplicationDefinition.
        query._queryBuilder.append("edges").append('{').append("node").append('{');
        DiscountApplicationDefinition.INSTANCE.fields(new DiscountApplicationQuery(query._queryBuilder));
        // Closes node and then edges; the next append closes discountApplications, matching the
        // three braces opened above.
        query._queryBuilder.append('}').append('}');
        query._queryBuilder.append('}');

        query.startField("totalPriceV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');

        query.availableShippingRates(ShippingRatesDefinition.INSTANCE);

        query.startField("shippingAddress");
        query._queryBuilder.append('{');
        // addressQuery also appends to query._queryBuilder, so these fields nest inside the shippingAddress
        // braces.
        MailingAddressQuery addressQuery = new MailingAddressQuery(query._queryBuilder);
        addressQuery.startField("formattedArea");
        addressQuery.startField("company");
        addressQuery.startField("address1");
        addressQuery.startField("countryCodeV2");

        addressQuery.startField("address2");
        addressQuery.startField("city");
        addressQuery.startField("province");
        addressQuery.startField("country");

        addressQuery.startField("zip");
        addressQuery.startField("firstName");
        addressQuery.startField("lastName");
        addressQuery.startField("name");

        addressQuery.startField("phone");

        // Closes shippingAddress. Every address field before it goes through addressQuery on the
        // shared builder, so all of them stay inside these braces.
        query._queryBuilder.append('}');

        query.startField("availableShippingRates");
        query._queryBuilder.append('{');
        // Writes ready,shippingRates{handle,priceV2{amount,currencyCode},title} in one chain. The
        // chain closes its own two inner braces, and the append after it closes
        // availableShippingRates.
        query._queryBuilder.append("ready").append(',').append("shippingRates")
                .append('{').append("handle").append(',').append("priceV2")
                .append('{').append("amount").append(',').append("currencyCode")
                .append('}').append(',').append("title")
                .append('}')
        ;
        query._queryBuilder.append('}');
        query.startField("shippingLine");
        query._queryBuilder.append('{');
        // shippingLine gets the same handle, price and title fields as each shipping rate, but
        // without the list around them.
        query._queryBuilder.append("handle").append(',').append("priceV2")
                .append('{').append("amount").append(',').append("currencyCode")
                .append('}').append(',').append("title")
        ;
        query._queryBuilder.append('}');

        // lineItems(first: 250)
        query.startField("lineItems");
        StringBuilder lineItemArgs = query._queryBuilder;
        Set<String> lineItemArgNames = new HashSet<>();
        // Fixed at 250, so the lineItems argument list is always (first:250).
        Integer lineItemFirst = 250;
        boolean lineItemArgsEmpty;
        if (lineItemFirst != null) {
            if (!lineItemArgNames.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            lineItemArgs.append('(').append("first").append(':');
            query._queryBuilder.append(lineItemFirst);
            lineItemArgsEmpty = false;
        } else {
            lineItemArgsEmpty = true;
        }
        if (!lineItemArgsEmpty) {
            lineItemArgs.append(')');
        }
        // This brace pair must enclose everything the CheckoutLineItemConnectionQuery writes for lineItems.
        query._queryBuilder.append('{');
        // The line-item connection writes its edges selection from LineItemsDefinition into the
        // shared builder, between the braces around it.
        new CheckoutLineItemConnectionQuery(query._queryBuilder).edges(LineItemsDefinition.INSTANCE);
        query._queryBuilder.append('}');
    }
}
