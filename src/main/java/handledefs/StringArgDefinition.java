package handledefs;

import app.callbacks.CheckoutQueryWriter;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;
import com.shopify.buy3.Storefront.MutationQueryDefinition;

import updatedefs.CheckoutMutationDefinition;

/**
 * One string argument, several operations. As a query: the blog with the handle value (id,
 * title). As a mutation: mode 2 applies the discount code value to the current checkout, any
 * other mode sets its e-mail to value; both read the checkout back with CheckoutQueryWriter's
 * selection.
 */
public final class StringArgDefinition implements QueryRootQueryDefinition, MutationQueryDefinition {
    public final String value;
    public final int mode;

    public StringArgDefinition(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void define(QueryRootQuery query) {
        StringBuilder sb = query.startField("blogByHandle")._queryBuilder.append("(handle:");
        com.shopify.graphql.support.Query.appendQuotedString(sb, value);
        sb.append("){id,title}");
    }

    @Override
    public void define(MutationQuery mutation) {
        if (mode == 2) {
            CheckoutMutationDefinition.write(mutation, "checkoutDiscountCodeApplyV2", new CheckoutQueryWriter(),
                    "discountCode", value, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
        } else {
            CheckoutMutationDefinition.write(mutation, "checkoutEmailUpdateV2", new CheckoutQueryWriter(),
                    "checkoutId", CheckoutMutationDefinition.checkoutId(), "email", value).append('}');
        }
    }
}
