/*
 * Writes Storefront GraphQL text by appending directly to the query builders rather than through
 * typed field methods. The mutation side quotes both IDs into the argument list and then nests the
 * checkout selection from CheckoutQueryBuilder into the same builder. The root query side uses the
 * stored ID either as a checkout for a hand-written fragment or as a node ID for
 * PaymentNodeDefinition.
 */
package app.callbacks;

import com.matkit.MatkitApplication;

import com.shopify.graphql.support.ID;

/**
 * Variant 0 builds a node query for a checkout, and any other variant uses the appliedGiftCardId.
 * define(MutationQuery) always builds the checkoutGiftCardRemoveV2 mutation for the current checkout.
 */
public final class GiftCardRemoveRequest implements com.shopify.buy3.Storefront.QueryRootQueryDefinition, com.shopify.buy3.Storefront.MutationQueryDefinition {
    public final int variant;
    /**
     * Holds whatever ID the caller passed. Depending on the method and variant, it serves as a
     * gift card ID, a checkout ID or a node ID.
     */
    public final ID appliedGiftCardId;

    public GiftCardRemoveRequest(ID id, int variant) {
        this.variant = variant;
        // Both branches store the ID the same way, so the constructor's result does not depend on
        // the variant.
        if (variant != 1) {
            this.appliedGiftCardId = id;
            return;
        }
        this.appliedGiftCardId = id;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.MutationQuery leafQuery) {
        // Both IDs must be non-null; a null checkout or gift card ID throws before the
        // arguments are written.
        ID giftCardId = this.appliedGiftCardId;
        ID checkoutId = MatkitApplication.instance.checkout.getId();
        leafQuery.startField("checkoutGiftCardRemoveV2");
        // Arguments are written by hand, each ID quoted by appendQuotedString; IDs "a" and "b"
        // give (appliedGiftCardId:"a",checkoutId:"b").
        leafQuery._queryBuilder.append("(appliedGiftCardId:");
        com.shopify.graphql.support.Query.appendQuotedString(leafQuery._queryBuilder, giftCardId.id);
        leafQuery._queryBuilder.append(",checkoutId:");
        com.shopify.graphql.support.Query.appendQuotedString(leafQuery._queryBuilder, checkoutId.id);
        leafQuery._queryBuilder.append(')');
        leafQuery._queryBuilder.append('{');
        // sb is the same builder, so the nested checkout selection is written inline into the
        // mutation text.
        StringBuilder sb = leafQuery._queryBuilder;
        sb.append("checkout").append('{');
        new CheckoutQueryBuilder().define(new com.shopify.buy3.Storefront.CheckoutQuery(sb));
        // Closes the checkout selection and adds checkoutUserErrors with code, field and message.
        sb.append('}').append(',').append("checkoutUserErrors");
        sb.append('{').append("code").append(',').append("field");
        sb.append(',').append("message").append('}');
        // Closes the selection set opened after the arguments.
        leafQuery._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery rootQueryVisitor) {
        switch (this.variant) {
            case 0:
                ID checkoutId = this.appliedGiftCardId;
                rootQueryVisitor.startField("node");
                rootQueryVisitor._queryBuilder.append("(id:");
                com.shopify.graphql.support.Query.appendQuotedString(rootQueryVisitor._queryBuilder, checkoutId.id);
                rootQueryVisitor._queryBuilder.append(')');
                rootQueryVisitor._queryBuilder.append('{');
                StringBuilder sb = rootQueryVisitor._queryBuilder;
                // Starts a type condition on Checkout. The CheckoutQuery created next appends
                // orderStatusUrl and ready to the same builder, and the following '}' closes the
                // condition.
                new com.shopify.buy3.Storefront.NodeQuery(sb).onType("Checkout");
                com.shopify.graphql.support.Query<com.shopify.buy3.Storefront.CheckoutQuery> checkoutFragment = new com.shopify.buy3.Storefront.CheckoutQuery(sb);
                checkoutFragment.startField("orderStatusUrl");
                checkoutFragment.startField("ready");
                sb.append('}');
                rootQueryVisitor._queryBuilder.append('}');
                return;
            default:
                // PaymentNodeDefinition decides which fields are selected on the node.
                rootQueryVisitor.node(this.appliedGiftCardId, nodedefs.PaymentNodeDefinition.INSTANCE);
                return;
        }
    }
}
