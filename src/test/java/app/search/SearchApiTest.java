/*
 * Checks how SearchApi turns a query, collection id, filter list, page and sort into Searchspring
 * or Boost Commerce URLs, depending on which provider the feature flags name. It also checks how
 * sendJsonRequest and ShopifyQueries send requests through the queue that ShopTest points at the
 * mock server. setUp stores a Settings row with 24 results per page and a Shop row with a domain.
 * These reappear in the expected URLs as resultsPerPage, limit and shop. The same four filters
 * (one collection, two rating ranges and one free text) feed both URL tests, so the two encodings
 * can be compared side by side.
 */
package app.search;

import static app.TestSupport.flags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.JsonResponseListener;
import app.callbacks.SearchApi;
import app.callbacks.ShopifyQueries;
import app.models.Settings;
import app.models.Shop;

import com.bugsnag.android.Bugsnag;
import com.matkit.MatkitApplication;

import database.RealmHelper;
import filter.FilterItem;
import models.FilterModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search URLs, search requests and the checkout's delivery options. */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest extends ShopTest {
    /**
     * Returns the first stored row of the type, creating and saving one with the no-argument
     * constructor when none exists, so setUp always has a row to change.
     */
    static <T> T stored(Class<T> type) throws Exception {
        T row = RealmHelper.first(io.realm.Realm.getDefaultInstance(), type);
        if (row == null) {
            row = type.getDeclaredConstructor().newInstance();
            RealmHelper.saveAll(List.of(row));
        }
        return row;
    }

    @Before
    public void setUp() throws Exception {
        // Points the request queue at the mock server before any test sends a request.
        volleyToShop();
        stored(Settings.class).resultsPerPage = 24;
        stored(Shop.class).domain = "shop.example.com";
    }

    /**
     * Builds one filter; in these tests showExact only shows up in the Boost Commerce URLs.
     */
    static FilterItem filter(String type, String name, String value, boolean showExact) {
        FilterItem item = new FilterItem();
        item.type = type;
        item.name = name;
        item.value = value;
        item.showExact = showExact;
        return item;
    }

    /**
     * Returns a new ArrayList on each call, so no URL build sees a list that another build has
     * already used.
     */
    static ArrayList<FilterItem> filters() {
        return new ArrayList<>(List.of(filter("collection", "collection", "c9", false),
                filter("review_ratings", "pf_r_review_ratings", "3.5:5", true),
                filter("review_ratings", "pf_r_review_ratings", "2.4-3", false),
                filter(null, "pf_t_color", "red & blue", false)));
    }

    @Test
    public void searchSpringUrls() {
        // A siteId under "searchspring" selects the Searchspring builders.
        flags("{\"searchspring\":{\"siteId\":\"s1\"}}");
        FilterModel sort = new FilterModel();
        sort.sortKey = "price";
        sort.descending = true;
        // Parts shared by search and product listing: the site id, the native format, the 24 from
        // the stored Settings, and a fixed ss_hidden background filter.
        String common = "?siteId=s1&resultsFormat=native&resultsPerPage=24&bgfilter.ss_hidden=0";
        // The collection id becomes bgfilter.collection_id, each filter becomes filter.name=value
        // with percent encoding (":" as %3A, " & " as %20%26%20), then page 2 and sort.price=desc
        // from the descending sort.
        String rest = "&bgfilter.collection_id=55&filter.collection=c9&filter.pf_r_review_ratings=3.5%3A5"
                + "&filter.pf_r_review_ratings=2.4-3&filter.pf_t_color=red%20%26%20blue&page=2&sort.price=desc";
        // With a query the search URL uses autocomplete.json and adds q, so "red shoe#" becomes
        // red%20shoe%23 ahead of the shared filters.
        assertEquals("https://api.searchspring.net/api/search/autocomplete.json" + common + "&q=red%20shoe%23" + rest,
                SearchApi.buildSearchUrl("red shoe#", "55", filters(), 2, sort));
        // Without a query the products URL uses search.json and leaves q out; the rest matches the
        // search URL.
        assertEquals("https://api.searchspring.net/api/search/search.json" + common + rest,
                SearchApi.buildProductsUrl("55", filters(), 2, sort));
        // The Searchspring suggest URL takes neither the query nor the collection id.
        assertEquals("https://suggest.searchspring.net/api/suggest/query", SearchApi.buildSuggestUrl("shoe", "55"));
    }

    @Test
    public void boostCommerceUrls() {
        // Boost Commerce with available-only products and a default currency of EUR, which is sent
        // lowercased as eur.
        flags("{\"boostcommerce\":{\"productAvailableOnly\":true},\"shopneymc\":{\"default_currency\":\"EUR\"}}");
        FilterModel sort = new FilterModel();
        sort.sortKey = "price-ascending";
        String start = "https://services.mybcapps.com/bc-sf-filter/";
        // The shop domain and the limit of 24 come from the rows stored in setUp; page 2 is passed
        // as given.
        String common = "?shop=shop.example.com&page=2&limit=24&build_filter_tree=true";
        // Each rating filter sends its exact flag before its value: the exact range 3.5:5 goes out
        // as 4 and the range 2.4-3 as 2. Text uses + for spaces, the collection filter becomes
        // collection_scope=c9, and the available-only flag adds both availability parameters.
        String rest = "&pf_r_review_ratings_show_exact_rating=true&pf_r_review_ratings=4"
                + "&pf_r_review_ratings_show_exact_rating=false&pf_r_review_ratings=2&pf_t_color=red+%26+blue"
                + "&collection_scope=c9&sort=price-ascending&currency=eur&product_available=true&variant_available=true";
        // The search path adds q=red+shoe after the shared part.
        assertEquals(start + "search" + common + "&q=red+shoe" + rest, SearchApi.buildSearchUrl("red shoe", "55", filters(), 2, sort));
        assertEquals(start + "filter" + common + rest, SearchApi.buildProductsUrl("55", filters(), 2, sort));
        // Suggest uses the collection id argument 55 as collection_scope, not the collection
        // filter, and skips page, limit, sort and currency.
        assertEquals(start + "search/suggest?shop=shop.example.com&q=red+shoe&build_filter_tree=true&collection_scope=55"
                + "&product_available=true&variant_available=true", SearchApi.buildSuggestUrl("red shoe", "55"));
        // A non-exact rating filter with value 4 gives 1.
        assertEquals(1, SearchApi.ratingValue(filter("review_ratings", "r", "4", false)));
    }

    @Test
    public void searchReachesCallbackOrFails() throws Exception {
        flags("{\"searchspring\":{\"siteId\":\"s1\"}}");
        answer("{'results':[{'id':'1'}]}");
        Capture found = new Capture();
        // With Searchspring flagged, the JSON body reaches the capture as a JSONObject.
        SearchApi.sendJsonRequest("https://api.searchspring.net/api/search/search.json?q=a", found);
        assertTrue(found.await().success);
        assertEquals("1", ((JSONObject) found.value(0)).getJSONArray("results").getJSONObject(0).getString("id"));
        // The recorded path keeps the original host as its first segment, showing the request went
        // through the mock server routing.
        assertEquals("/api.searchspring.net/api/search/search.json?q=a", server.takeRequest().getPath());

        flags("{\"boostcommerce\":{}}");
        Bugsnag.lastEvent = null;
        // With a null answer the request fails: the capture must report failure and a Bugsnag
        // report must exist.
        answer((String) null);
        Capture failed = new Capture();
        SearchApi.sendJsonRequest("https://services.mybcapps.com/bc-sf-filter/search?q=a", failed);
        assertFalse(failed.await().success);
        assertNotNull(Bugsnag.lastEvent);
    }

    @Test
    public void newerSearchCancelsTheQueuedOne() {
        flags("{\"searchspring\":{\"siteId\":\"s1\"}}");
        // A queue that never starts: no dispatcher can take a request before the next search.
        SearchApi.requestQueue.stop();
        SearchApi.requestQueue = new com.android.volley.RequestQueue(new com.android.volley.toolbox.NoCache(),
                new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack()));
        SearchApi.sendJsonRequest("https://api.searchspring.net/api/search/search.json?q=a", new Capture());
        // The second search to the same endpoint cancels the first, still queued one.
        SearchApi.sendJsonRequest("https://api.searchspring.net/api/search/search.json?q=ab", new Capture());
        List<String> cancelled = new ArrayList<>();
        // The predicate returns false, so cancelAll only walks the queue to collect requests
        // already cancelled and cancels nothing itself.
        SearchApi.requestQueue.cancelAll(r -> {
            if (r.isCanceled()) {
                cancelled.add(r.getUrl());
            }
            return false;
        });
        // Only the older request is cancelled; the newer one stays live.
        assertEquals(List.of("https://api.searchspring.net/api/search/search.json?q=a"), cancelled);
    }

    @Test
    public void deliveryOptions() throws Exception {
        com.shopify.buy3.Storefront.Checkout checkout = new com.shopify.buy3.Storefront.Checkout();
        // The checkout token in the URL is the part after the last slash and before "?key=", so
        // this id gives abc123.
        checkout.responseData.put("id", "gid://shopify/Checkout/abc123?key=k");
        MatkitApplication.instance.checkout = checkout;
        answer("{'deliveryOptions':[{'title':'Fast'}]}");
        Capture options = new Capture();
        // The request must carry the storefront token and the checkout version header.
        ShopifyQueries.fetchDeliveryOptions(MatkitApplication.instance, options);
        assertTrue(options.await().success);
        RecordedRequest request = server.takeRequest();
        assertEquals("/127.0.0.1:" + server.getPort() + "/api/checkouts/abc123/delivery_options.json", request.getPath());
        assertEquals("storefront-token", request.getHeader("X-Shopify-Storefront-Access-Token"));
        assertEquals("2019-03-18", request.getHeader("x-shopify-checkout-version"));
        JSONObject body = (JSONObject) options.value(0);

        Capture parsed = new Capture();
        // Mode 0 reads the deliveryOptions array into a list; the body above has one entry.
        new JsonResponseListener(parsed, 0).onResponse(body);
        assertEquals(1, ((List) parsed.value(0)).size());
        Capture missing = new Capture();
        // A body without deliveryOptions makes mode 0 report failure.
        new JsonResponseListener(missing, 0).onResponse(new JSONObject("{}"));
        assertFalse(missing.success);
        Capture passed = new Capture();
        // Mode 1 passes the whole JSON body through unchanged.
        new JsonResponseListener(passed, 1).onResponse(body);
        assertEquals(body, passed.value(0));
    }
}
