package app.callbacks;

import java.util.HashSet;
import java.util.Set;

/**
 * Appends a GraphQL checkout selection to writer.a; every opened brace must be closed in the same
 * order, or the query text is malformed.
 */
public class CheckoutQueryWriter implements com.shopify.buy3.b_2.b2_2 {
    @Override
    public void b(com.shopify.buy3.b_2.a2_2 writer) {
        writer.b("lineItemsSubtotalPrice");
        writer.a.append('{');
        androidx.constraintlayout.core.state.q_2.a(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("appliedGiftCards");
        writer.a.append('{');
        StringBuilder giftCardSb;
        // This second writer shares writer.a, so the gift card fields land inside the brace opened
        // just above.
        r8.g_2<com.shopify.buy3.b_2.d_2> fetcher = new com.shopify.buy3.b_2.d_2(giftCardSb = writer.a);
        fetcher.b("balanceV2");
        giftCardSb.append('{');
        giftCardSb.append("amount");
        androidx.constraintlayout.core.state.n_2.a(giftCardSb, ',', "currencyCode", '}');
        fetcher.b("amountUsedV2");
        giftCardSb.append('{');
        giftCardSb.append("amount");
        androidx.constraintlayout.core.state.n_2.a(giftCardSb, ',', "currencyCode", '}');
        fetcher.b("lastCharacters");
        fetcher.b("presentmentAmountUsed");
        androidx.constraintlayout.core.state.r_2.a(giftCardSb.append('{'), "amount", ',', "currencyCode", '}');
        // Closes appliedGiftCards.
        writer.a.append('}');
        writer.b("note");
        writer.b("webUrl");
        writer.b("email");
        writer.b("taxesIncluded");
        writer.b("taxExempt");
        writer.b("requiresShipping");
        writer.b("paymentDueV2");
        writer.a.append('{');
        androidx.constraintlayout.core.state.q_2.a(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("subtotalPriceV2");
        writer.a.append('{');
        androidx.constraintlayout.core.state.q_2.a(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("totalTaxV2");
        writer.a.append('{');
        androidx.constraintlayout.core.state.q_2.a(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("ready");
        writer.b("currencyCode");
        writer.b("discountApplications");
        StringBuilder sb = writer.a;
        // Each argument list keeps its own set, so "first" may appear once per field but on
        // several fields.
        Set<String> alreadyAppliedArguments = new HashSet<>();
        int lineItemsArgsEmpty = 1;
        // x is the literal 1, so the else branch below never runs for discountApplications.
        Integer x = 1;
        int discountArgsEmpty;
        // Writes the "(first: n)" argument list; the closing parenthesis only follows a written argument
        if (x != null) {
            if (!alreadyAppliedArguments.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.n_2.a(sb, '(', "first", ':');
            writer.a.append(x);
            discountArgsEmpty = 0;
        } else {
            discountArgsEmpty = 1;
        }
        if (discountArgsEmpty == 0) {
            sb.append(')');
        }
        writer.a.append('{');
        StringBuilder sb2 = writer.a;
        sb2.append("edges");
        sb2.append('{');
        app.discounts.DiscountApplicationDefinition discountDefinition = app.discounts.DiscountApplicationDefinition.INSTANCE;
        sb2.append("node");
        sb2.append('{');
        // The node's selection is written into the same builder sb2, between the node braces.
        discountDefinition.a(new com.shopify.buy3.b_2.b4_2(sb2));
        // Closes node, then edges.
        sb2.append('}').append('}');
        writer.a.append('}');
        writer.b("totalPriceV2");
        writer.a.append('{');
        androidx.constraintlayout.core.state.q_2.a(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.d(com.google.android.exoplayer2.q_2.n);
        writer.e(k3.c0_2.j);
        writer.b("lineItems");
        StringBuilder sb3 = writer.a;
        Set<String> alreadyAppliedArguments2 = new HashSet<>();
        // Requests up to 250 line items in one query.
        Integer lineItemFirst = 250;
        if (lineItemFirst != null) {
            if (!alreadyAppliedArguments2.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.n_2.a(sb3, '(', "first", ':');
            writer.a.append(lineItemFirst);
            lineItemsArgsEmpty = 0;
        }
        if (lineItemsArgsEmpty == 0) {
            sb3.append(')');
        }
        writer.a.append('{');
        new com.shopify.buy3.b_2.r1_2(writer.a).d(app.lineitems.LineItemsDefinition.INSTANCE);
        writer.a.append('}');
    }
}
