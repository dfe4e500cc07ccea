/*
 * Tests how ConfigLoader gets and applies its start-up data. A successful ApiResultCallback stores
 * the config, applies its categories and currency flag, caches its JSON in preferences and ends
 * loading; a failed one falls back to that cached JSON. ConfigLoadTask variants 0, 1 and 2 read
 * the initial data, showcase and review sort caches. When a cache is missing or unreadable, the
 * task calls errorListener with the error, code and a retry Runnable. TimingLogTask and
 * ResultCallback move the loader's pending requests along.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.ApiResultCallback;
import app.callbacks.ConfigLoadTask;
import app.callbacks.ConfigLoader;
import app.callbacks.ResultCallback;
import app.callbacks.ShopifyHelper;
import app.callbacks.TimingLogTask;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.FeatureFlags;
import models.ReviewSortOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up config, fresh or cached, and the loading steps after it. */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigTest {
    /**
     * A minimal config: a shopneymc default currency "usd" and one category c1 named Shoes.
     */
    static final String CONFIG = "{\"integrations\":{\"shopneymc\":{\"default_currency\":\"usd\"}},"
            + "\"categories\":[{\"id\":\"c1\",\"name\":\"Shoes\"}]}";
    ConfigLoader loader;
    /**
     * Each entry holds owner, exception, code and retry, in the order the listener receives them.
     */
    List<Object[]> errors = new ArrayList<>();

    @Before
    public void setUp() {
        loader = new ConfigLoader();
        // A new loader and listener for each test, so errors only holds reports from that test.
        loader.errorListener = (owner, e, code, retry) -> errors.add(new Object[] {owner, e, code, retry});
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initialConfigIsCachedAppliedAndLoadingEnds() {
        loader.pendingRequests.add("initialData");
        InitialDataConfigDto dto = new Gson().fromJson(CONFIG, InitialDataConfigDto.class);
        // The request name matches the pending "initialData" entry added just before.
        new ApiResultCallback(new ShopifyHelper(loader), "initialData").onSuccess(dto, 200, Map.of());
        // The config is applied by work posted to the main looper, so it must be idled before
        // checking.
        idle();
        assertSame(dto, loader.initialData);
        assertEquals("Shoes", MatkitApplication.instance.categoryList.get(0).getName());
        assertEquals("usd", FeatureFlags.getDefaultCurrency());
        assertTrue(loader.preferences.getString("initialDataJson", "").contains("c1"));
        assertTrue(loader.loaded);
    }

    @Test
    public void failedConfigRequestFallsBackToTheCache() {
        loader.preferences.edit().putString("initialDataJson", CONFIG).commit();
        // A 503 failure with a readable cached config applies the cache and reports no error.
        new ApiResultCallback(new ShopifyHelper(loader), "initialData").onFailure(new ApiException("down", null), 503, Map.of());
        idle();
        assertEquals("c1", loader.initialData.categories.get(0).getId());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void cachedShowcaseAndReviewSortAreApplied() {
        // "[{},{}]" is two empty showcase entries, enough to count 2.
        loader.preferences.edit().putString("showcaseJson", "[{},{}]")
                .putString("reviewSortJson", "[{\"name\":\"newest\"}]").commit();
        loader.pendingRequests.add("reviewSort");
        // Variant 1 applies the cached showcase and marks it as coming from cache; variant 2
        // applies the cached review sort options.
        new ConfigLoadTask(loader, null, 0, 1).run();
        assertEquals(2, loader.showcase.size());
        assertTrue(loader.showcaseFromCache);
        new ConfigLoadTask(loader, null, 0, 2).run();
        assertEquals("newest", ((ReviewSortOption) MatkitApplication.instance.reviewSortOptions.get(0)).name);
        idle();
        assertTrue(loader.loaded);
    }

    @Test
    public void missingOrUnreadableCacheReportsWithRetry() {
        ApiException error = new ApiException("down", null);
        // The initial data cache is unreadable and the other two are absent, so variants 0, 1 and
        // 2 each report: three errors.
        loader.preferences.edit().putString("initialDataJson", "{not json").commit();
        for (int variant = 0; variant < 3; variant++) {
            new ConfigLoadTask(loader, error, 7, variant).run();
        }
        // An unreadable showcase and a JSON object where the review sort list is expected add two
        // more reports, five in all.
        loader.preferences.edit().putString("showcaseJson", "{not json").putString("reviewSortJson", "{\"a\":1}").commit();
        new ConfigLoadTask(loader, error, 7, 1).run();
        new ConfigLoadTask(loader, error, 7, 2).run();
        assertEquals(5, errors.size());
        for (Object[] e : errors) {
            assertSame(loader, e[0]);
            assertSame(error, e[1]);
            assertEquals(7, e[2]);
        }
        List<String> sent = new ArrayList<>();
        loader.pendingRequests.add("initialData");
        loader.sender = sent::add;
        ((Runnable) errors.get(0)[3]).run();
        assertEquals(List.of("initialData"), sent);
    }

    @Test
    public void loadingStepsContinueTheLoader() {
        List<String> sent = new ArrayList<>();
        loader.sender = sent::add;
        loader.pendingRequests.add("showcase");
        // TimingLogTask sends the pending showcase request through the sender.
        new TimingLogTask(loader).run();
        assertEquals(List.of("showcase"), sent);
        loader.pendingRequests.add("initialData");
        InitialDataConfigDto dto = new Gson().fromJson(CONFIG, InitialDataConfigDto.class);
        // A false result leaves the config unapplied and reports one error.
        new ResultCallback(loader, List.of(), dto).onResult(false, new Object[0]);
        idle();
        assertNull(loader.initialData);
        assertEquals(1, errors.size());
        // A true result applies the config and removes initialData from the pending requests,
        // leaving only showcase.
        new ResultCallback(loader, List.of(), dto).onResult(true, new Object[0]);
        idle();
        assertSame(dto, loader.initialData);
        assertEquals(List.of("showcase"), new ArrayList<>(loader.pendingRequests));
    }
}
