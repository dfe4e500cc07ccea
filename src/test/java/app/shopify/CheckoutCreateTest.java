/*
 * Tests three checkout-building mutations against canned GraphQL answers. Each success replaces
 * the app-wide checkout on MatkitApplication.instance, and each error answer reports failure.
 * Before each test the current checkout is c1, set by the base class. A successful answer swaps in
 * c2 from the response body, so the id shows which path ran. Answers and sent query text are both
 * written with ' for ".
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestSupport.Capture;
import app.callbacks.CreateCheckoutHandler;
import app.callbacks.LineItemsReplaceRequest;
import app.callbacks.ShopifyQueries;

import com.matkit.MatkitApplication;
import com.matkit.base.model.Country;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront;

import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Customer to checkout, checkout from the cart, line items replaced. */
public class CheckoutCreateTest extends CheckoutTestBase {
    /**
     * Shared checkout body for the create and replace answers: two line items, a 12.5 EUR subtotal
     * and no discount applications. Its id is c2 so an assert can tell it from the base checkout
     * c1.
     */
    static final String CHECKOUT = "{'id':'c2','lineItems':{'edges':[{'node':{'title':'A'}},{'node':{'title':'B'}}]},"
            + "'subtotalPriceV2':{'amount':'12.5','currencyCode':'EUR'},'discountApplications':{'edges':[]}}";

    @Test
    public void customerIsAssociated() {
        // The mutation is raw field text, so CreateCheckoutHandler with 3 is checked only on the
        // answer's shape. Of the three answers (a checkout, no body, a null checkout), only the
        // first succeeds and sets the app checkout.
        Storefront.MutationQuery m = Storefront.mutation(List.of(), q -> q.startField("checkoutCustomerAssociateV2(checkoutId:\"c1\",customerAccessToken:\"t\"){checkout{id}}"));
        assertTrue(call(c -> mutate(m, new CreateCheckoutHandler(m, c, 3)),
                "{'data':{'checkoutCustomerAssociateV2':{'checkout':{'id':'c2'}}}}").success);
        assertEquals("c2", MatkitApplication.instance.checkout.getId().id);
        assertFalse(call(c -> mutate(m, new CreateCheckoutHandler(m, c, 3)), (String) null).success);
        assertFalse(call(c -> mutate(m, new CreateCheckoutHandler(m, c, 3)),
                "{'data':{'checkoutCustomerAssociateV2':{'checkout':null}}}").success);
    }

    @Test
    public void cartBecomesCheckout() throws Exception {
        MatkitApplication.instance.checkout = null;
        MatkitApplication.instance.country = new Country("tr");
        MatkitApplication.instance.cartItems.put("v1", 2);
        // The zero-quantity entry v0 is dropped. The expected lineItems hold only v1 (2) and v2
        // (1), and the country tr is sent upper-cased as TR.
        MatkitApplication.instance.cartItems.put("v0", 0);
        MatkitApplication.instance.cartItems.put("v2", 1);
        assertTrue(call(ShopifyQueries::submitCartItems,
                "{'data':{'checkoutCreate':{'checkoutUserErrors':[],'checkout':" + CHECKOUT + "}}}").success);
        assertTrue(sent().contains("checkoutCreate(input:{lineItems:[{quantity:2,variantId:'v1'},"
                + "{quantity:1,variantId:'v2'}],buyerIdentity:{countryCode:TR}}){checkout{id,"));
        // The new checkout is where ShopifyQueries and the line-item and gift-card requests read it.
        assertEquals("c2", MatkitApplication.instance.checkout.getId().id);
        // With a user error and a null checkout, the callback fails and passes a fixed
        // out-of-stock message instead of the server text Invalid.
        Capture out = call(ShopifyQueries::submitCartItems,
                "{'data':{'checkoutCreate':{'checkoutUserErrors':[{'message':'Invalid'}],'checkout':null}}}");
        assertFalse(out.success);
        assertEquals("Some products in your basket are out of stock.", out.value(0));
    }

    @Test
    public void lineItemsAreReplaced() throws Exception {
        ArrayList<Storefront.CheckoutLineItemInput> items = new ArrayList<>(List.of(new Storefront.CheckoutLineItemInput(3, new ID("v1")), new Storefront.CheckoutLineItemInput(1, new ID("v2"))));
        Storefront.MutationQuery m = Storefront.mutation(AppUtils.getQueryDirectives(), new LineItemsReplaceRequest(items, 0));
        assertTrue(call(c -> mutate(m, new CreateCheckoutHandler(m, c, 2)),
                "{'data':{'checkoutLineItemsReplace':{'userErrors':[],'checkout':" + CHECKOUT + "}}}").success);
        // Items keep their given order and quantities. The checkoutId is the app's current
        // checkout (c1), not one given to the request.
        assertTrue(sent().contains("checkoutLineItemsReplace(lineItems:[{quantity:3,variantId:'v1'},"
                + "{quantity:1,variantId:'v2'}],checkoutId:'c1'){checkout{id,"));
        assertEquals("c2", MatkitApplication.instance.checkout.getId().id);
        // Unlike the create path's fixed text, an error answer here yields a map with error false
        // and the server's own message.
        Capture out = call(c -> mutate(m, new CreateCheckoutHandler(m, c, 2)),
                "{'data':{'checkoutLineItemsReplace':{'userErrors':[{'message':'Invalid'}]}}}");
        assertFalse(out.success);
        assertEquals(Map.of("error", false, "message", "Invalid"), out.value(0));
    }
}
