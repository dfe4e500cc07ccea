package createdefs;

import app.callbacks.CheckoutQueryBuilder;
import app.callbacks.CheckoutQueryWriter;
import com.shopify.buy3.Storefront.Input;
import com.shopify.buy3.Storefront.CheckoutCreateInput;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.MutationQueryDefinition;
import com.shopify.buy3.Storefront.MailingAddressInput;

import updatedefs.CheckoutMutationDefinition;

/**
 * From a checkout-create input: checkoutCreate with the full checkout selection. From an address:
 * the shipping address update of the current checkout, read back with CheckoutQueryWriter's
 * selection (used for a checkout that does not require shipping).
 */
public final class CheckoutInputDefinition implements MutationQueryDefinition {
    public final Input input;

    public CheckoutInputDefinition(CheckoutCreateInput input) {
        this.input = input;
    }

    public CheckoutInputDefinition(MailingAddressInput address) {
        this.input = address;
    }

    @Override
    public void define(MutationQuery mutation) {
        if (input instanceof CheckoutCreateInput) {
            CheckoutMutationDefinition.write(mutation, "checkoutCreate", new CheckoutQueryBuilder(), "input", input)
                    .append('}');
        } else {
            CheckoutMutationDefinition.write(mutation, "checkoutShippingAddressUpdateV2", new CheckoutQueryWriter(),
                    "shippingAddress", input, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
        }
    }
}
