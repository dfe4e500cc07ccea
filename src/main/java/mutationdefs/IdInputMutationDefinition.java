package mutationdefs;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.h6_2;
import com.shopify.buy3.b_2.s2_2;

import graphql.GraphId;
import updatedefs.CheckoutMutationDefinition;

/** Completes the checkout with this id by a credit-card payment; selects the payment's status too. */
public final class IdInputMutationDefinition implements h6_2 {
    public final GraphId checkoutId;
    public final s2_2 payment;

    public IdInputMutationDefinition(GraphId checkoutId, s2_2 payment) {
        this.checkoutId = checkoutId;
        this.payment = payment;
    }

    @Override
    public void i(g6_2 mutation) {
        CheckoutMutationDefinition.write(mutation, "checkoutCompleteWithCreditCardV2", new CheckoutQueryBuilder(),
                "checkoutId", checkoutId, "payment", payment).append(",payment{id,ready,errorMessage}}");
    }
}
