/*
 * Tests checkout-editing calls on ShopifyQueries and on ShopifyCallbackHandler against canned
 * answers. Each test checks the mutation text sent, the value handed to the callback, and how the
 * shared checkout and the stored checkout id follow each answer. The edits in checkoutIsEdited
 * chain: each expected checkoutId is the id the previous answer returned (c1, c4, c5, c6).
 * Reordering or dropping a step therefore changes every later expectation. Requests that sent()
 * should not see are discarded with server.takeRequest() first.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.TestSupport.Capture;
import app.callbacks.CheckoutStore;
import app.callbacks.ShopifyCallbackHandler;
import app.callbacks.ShopifyQueries;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Discount code, shipping rates with retry, checkout edits. */
public class CheckoutEditsTest extends CheckoutTestBase {
    /**
     * One automatic line-item discount of 1.0 EUR, reused by the discount-code and shipping-rate
     * answers. The rates test expects it to set automaticDiscount.
     */
    static final String DISCOUNTS = "'discountApplications':{'edges':[{'node':{'__typename':'AutomaticDiscountApplication',"
            + "'targetType':'LINE_ITEM','value':{'__typename':'MoneyV2','amount':'1.0','currencyCode':'EUR'}}}]}";
    static final String MONEY = "{'amount':'20.0','currencyCode':'EUR'}";

    /**
     * Builds a node answer for checkout c1 whose shipping rates carry the given ready flag and
     * list. For example, rates(false, "[]") is an answer whose rates are not ready yet.
     */
    static String rates(boolean ready, String rates) {
        return "{'data':{'node':{'__typename':'Checkout','id':'c1','availableShippingRates':{'ready':" + ready
                + ",'shippingRates':" + rates + "}," + DISCOUNTS + "}}}";
    }

