package handledefs;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;
import com.shopify.buy3.Storefront.MutationQueryDefinition;
import com.shopify.buy3.Storefront.MailingAddressQuery;

import updatedefs.CheckoutMutationDefinition;

/**
 * One string argument, several operations. As a query: the customer of the access token value
 * with its default and first address. As a mutation: mode 2 renews the customer access token
 * value, mode 3 applies the discount code value to the current checkout, any other mode sets the
 * current checkout's e-mail to value.
 */
public final class CustomerStringArgDefinition implements QueryRootQueryDefinition, MutationQueryDefinition {
    public final String value;
    public final int mode;

    public CustomerStringArgDefinition(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void define(QueryRootQuery query) {
        StringBuilder sb = query.startField("customer")._queryBuilder.append("(customerAccessToken:");
        com.shopify.graphql.support.Query.appendQuotedString(sb, value);
        sb.append("){defaultAddress{");
        app.callbacks.MailingAddressDefinition.INSTANCE.define(new MailingAddressQuery(sb));
        sb.append("},addresses(first:1){edges{node{");
        app.callbacks.MailingAddressDefinition.INSTANCE.define(new MailingAddressQuery(sb));
        sb.append("}}}}");
    }

    @Override
    public void define(MutationQuery mutation) {
        switch (mode) {
            case 2:
                StringBuilder sb = mutation.startField("customerAccessTokenRenew")._queryBuilder.append("(customerAccessToken:");
                com.shopify.graphql.support.Query.appendQuotedString(sb, value);
                sb.append("){customerAccessToken{accessToken,expiresAt},userErrors{field,message}}");
                return;
            case 3:
                CheckoutMutationDefinition.write(mutation, "checkoutDiscountCodeApplyV2", new CheckoutQueryBuilder(),
                        "discountCode", value, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
                return;
            default:
                CheckoutMutationDefinition.write(mutation, "checkoutEmailUpdateV2", new CheckoutQueryBuilder(),
                        "checkoutId", CheckoutMutationDefinition.checkoutId(), "email", value).append('}');
        }
    }
}
