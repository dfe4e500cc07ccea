/*
 * Tests customer queries handled by ShopifyCallbackInvoker and the login flow handled by
 * ProductFetchCallback. run(kind) sends one fixed customer query and awaits the result, so each
 * kind is checked only on how it reads the canned answer. Login stores the token in Realm and
 * preferences, records tracking events and makes two tracking requests besides the shop query. The
 * dispatcher routes requests by path so their answers can't mix.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.ProductFetchCallback;
import app.callbacks.ShopifyCallbackInvoker;
import app.callbacks.ShopifyQueries;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AnalyticsTracker;
import com.shopify.buy3.Storefront;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer data and customer login. */
@RunWith(RobolectricTestRunner.class)
public class StoreCustomerTest extends ShopTest {
    static final String ADDRESS = "{\"id\":\"a1\",\"city\":\"Oslo\"}";

    /**
     * The query is the same for every kind; only the kind decides what part of the answer is read.
     * For example, kind 4 returns the orders connection, here with two edges.
     */
    Capture run(int kind) {
        Capture result = new Capture();
        Storefront.QueryRootQuery query = Storefront.query(List.of(), new handledefs.CustomerStringArgDefinition("tok", 1));
        MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ShopifyCallbackInvoker(query, result, kind));
        return result.await();
    }

    @Test
    public void customerData() throws Exception {
        answer("{\"data\":{\"customer\":{\"defaultAddress\":null,\"addresses\":{\"edges\":[{\"node\":" + ADDRESS + "}]}}}}");
        Capture address = new Capture();
        // fetchByIdentifier reads the customer's addresses. With a null default address, the
        // listed address (city Oslo) is passed back.
        ShopifyQueries.fetchByIdentifier("tok", address);
        assertTrue(address.await().success);
        assertEquals("Oslo", ((Storefront.MailingAddress) address.value(0)).get("city"));
        assertTrue(nextQuery().startsWith("query {customer(customerAccessToken:\"tok\"){defaultAddress{id,"));
        answer("{\"errors\":[{\"message\":\"Denied\"}],\"data\":null}");
        // Top-level errors with null data are reported as their messages.
        assertEquals(List.of("Denied"), run(1).values);
        answer("{\"data\":{\"customer\":{\"orders\":{\"edges\":[{\"node\":{\"id\":\"o1\"}},{\"node\":{\"id\":\"o2\"}}]}}}}");
        assertEquals(2, ((Storefront.OrderConnection) run(4).value(0)).getEdges().size());
        answer("{\"data\":{\"shop\":{\"name\":\"S\"}}}");
        assertEquals("S", ((Storefront.Shop) run(5).value(0)).get("name"));
        answer("{\"data\":{\"customer\":{\"addresses\":{\"edges\":[{\"node\":" + ADDRESS + "},{\"node\":{\"id\":\"a2\"}}]}}}}");
        // Kind 6 returns the address list, and fails when no body is answered.
        assertEquals(2, ((List<?>) run(6).value(0)).size());
        answer((String) null);
        assertFalse(run(6).success);
    }

    @Test
    public void loginStoresTokenAndCustomer() throws Exception {
        // These flags enable two tracking integrations, so login makes extra HTTP requests beside
        // the shop query.
        TestSupport.flags("{\"klaviyo\":{\"public_api_key\":\"pk\"},\"customertracking\":{}}");
        volleyToShop();
        // Klaviyo gets {} and the shop's GraphQL endpoint its answers in turn, so a late or repeated
        // Klaviyo request can't take the second login's answer.
        Queue<String> shopAnswers = new ConcurrentLinkedQueue<>(List.of(
                "{\"data\":{\"customer\":{\"id\":\"gid://shopify/Customer/7\",\"firstName\":\"Ada\",\"lastName\":\"L\","
                        + "\"email\":\"ada@example.com\",\"phone\":null}}}",
                "{\"data\":{\"customer\":{\"id\":\"gid://shopify/Customer/8\",\"firstName\":\"Bo\",\"phone\":\"+4712\"}}}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TestSupport.json(request.getPath().contains("klaviyo") ? "{}" : shopAnswers.remove());
            }
        });
        Storefront.QueryRootQuery query = Storefront.query(List.of(), q -> q.startField("customer")._queryBuilder.append("(customerAccessToken:\"tok\"){id,firstName,lastName,email,phone}"));
        // ProductFetchCallback receives a successful result with no data, the query, an empty
        // one-slot customer array, the token and an expiry.
        com.shopify.buy3.GraphCallResult token = new com.shopify.buy3.GraphCallResult.Success(new com.shopify.buy3.GraphCallResult.GraphResponse(null, List.of()));
        DateTime expires = new DateTime(2030, 1, 1, 0, 0);
        Capture login = new Capture();
        MatkitApplication.instance.getShopifyClient().query(query)
                .enqueue(new ProductFetchCallback(token, query, login, new Storefront.Customer[1], "tok", expires));
        // The callback reports the token. It is saved on the Realm customer and in preferences,
        // together with loggedIn and the email.
        assertTrue(login.await().success);
        assertEquals("tok", login.value(0));
        assertEquals("tok", database.RealmHelper.getCustomer(io.realm.Realm.getDefaultInstance()).getAccessToken());
        assertEquals("tok", MatkitApplication.instance.preferences.getString("shopifyToken", null));
        assertTrue(MatkitApplication.instance.preferences.getBoolean("loggedIn", false));
        assertEquals("ada@example.com", MatkitApplication.instance.preferences.getString("email", null));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The second-last tracked event is LOGIN. The last carries the numeric tail of the
        // customer gid (7), which is also stored as trackedCustomerId.
        assertEquals("LOGIN", tracker.sent.get(tracker.sent.size() - 2).action);
        assertTrue(tracker.visitParams.params.values().toString().contains("[\"platform\",\"ANDROID\"]"));
        assertEquals("7", tracker.sent.get(tracker.sent.size() - 1).label);
        assertEquals("7", MatkitApplication.instance.preferences.getString("trackedCustomerId", null));
        // Consumes the shop query. The two tracking requests may arrive in either order, so both
        // paths are joined before checking.
        nextQuery();
        String klaviyo = server.takeRequest().getPath() + server.takeRequest().getPath();
        assertTrue(klaviyo, klaviyo.contains("/a.klaviyo.com/api/track?data=") && klaviyo.contains("/a.klaviyo.com/api/identify?data="));

        // A customer with no email stores an empty string, not null, under email.
        Capture phoneOnly = new Capture();
        MatkitApplication.instance.getShopifyClient().query(query)
                .enqueue(new ProductFetchCallback(token, query, phoneOnly, new Storefront.Customer[1], "tok2", expires));
        assertTrue(phoneOnly.await().success);
        assertEquals("", MatkitApplication.instance.preferences.getString("email", null));
    }
}
