/*
 * Tests gift-card and card-payment mutations handled by CheckoutAction, and the payment status
 * query handled by ShopifyResponseHandler. Appending cards sets giftCardApplied, copies the
 * returned total to the app checkout and stores a CartItem per applied card keyed by card id.
 * Removing g1, with an answer listing no cards, deletes its entry, clears the flag and takes the
 * answer's checkout. The payment test reuses the payment id from the completion answer for two
 * status queries, one without and one with an error message.
 */
package app.shopify;

import static app.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.TestSupport.Capture;
import app.callbacks.CheckoutAction;
import app.callbacks.GiftCardRemoveRequest;
import app.callbacks.ShopifyQueries;
import app.callbacks.ShopifyResponseHandler;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;

import model.CartItem;

import org.junit.Test;

/** Gift cards added and removed, paying by card and reading the payment's status. */
public class CheckoutPayTest extends CheckoutTestBase {
    @Test
    public void giftCardsAreAddedAndRemoved() throws Exception {
        Storefront.MutationQuery add = Storefront.mutation(List.of(), q -> q.startField("checkoutGiftCardsAppend(checkoutId:\"c1\",giftCardCodes:[\"X\"]){checkout{id}}"));
        // CheckoutAction built with a list handles the append answer. Both g1 and g2 come back,
        // and g1 is checked in the store by its last characters.
        Capture out = call(c -> mutate(add, new CheckoutAction(add, c, new ArrayList())), "{'data':{'checkoutGiftCardsAppend':"
                + "{'checkoutUserErrors':[],'checkout':{'id':'c1','totalPriceV2':{'amount':'5.0','currencyCode':'EUR'},"
                + "'appliedGiftCards':[{'id':'g1','lastCharacters':'1234'},{'id':'g2','lastCharacters':'5678'}]}}}}");
        assertTrue(out.success);
        assertTrue(MatkitApplication.instance.giftCardApplied);
        assertEquals("5.0", MatkitApplication.instance.checkout.getTotalPriceV2().getAmount());
        assertEquals("1234", stored(CartItem.class, "g1").lastCharacters);

        // GiftCardRemoveRequest with 1 builds the removal mutation for g1 on the current checkout
        // c1.
        Storefront.MutationQuery remove = Storefront.mutation(List.of(), new GiftCardRemoveRequest(new ID("g1"), 1));
        assertTrue(call(c -> mutate(remove, new CheckoutAction(remove, c, new ID("g1"))), "{'data':{'checkoutGiftCardRemoveV2':"
                + "{'checkoutUserErrors':[],'checkout':{'id':'c9','appliedGiftCards':[]}}}}").success);
        // Skips the append request so sent() reads the removal mutation.
        server.takeRequest();
        assertTrue(sent().contains("checkoutGiftCardRemoveV2(appliedGiftCardId:'g1',checkoutId:'c1'){checkout{id,"));
        assertNull(stored(CartItem.class, "g1"));
        assertFalse(MatkitApplication.instance.giftCardApplied);
        assertEquals("c9", MatkitApplication.instance.checkout.getId().id);
        // Removing g2 against a user-error answer passes back the server messages.
        assertEquals(List.of("Invalid"), call(c -> mutate(remove, new CheckoutAction(remove, c, new ID("g2"))),
                "{'data':{'checkoutGiftCardRemoveV2':{'checkoutUserErrors':[{'message':'Invalid'}],'checkout':null}}}").values);
    }

    @Test
    public void cardPaymentCompletes() throws Exception {
        ID checkout = MatkitApplication.instance.checkout.getId();
        Storefront.CreditCardPaymentInputV2 card = new Storefront.CreditCardPaymentInputV2("20.0", "EUR", "k1", new Storefront.MailingAddressInput(), "vault");
        // buildMutation puts the amount, currency, idempotency key, empty billing address and
        // vault id into checkoutCompleteWithCreditCardV2. The answer's payment is not ready yet,
        // so its id p1 is carried into the status checks.
        Storefront.MutationQuery pay = ShopifyQueries.buildMutation(checkout, card);
        Capture out = call(c -> mutate(pay, new CheckoutAction(checkout, card, c)), "{'data':{'checkoutCompleteWithCreditCardV2':"
                + "{'checkoutUserErrors':[],'checkout':{'id':'c1'},'payment':{'id':'p1','ready':false,'errorMessage':null}}}}");
        assertTrue(sent().contains("checkoutCompleteWithCreditCardV2(checkoutId:'c1',payment:{paymentAmount:{amount:'20.0',"
                + "currencyCode:EUR},idempotencyKey:'k1',billingAddress:{},vaultId:'vault'}){checkout{id,"));
        ID payment = ((Storefront.Payment) out.value(0)).getId();
        String status = "{'data':{'node':{'__typename':'Payment','id':'p1','errorMessage':%s}}}";
        // buildProductQuery(payment) reads the Payment node. A null errorMessage counts as
        // success, and a message such as Card declined is returned as the failure value.
        assertTrue(call(c -> MatkitApplication.instance.getShopifyClient().query(ShopifyQueries.buildProductQuery(payment))
                .enqueue(new ShopifyResponseHandler(payment, c)), String.format(status, "null")).success);
        assertTrue(sent().contains("node(id:'p1'){__typename,... on Payment{"));
        assertEquals(List.of("Card declined"), call(c -> MatkitApplication.instance.getShopifyClient()
                .query(ShopifyQueries.buildProductQuery(payment)).enqueue(new ShopifyResponseHandler(payment, c)),
                String.format(status, "'Card declined'")).values);
    }
}
