package app.shopify;

import app.TestSupport.ShopTest;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Before;

/** Plumbing for the checkout tests: a checkout to edit, mutations sent, query text with ' for ". */
public abstract class CheckoutTestBase extends ShopTest {
    @Before
    public void setUp() {
        MatkitApplication.instance.checkout = checkout("{'id':'c1','requiresShipping':true}");
    }

    /** Sends a mutation through the app's client to the given handler. */
    static void mutate(Storefront.MutationQuery m, Function1 handler) {
        MatkitApplication.instance.getShopifyClient().mutate(m).enqueue(handler);
    }

    /** The query text of the next request the server received, with " written as '. */
    String sent() throws Exception {
        return nextQuery().replace('"', '\'');
    }

    static Storefront.Checkout checkout(String json) {
        try {
            return Storefront.parse(new JSONObject(json.replace('\'', '"')), new Storefront.Checkout());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
