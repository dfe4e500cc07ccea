/*
 * Tests reading a checkout node by id. fetchProductById succeeds only when orderStatusUrl is
 * present. ShopifyCallbackInvoker with 2 stores the returned checkout on
 * MatkitApplication.instance, or clears it when the answer holds only errors.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.TestSupport.ShopTest;
import app.callbacks.GiftCardRemoveRequest;
import app.callbacks.ShopifyCallbackInvoker;
import app.callbacks.ShopifyQueries;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import com.shopify.graphql.support.ID;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Whether the checkout is complete, and the checkout read by id. */
@RunWith(RobolectricTestRunner.class)
public class StoreCheckoutTest extends ShopTest {
    /**
     * Answer for checkout c1 with the given raw JSON as orderStatusUrl. The argument is inserted
     * unquoted, so "null" gives a JSON null.
     */
    static String checkout(String url) {
        return "{\"data\":{\"node\":{\"__typename\":\"Checkout\",\"id\":\"c1\",\"orderStatusUrl\":" + url + ",\"ready\":true}}}";
    }

    @Test
    public void checkoutState() throws Exception {
        assertTrue(call(c -> ShopifyQueries.fetchProductById(new ID("c1"), c), checkout("\"https://shop/orders/1\"")).success);
        assertEquals("query {node(id:\"c1\"){__typename,... on Checkout{id,orderStatusUrl,ready}}}", nextQuery());
        assertFalse(call(c -> ShopifyQueries.fetchProductById(new ID("c1"), c), checkout("null")).success);

        // GiftCardRemoveRequest with 0 builds the checkout node query here. The handler succeeds
        // even when orderStatusUrl is null.
        Storefront.QueryRootQuery query = Storefront.query(List.of(), new GiftCardRemoveRequest(new ID("c1"), 0));
        assertTrue(call(c -> MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ShopifyCallbackInvoker(query, c, 2)),
                checkout("null")).success);
        assertEquals("c1", MatkitApplication.instance.checkout.get("id"));
        // An error answer with null data fails and sets the app checkout to null.
        assertFalse(call(c -> MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ShopifyCallbackInvoker(query, c, 2)),
                "{'errors':[{'message':'Gone'}],'data':null}").success);
        assertNull(MatkitApplication.instance.checkout);
    }
}
