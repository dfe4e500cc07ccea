/*
 * Builds the checkoutCompleteWithCreditCardV2 mutation for one checkout and card payment;
 * CheckoutMutationDefinition.write supplies the arguments, checkout selection and user errors, and
 * this class adds the payment's status.
 */
package mutationdefs;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.MutationQueryDefinition;
import com.shopify.buy3.Storefront.CreditCardPaymentInputV2;

import com.shopify.graphql.support.ID;
import updatedefs.CheckoutMutationDefinition;

/** Completes the checkout with this id by a credit-card payment; selects the payment's status too. */
public final class IdInputMutationDefinition implements MutationQueryDefinition {
    public final ID checkoutId;
    public final CreditCardPaymentInputV2 payment;

    public IdInputMutationDefinition(ID checkoutId, CreditCardPaymentInputV2 payment) {
        this.checkoutId = checkoutId;
        this.payment = payment;
    }

    @Override
    public void define(MutationQuery mutation) {
        // write leaves the payload open, so this text adds the payment selection and then the
        // brace that closes the payload.
        CheckoutMutationDefinition.write(mutation, "checkoutCompleteWithCreditCardV2", new CheckoutQueryBuilder(),
                "checkoutId", checkoutId, "payment", payment).append(",payment{id,ready,errorMessage}}");
    }
}
