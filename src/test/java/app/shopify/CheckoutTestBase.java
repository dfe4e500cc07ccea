package app.shopify;

import app.TestSupport;
import app.TestSupport.Capture;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plumbing for the checkout tests: answers written with ' for ", a null answer is a 500. */
@RunWith(RobolectricTestRunner.class)
public abstract class CheckoutTestBase {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.shopServer();
        MatkitApplication.instance.checkout = checkout("{'id':'c1','requiresShipping':true}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Queues the answers, runs start with a new capture and waits until it hears back. */
    Capture call(Consumer<Capture> start, String... answers) {
        for (String a : answers) {
            server.enqueue(a == null ? new MockResponse().setResponseCode(500) : TestSupport.json(a.replace('\'', '"')));
        }
        Capture c = new Capture();
        start.accept(c);
        return c.await();
    }

    /** Sends a mutation through the app's client to the given handler. */
    static void mutate(b_2.g6_2 m, Function1 handler) {
        MatkitApplication.instance.getShopifyClient().mutate(m).enqueue(handler);
    }

    /** The query text of the next request the server received, with " written as '; its braces must pair. */
    String sent() throws Exception {
        String q = new JSONObject(server.takeRequest().getBody().readUtf8()).getString("query");
        int depth = 0;
        for (char ch : q.replaceAll("\"[^\"]*\"", "").toCharArray()) {
            depth += ch == '{' || ch == '(' || ch == '[' ? 1 : ch == '}' || ch == ')' || ch == ']' ? -1 : 0;
            org.junit.Assert.assertTrue(q, depth >= 0);
        }
        org.junit.Assert.assertEquals(q, 0, depth);
        return q.replace('"', '\'');
    }

    static b_2.x0_2 checkout(String json) {
        try {
            return b_2.parse(new JSONObject(json.replace('\'', '"')), new b_2.x0_2());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
