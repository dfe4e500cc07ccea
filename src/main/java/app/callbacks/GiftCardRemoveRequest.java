package app.callbacks;

import com.matkit.MatkitApplication;

import graphql.GraphId;

/**
 * Variant 0 builds a node query for a checkout, and any other variant uses the appliedGiftCardId.
 * i() always builds the checkoutGiftCardRemoveV2 mutation for the current checkout.
 */
public final class GiftCardRemoveRequest implements com.shopify.buy3.b_2.g8_2, com.shopify.buy3.b_2.h6_2 {
    public final int variant;
    public final GraphId appliedGiftCardId;

    public GiftCardRemoveRequest(GraphId id, int i) {
        this.variant = i;
        if (i != 1) {
            this.appliedGiftCardId = id;
            return;
        }
        this.appliedGiftCardId = id;
    }

    @Override
    public void i(com.shopify.buy3.b_2.g6_2 leafQuery) {
        // Both IDs must be non-null; a null checkout or gift card ID throws before the
        // arguments are written.
        GraphId giftCardId = this.appliedGiftCardId;
        GraphId id = MatkitApplication.instance.checkout.getId();
        leafQuery.b("checkoutGiftCardRemoveV2");
        leafQuery.a.append("(appliedGiftCardId:");
        r8.g_2.a(leafQuery.a, giftCardId.id);
        leafQuery.a.append(",checkoutId:");
        r8.g_2.a(leafQuery.a, id.id);
        leafQuery.a.append(')');
        leafQuery.a.append('{');
        StringBuilder sb = leafQuery.a;
        androidx.constraintlayout.core.state.p_2.a(sb, androidx.constraintlayout.core.state.j_2.a(sb, "checkout", '{'),
                '}', ',', "checkoutUserErrors");
        androidx.constraintlayout.core.state.o_2.a(sb, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.a(sb, ',', "message", '}');
        leafQuery.a.append('}');
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 rootQueryVisitor) {
        switch (this.variant) {
            case 0:
                GraphId id = this.appliedGiftCardId;
                // Builds node(id:"...") with the Checkout fragment asking for orderStatusUrl and
                // ready. The '}' on sb closes the fragment and the next one closes the node.
                rootQueryVisitor.b("node");
                rootQueryVisitor.a.append("(id:");
                r8.g_2.a(rootQueryVisitor.a, id.id);
                rootQueryVisitor.a.append(')');
                rootQueryVisitor.a.append('{');
                StringBuilder sb = rootQueryVisitor.a;
                new com.shopify.buy3.b_2.j6_2(sb).c("Checkout");
                r8.g_2<com.shopify.buy3.b_2.a2_2> checkoutFragment = new com.shopify.buy3.b_2.a2_2(sb);
                checkoutFragment.b("orderStatusUrl");
                checkoutFragment.b("ready");
                sb.append('}');
                rootQueryVisitor.a.append('}');
                return;
            // Every variant other than 0 takes this branch.
            default:
                rootQueryVisitor.e(this.appliedGiftCardId, androidx.constraintlayout.core.state.h_2.n);
                return;
        }
    }
}
