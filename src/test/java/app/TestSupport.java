package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.AsyncCallback;
import app.models.ShopConfig;
import app.tasks.CountCallback;
import app.tasks.ProductsCallback;

import database.RealmHelper;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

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
        ShopConfig config = RealmHelper.getShopConfig(io.realm.n0_2.b0());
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
