/*
 * Tests ShopifyMcSetupCallback inside the start-up sequence. Feature flags give a default
 * currency, per-country defaults and currency options. The SIM country picks the currency code
 * stored in preferences, the currency task leaves the startup's pending tasks, and the loader
 * finishes. onComplete either hands the failure to the startup's listener and keeps needProducts
 * pending, or goes on so the loader's startup request is cleared.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.TestSupport;
import app.callbacks.ConfigLoader;
import app.callbacks.ShopifyMcSetupCallback;
import app.callbacks.StartupLoader;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The currency for the device country, then the products step. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySetupTest {
    /**
     * Leaves "startup" pending in the loader and "currency" pending in the startup, the state the
     * callback is expected to clear.
     */
    StartupLoader startup(ConfigLoader loader) {
        StartupLoader startup = new StartupLoader(loader);
        loader.pendingRequests.add("startup");
        startup.pendingTasks.add("currency");
        return startup;
    }

    @Test
    public void deviceCountryPicksTheCurrency() {
        SharedPreferences prefs = MatkitApplication.instance.preferences;
        TestSupport.flags("{\"shopneymc\":{\"default_currency\":\"usd\","
                + "\"country_specific_defaults\":[{\"country_code\":\"at\",\"currency_code\":\"CHF\"}],"
                + "\"currency_options\":[{\"currency_code\":\"EUR\",\"countries\":[{\"country_code\":\"AT\"},{\"country_code\":\"DE\"}]},"
                + "{\"currency_code\":\"GBP\"}]}}");
        // "at" takes the country-specific default CHF even though AT is also listed under EUR;
        // "de" is found only in the EUR option; "jp" matches nothing, and the stored code is
        // expected to be null.
        String[][] cases = {{"at", "CHF"}, {"de", "EUR"}, {"jp", null}};
        for (String[] c : cases) {
            // Seeding "OLD" each round proves the value was replaced, or removed for jp.
            prefs.edit().putString("shopneyMCSelectedCurrencyCode", "OLD").commit();
            shadowOf((TelephonyManager) MatkitApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(c[0]);
            ConfigLoader loader = new ConfigLoader();
            StartupLoader startup = startup(loader);
            new ShopifyMcSetupCallback(startup, 0).onStatus("OK");
            // The callback's work is posted to the main looper, so it runs only here.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0], c[1], prefs.getString("shopneyMCSelectedCurrencyCode", null));
            // baseCurrency is the default "usd" upper-cased when a currency was found, and null
            // when none was.
            assertEquals(c[1] == null ? null : "USD", startup.baseCurrency);
            assertTrue(startup.pendingTasks.isEmpty());
            assertTrue(loader.loaded);
        }
    }

    @Test
    public void productsStepContinuesOrReportsTheFailure() {
        ConfigLoader loader = new ConfigLoader();
        StartupLoader startup = startup(loader);
        List<Object[]> errors = new ArrayList<>();
        startup.listener = (owner, e, code, retry) -> errors.add(new Object[] {owner, retry});
        startup.pendingTasks.add("needProducts");
        new ShopifyMcSetupCallback(startup, 0).onComplete(false);
        // The failure is reported with the startup as owner, and needProducts stays pending.
        assertSame(startup, errors.get(0)[0]);
        assertTrue(startup.pendingTasks.contains("needProducts"));
        // The currency task is removed by hand before the successful call; after it the loader's
        // startup request must be gone and loading finished.
        startup.pendingTasks.remove("currency");
        new ShopifyMcSetupCallback(startup, 0).onComplete(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.pendingRequests.contains("startup"));
        assertTrue(loader.loaded);
    }
}