    @Test
    public void discountCodeIsApplied() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // fetchProduct here sends checkoutDiscountCodeApplyV2 with the code. On success the
        // callback gets the returned checkout, discountApplied is set, and the new id c3 is
        // written to preferences under CheckoutStore.KEY.
        Capture out = call(c -> ShopifyQueries.fetchProduct(activity, "SAVE", false, c),
                "{'data':{'checkoutDiscountCodeApplyV2':{'checkoutUserErrors':[],'checkout':{'id':'c3'," + DISCOUNTS + "}}}}");
        assertTrue(out.success);
        assertTrue(sent().contains("checkoutDiscountCodeApplyV2(discountCode:'SAVE',checkoutId:'c1'){checkout{id,"));
        assertEquals("c3", ((Storefront.Checkout) out.value(0)).getId().id);
        assertTrue(MatkitApplication.instance.discountApplied);
        assertEquals("c3", MatkitApplication.instance.preferences.getString(CheckoutStore.KEY, null));
        // On a user error the callback fails and receives only the server messages as its values.
        out = call(c -> ShopifyQueries.fetchProduct(activity, "BAD", true, c),
                "{'data':{'checkoutDiscountCodeApplyV2':{'checkoutUserErrors':[{'message':'Invalid'}],'checkout':null}}}");
        assertEquals(List.of("Invalid"), out.values);
        assertFalse(out.success);
    }

    @Test
    public void shippingRatesArePolledUntilReady() throws Exception {
        // The first answer is not ready, so the call queries again. The second, ready answer with
        // two rates ends it, which is why exactly two requests reach the server.
        Capture out = call(c -> ShopifyQueries.fetchWithTimeout(MatkitApplication.instance, c), rates(false, "[]"),
                rates(true, "[{'handle':'std','title':'Standard'},{'handle':'fast','title':'Express'}]"));
        assertTrue(out.success);
        assertEquals(2, ((List) out.value(0)).size());
        assertTrue(sent().contains("node(id:'c1'){__typename,... on Checkout{id,"));
        assertEquals(2, server.getRequestCount());
        assertTrue(MatkitApplication.instance.automaticDiscount);
        // A ready answer with an empty rate list fails with a fixed no-shipping message.
        out = call(c -> ShopifyQueries.fetchWithTimeout(MatkitApplication.instance, c), rates(true, "[]"));
        assertFalse(out.success);
        assertEquals("There is no shipping method available for this address.", out.value(0));
        // With no current checkout and no answer queued, the Capture is read straight after the
        // call and must hold no values and no success.
        MatkitApplication.instance.checkout = null;
        Capture none = new Capture();
        ShopifyQueries.fetchWithTimeout(MatkitApplication.instance, none);
        assertEquals(List.of(), none.values);
        assertFalse(none.success);
    }

    @Test
    public void checkoutIsEdited() throws Exception {
        Storefront.MailingAddressInput address = new Storefront.MailingAddressInput();
        address.city = "Izmir";
        // buildCheckoutRequest builds a shipping address update. The callback gets the returned
        // address, and the app checkout takes the answer's total (20.0).
        Capture out = call(c -> ShopifyQueries.sendMutationSilently(ShopifyQueries.buildCheckoutRequest(address), c),
                "{'data':{'checkoutShippingAddressUpdateV2':{'checkoutUserErrors':[],'checkout':{'id':'c1','totalPriceV2':"
                        + MONEY + ",'totalTaxV2':" + MONEY + ",'shippingAddress':{'id':'a1','city':'Izmir'}}}}}");
        assertTrue(sent().contains("checkoutShippingAddressUpdateV2(shippingAddress:{city:'Izmir'},checkoutId:'c1')"));
        assertEquals("a1", ((Storefront.MailingAddress) out.value(0)).getId().id);
        assertEquals("20.0", MatkitApplication.instance.checkout.getTotalPriceV2().getAmount());
        assertEquals(List.of("Throttled"), call(c -> ShopifyQueries.sendMutationSilently(ShopifyQueries.buildCheckoutRequest(address), c),
                "{'errors':[{'message':'Throttled'}],'data':null}").values);
        // Discards the request from the throttled call so the next sent() is not confused by it.
        server.takeRequest();
        Storefront.MutationQuery ship = ShopifyQueries.buildCheckoutRequest(address);
        // Handler 6 gets both top-level errors and data with user errors, and only Bad zip is
        // reported.
        assertEquals(List.of("Bad zip"), call(c -> mutate(ship, new ShopifyCallbackHandler(ship, c, 6)),
                "{'errors':[{'message':'Throttled'}],'data':{'checkoutShippingAddressUpdateV2':{'checkoutUserErrors':[{'message':'Bad zip'}]}}}").values);
        // A later success replaces both the address (a2) and the total (30.0) on the app checkout.
        out = call(c -> mutate(ship, new ShopifyCallbackHandler(ship, c, 6)), "{'data':{'checkoutShippingAddressUpdateV2':{'checkoutUserErrors':[],"
                + "'checkout':{'id':'c1','totalPriceV2':{'amount':'30.0','currencyCode':'EUR'},'shippingAddress':{'id':'a2','city':'Izmir'}}}}}");
        assertEquals("a2", ((Storefront.MailingAddress) out.value(0)).getId().id);
        assertEquals("30.0", MatkitApplication.instance.checkout.getTotalPriceV2().getAmount());
        // Discards the two requests from the ShopifyCallbackHandler calls so sent() below reads
        // the attributes update.
        server.takeRequest();
        server.takeRequest();

        // The attributes update runs on c1 and its answer c4 becomes the checkout for the shipping
        // line update. That update's answer c5 is what lands in preferences.
        assertTrue(call(c -> ShopifyQueries.updateCheckoutAttributes("gift", "yes", c),
                "{'data':{'checkoutAttributesUpdateV2':{'checkoutUserErrors':[],'checkout':{'id':'c4'}}}}").success);
        assertTrue(sent().contains("checkoutAttributesUpdateV2(checkoutId:'c1',input:{customAttributes:[{key:'gift',value:'yes'}]})"));
        Storefront.ShippingRate rate = new Storefront.ShippingRate();
        rate.responseData.put("handle", "std");
        assertTrue(call(c -> ShopifyQueries.submitCheckoutUpdate(rate, c),
                "{'data':{'checkoutShippingLineUpdate':{'checkoutUserErrors':[],'checkout':{'id':'c5'}}}}").success);
        assertTrue(sent().contains("checkoutShippingLineUpdate(checkoutId:'c4',shippingRateHandle:'std')"));
        assertEquals("c5", MatkitApplication.instance.preferences.getString(CheckoutStore.KEY, null));
        // fetchCheckoutByToken and fetchShopByDomain both send checkoutEmailUpdateV2 with the
        // given address, each on the id the previous answer returned.
        assertTrue(call(c -> ShopifyQueries.fetchCheckoutByToken("a@b.co", c),
                "{'data':{'checkoutEmailUpdateV2':{'checkoutUserErrors':[],'checkout':{'id':'c6'}}}}").success);
        assertTrue(sent().contains("checkoutEmailUpdateV2(checkoutId:'c5',email:'a@b.co')"));
        assertTrue(call(c -> ShopifyQueries.fetchShopByDomain("d@b.co", c),
                "{'data':{'checkoutEmailUpdateV2':{'checkoutUserErrors':[],'checkout':{'id':'c7'}}}}").success);
        assertTrue(sent().contains("checkoutEmailUpdateV2(checkoutId:'c6',email:'d@b.co')"));

        // A raw note mutation on c7. Handler 0 passes the note back and stores it on the app
        // checkout. Handler 14 reads a discount-code-removal answer and replaces the checkout with
        // c8, and it fails when that field is null with an error.
        Storefront.MutationQuery m = Storefront.mutation(List.of(), q -> q.startField("checkoutAttributesUpdateV2(checkoutId:\"c7\",input:{note:\"hi\"}){checkout{note}}"));
        assertEquals(List.of("hi"), call(c -> mutate(m, new ShopifyCallbackHandler(m, c, 0)),
                "{'data':{'checkoutAttributesUpdateV2':{'checkoutUserErrors':[],'checkout':{'note':'hi'}}}}").values);
        assertEquals("hi", MatkitApplication.instance.checkout.getNote());
        assertTrue(call(c -> mutate(m, new ShopifyCallbackHandler(m, c, 14)),
                "{'data':{'checkoutDiscountCodeRemove':{'checkoutUserErrors':[],'checkout':{'id':'c8'}}}}").success);
        assertEquals("c8", MatkitApplication.instance.checkout.getId().id);
        assertFalse(call(c -> mutate(m, new ShopifyCallbackHandler(m, c, 14)),
                "{'errors':[{'message':'Gone'}],'data':{'checkoutDiscountCodeRemove':null}}").success);
    }
}
