package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.AsyncCallback;
import app.callbacks.SearchApi;
import app.models.ShopConfig;
import app.tasks.CountCallback;
import app.tasks.ProductsCallback;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.matkit.MatkitApplication;

import database.RealmHelper;

import io.realm.RealmQuery;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HeldCertificate;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shared test plumbing: a local HTTPS shop server, the local store, and waiting for callbacks. */
public final class TestSupport {
    private static HeldCertificate certificate;

    /**
     * A local HTTPS server that plays the shop. Its certificate becomes the default trusted one and
     * the stored shop config points at it.
     */
    public static MockWebServer shopServer() throws Exception {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        }
        HandshakeCertificates client = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ShopConfig config = RealmHelper.getShopConfig(io.realm.Realm.getDefaultInstance());
        if (config == null) {
            config = new ShopConfig();
            RealmHelper.saveAll(List.of(config));
        }
        config.shopDomain = "127.0.0.1:" + server.getPort();
        config.storefrontAccessToken = "storefront-token";
        return server;
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Sends Volley requests to any host to the server, the host kept as the path's start. */
    public static void volleyTo(MockWebServer server) {
        String base = "https://127.0.0.1:" + server.getPort() + "/";
        SearchApi.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(u -> base + u.replaceFirst("^https?://", ""))));
        SearchApi.requestQueue.start();
    }

    /** Stores the integrations (feature flags) JSON the app reads. */
    public static void flags(String integrations) {
        MatkitApplication.instance.preferences.edit().putString("integrations", integrations).commit();
    }

    /** The stored row of the type with the id, or null. */
    public static <T> T stored(Class<T> type, String id) {
        return new RealmQuery<>(io.realm.Realm.getDefaultInstance(), type).equalTo("id", id).findFirst();
    }

    /** The GraphQL query text a request carried, checked to be well-formed. */
    public static String query(RecordedRequest request) {
        try {
            return wellFormed(new JSONObject(request.getBody().readUtf8()).getString("query"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the text after checking that brackets balance outside strings and no selection or
     * argument list is empty or has a stray comma (an empty input object, ":{}", is allowed).
     */
    public static String wellFormed(String text) {
        String bare = text.replaceAll("\"(\\\\.|[^\"\\\\])*\"", "S");
        int depth = 0;
        for (char c : bare.toCharArray()) {
            depth += c == '{' || c == '(' || c == '[' ? 1 : c == '}' || c == ')' || c == ']' ? -1 : 0;
            Assert.assertTrue(text, depth >= 0);
        }
        Assert.assertEquals(text, 0, depth);
        Assert.assertFalse(text, bare.matches(".*((^|[^:])\\{\\}|\\(\\)|,,|\\{,|,\\}|\\(,|,\\)|:\\)|:,).*"));
        return text;
    }

    /** Runs r on another thread and waits for it to end. */
    public static void onWorker(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        t.join();
    }

    /** Runs the main looper until done says so, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A test against a local shop server, started before and shut down after each test. */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class ShopTest {
        protected MockWebServer server;

        @Before
        public void startShop() throws Exception {
            server = shopServer();
        }

        @After
        public void stopShop() throws Exception {
            if (SearchApi.requestQueue != null) {
                SearchApi.requestQueue.stop();
                SearchApi.requestQueue = null;
            }
            server.shutdown();
        }

        /** Queues the answers, written with ' for "; a null answer is a 500. */
        protected void answer(String... answers) {
            for (String a : answers) {
                server.enqueue(a == null ? new MockResponse().setResponseCode(500) : json(a.replace('\'', '"')));
            }
        }

        /** Queues the answers, runs start with a new capture and waits until it hears back. */
        protected Capture call(Consumer<Capture> start, String... answers) {
            answer(answers);
            Capture c = new Capture();
            start.accept(c);
            return c.await();
        }

        /** The query text of the next request the server received. */
        protected String nextQuery() throws InterruptedException {
            return query(server.takeRequest());
        }

        protected void volleyToShop() {
            volleyTo(server);
        }
    }

    /** Records what a callback heard, whatever the callback interface. */
    public static final class Capture implements AsyncCallback, CountCallback, ProductsCallback {
        public volatile Boolean success;
        public volatile List<Object> values;
        public volatile int calls;

        @Override
        public void onResult(boolean z, Object... objArr) {
            values = objArr == null ? List.of() : Arrays.asList(objArr);
            success = z;
            calls++;
        }

        @Override
        public void onComplete(boolean z) {
            onResult(z);
        }

        @Override
        public void onProductsLoaded(List list, String cursor, Integer count, Boolean hasNext) {
            onResult(true, list, cursor, count, hasNext);
        }

        public Capture await() {
            TestSupport.await(() -> success != null);
            return this;
        }

        public Object value(int i) {
            return values.get(i);
        }
    }
}
