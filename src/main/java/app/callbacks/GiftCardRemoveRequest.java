package app.callbacks;

import com.matkit.MatkitApplication;

import app.graphql.QueryBuilder;
import app.graphql.ResourceId;

/**
 * Variant 0 builds a node query for a checkout, and any other variant uses the appliedGiftCardId.
 * i() always builds the checkoutGiftCardRemoveV2 mutation for the current checkout.
 */
public final class GiftCardRemoveRequest implements com.shopify.buy3.b_2.g8_2, com.shopify.buy3.b_2.h6_2 {
    public final int variant;
    public final ResourceId appliedGiftCardId;

    public GiftCardRemoveRequest(ResourceId id, int i) {
        this.variant = i;
        if (i != 1) {
            this.appliedGiftCardId = id;
            return;
        }
        this.appliedGiftCardId = id;
    }

    @Override
    public void i(com.shopify.buy3.b_2.g6_2 leafQuery) {
        // Both IDs must be non-null; a null currentCheckout or gift card ID throws before the
        // arguments are written.
        ResourceId giftCardId = this.appliedGiftCardId;
        ResourceId id = MatkitApplication.instance.currentCheckout.getId();
        leafQuery.addField("checkoutGiftCardRemoveV2");
        leafQuery.builder.append("(appliedGiftCardId:");
        QueryBuilder.appendStringArgument(leafQuery.builder, giftCardId.value);
        leafQuery.builder.append(",checkoutId:");
        QueryBuilder.appendStringArgument(leafQuery.builder, id.value);
        leafQuery.builder.append(')');
        leafQuery.builder.append('{');
        StringBuilder sb = leafQuery.builder;
        androidx.constraintlayout.core.state.p_2.a(sb, androidx.constraintlayout.core.state.j_2.a(sb, "checkout", '{'),
                '}', ',', "checkoutUserErrors");
        androidx.constraintlayout.core.state.o_2.a(sb, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.a(sb, ',', "message", '}');
        leafQuery.builder.append('}');
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 rootQueryVisitor) {
        switch (this.variant) {
            case 0:
                ResourceId id = this.appliedGiftCardId;
                // Builds node(id:"...") with the Checkout fragment asking for orderStatusUrl and
                // ready. The '}' on sb closes the fragment and the next one closes the node.
                rootQueryVisitor.addField("node");
                rootQueryVisitor.builder.append("(id:");
                QueryBuilder.appendStringArgument(rootQueryVisitor.builder, id.value);
                rootQueryVisitor.builder.append(')');
                rootQueryVisitor.builder.append('{');
                StringBuilder sb = rootQueryVisitor.builder;
                new com.shopify.buy3.b_2.j6_2(sb).c("Checkout");
                QueryBuilder<com.shopify.buy3.b_2.a2_2> checkoutFragment = new com.shopify.buy3.b_2.a2_2(sb);
                checkoutFragment.addField("orderStatusUrl");
                checkoutFragment.addField("ready");
                sb.append('}');
                rootQueryVisitor.builder.append('}');
                return;
            // Every variant other than 0 takes this branch.
            default:
                rootQueryVisitor.e(this.appliedGiftCardId, androidx.constraintlayout.core.state.h_2.n);
                return;
        }
    }
}
