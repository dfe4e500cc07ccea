/*
 * Writes a fixed checkout selection into the query text of the given CheckoutQuery writer. This
 * covers money fields as {amount,currencyCode} objects, applied gift cards, scalar flags, the
 * first discount application and shipping rates and address through shared definitions. It ends
 * with up to 250 line items. Nested selections are either appended by hand after startField or
 * built by sub-query objects over the same StringBuilder, so the output order follows the call
 * order exactly. Each argument list records the names it has used in its own set and throws if a
 * name repeats.
 */
package app.callbacks;

import java.util.HashSet;
import java.util.Set;

/**
 * Appends a GraphQL checkout selection to writer._queryBuilder; every opened brace must be closed in the same
 * order, or the query text is malformed.
 */
public class CheckoutQueryWriter implements com.shopify.buy3.Storefront.CheckoutQueryDefinition {
    @Override
    public void define(com.shopify.buy3.Storefront.CheckoutQuery writer) {
        writer.startField("lineItemsSubtotalPrice");
        // This money field's selection is appended by hand right after startField, so it must open
        // and close its own brace pair.
        writer._queryBuilder.append('{');
        writer._queryBuilder.append("amount").append(',').append("currencyCode");
        writer._queryBuilder.append('}');
        writer.startField("appliedGiftCards");
        writer._queryBuilder.append('{');
        StringBuilder giftCardSb;
        // This second writer shares writer._queryBuilder, so the gift card fields land inside the brace opened
        // just above.
        com.shopify.graphql.support.Query<com.shopify.buy3.Storefront.AppliedGiftCardQuery> fetcher = new com.shopify.buy3.Storefront.AppliedGiftCardQuery(giftCardSb = writer._queryBuilder);
        // Each gift card money field gets the same hand-written {amount,currencyCode} selection.
        // lastCharacters is a scalar and gets none.
        fetcher.startField("balanceV2");
        giftCardSb.append('{');
        giftCardSb.append("amount");
        giftCardSb.append(',').append("currencyCode").append('}');
        fetcher.startField("amountUsedV2");
        giftCardSb.append('{');
        giftCardSb.append("amount");
        giftCardSb.append(',').append("currencyCode").append('}');
        fetcher.startField("lastCharacters");
        fetcher.startField("presentmentAmountUsed");
        giftCardSb.append('{').append("amount").append(',').append("currencyCode").append('}');
        // Closes the appliedGiftCards brace that was opened before the gift card sub-query.
        writer._queryBuilder.append('}');
        // These fields are scalars, so no selection braces follow them.
        writer.startField("note");
        writer.startField("webUrl");
        writer.startField("email");
        writer.startField("taxesIncluded");
        writer.startField("taxExempt");
        writer.startField("requiresShipping");
        writer.startField("paymentDueV2");
        writer._queryBuilder.append('{');
        writer._queryBuilder.append("amount").append(',').append("currencyCode");
        writer._queryBuilder.append('}');
        writer.startField("subtotalPriceV2");
        writer._queryBuilder.append('{');
        writer._queryBuilder.append("amount").append(',').append("currencyCode");
        writer._queryBuilder.append('}');
        writer.startField("totalTaxV2");
        writer._queryBuilder.append('{');
        writer._queryBuilder.append("amount").append(',').append("currencyCode");
        writer._queryBuilder.append('}');
        writer.startField("ready");
        writer.startField("currencyCode");
        writer.startField("discountApplications");
        // sb and writer._queryBuilder are the same builder, so appends through either one land in
        // sequence.
        StringBuilder sb = writer._queryBuilder;
        Set<String> alreadyAppliedArguments = new HashSet<>();
        // Starts at 1, meaning no argument written. It is only read in the lineItems argument
        // block further down.
        int lineItemsArgsEmpty = 1;
        // discountFirst is the literal 1, so the else branch below never runs for discountApplications.
        Integer discountFirst = 1;
        int discountArgsEmpty;
        // Writes the "(first: n)" argument list; the closing parenthesis only follows a written argument
        if (discountFirst != null) {
            // The set is new for this argument list, so the check can only fail if first were
            // added twice within it.
            if (!alreadyAppliedArguments.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            sb.append('(').append("first").append(':');
            // The appended text reads discountApplications(first:1).
            writer._queryBuilder.append(discountFirst);
            discountArgsEmpty = 0;
        } else {
            discountArgsEmpty = 1;
        }
        if (discountArgsEmpty == 0) {
            sb.append(')');
        }
        // Opens the connection selection, which is closed after the edges and node braces. The
        // result reads discountApplications(first:1){edges{node{...}}}.
        writer._queryBuilder.append('{');
        StringBuilder discountEdgesSb = writer._queryBuilder;
        discountEdgesSb.append("edges");
        discountEdgesSb.append('{');
        app.discounts.DiscountApplicationDefinition discountDefinition = app.discounts.DiscountApplicationDefinition.INSTANCE;
        discountEdgesSb.append("node");
        discountEdgesSb.append('{');
        // The shared definition writes the discount application fields into the same builder,
        // between the node braces.
        discountDefinition.fields(new com.shopify.buy3.Storefront.DiscountApplicationQuery(discountEdgesSb));
        discountEdgesSb.append('}').append('}');
        writer._queryBuilder.append('}');
        writer.startField("totalPriceV2");
        writer._queryBuilder.append('{');
        writer._queryBuilder.append("amount").append(',').append("currencyCode");
        writer._queryBuilder.append('}');
        // Shipping rates and the address are written by the writer's own methods from shared
        // definition singletons, not by hand-appended braces.
        writer.availableShippingRates(ShippingRatesDefinition.INSTANCE);
        writer.shippingAddress(MailingAddressDefinition.INSTANCE);
        writer.startField("lineItems");
        StringBuilder lineItemsSb = writer._queryBuilder;
        Set<String> alreadyAppliedArguments2 = new HashSet<>();
        // The literal 250 means the argument is always written, giving lineItems(first:250).
        Integer lineItemFirst = 250;
        if (lineItemFirst != null) {
            if (!alreadyAppliedArguments2.add("first")) {
                throw new RuntimeException("Already specified argument " + "first");
            }
            lineItemsSb.append('(').append("first").append(':');
            writer._queryBuilder.append(lineItemFirst);
            lineItemsArgsEmpty = 0;
        }
        if (lineItemsArgsEmpty == 0) {
            lineItemsSb.append(')');
        }
        writer._queryBuilder.append('{');
        // The line item edge selection from LineItemsDefinition goes into the same builder, inside
        // the lineItems brace.
        new com.shopify.buy3.Storefront.CheckoutLineItemConnectionQuery(writer._queryBuilder).edges(app.lineitems.LineItemsDefinition.INSTANCE);
        writer._queryBuilder.append('}');
    }
}
