/*
 * Builds request URLs for two product search services, SearchSpring and a BigCommerce filter
 * service, and sends JSON GET requests to them through one shared Volley queue. Each method checks
 * the SearchSpring flag before the BigCommerce flag, so SearchSpring wins if both are set; the
 * builders return an empty string if neither is set. Page size comes from the shop settings in the
 * default Realm. BigCommerce URLs also take the shop domain, currency and availability flags from
 * app state. sendJsonRequest cancels any earlier request for the same provider before queuing the
 * new one.
 */
package app.callbacks;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.matkit.MatkitApplication;
import com.matkit.base.util.CommonFunctions;

import filter.FilterItem;
import app.tasks.ShopRepository;
import model.FeatureFlags;
import models.FilterModel;
import tags.BigCommerceTags;
import tags.SearchSpringTags;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchApi {

    /**
     * Created lazily by getRequestQueue and shared by all requests, which lets cancelAll reach
     * requests queued by earlier calls.
     */
    public static RequestQueue requestQueue;

    public static void sendJsonRequest(String url, ResultListener callback) {
        // If neither provider flag is set, nothing is queued and the callback is never called.
        if (FeatureFlags.isSearchSpring()) {
            // Volley passes the parsed JSON to the first listener and the error to the second.
            // Each is a SearchResponseListener built with a different constructor and kind: 0 and
            // 1 here, 2 and 3 for BigCommerce.
            JsonObjectRequest searchSpringRequest = new JsonObjectRequest(Request.Method.GET, url, (org.json.JSONObject) null, new SearchResponseListener(callback, url, 0), new SearchResponseListener(url, callback, 1));
            // The tag lets the next search cancel this one while it is still queued.
            searchSpringRequest.setTag(SearchSpringTags.TAG);
            // cancelAll runs before add, so the new request itself is not cancelled; Volley does
            // not deliver responses for cancelled requests.
            getRequestQueue().cancelAll(SearchSpringTags.TAG);
            getRequestQueue().add(searchSpringRequest);
        } else if (FeatureFlags.isBigCommerce()) {
            JsonObjectRequest bigCommerceRequest = new JsonObjectRequest(Request.Method.GET, url, (org.json.JSONObject) null, new SearchResponseListener(callback, url, 2), new SearchResponseListener(url, callback, 3));
            bigCommerceRequest.setTag(BigCommerceTags.TAG);
            getRequestQueue().cancelAll(BigCommerceTags.TAG);
            getRequestQueue().add(bigCommerceRequest);
        }
    }

    /**
     * Parameters are appended in a fixed order. The SearchSpring branch URL-encodes query, filter
     * names and values with Uri.encode, while the BigCommerce branch URL-encodes them as UTF-8.
     */
    public static String buildSearchUrl(@Nullable String query, @Nullable String collectionId, ArrayList<FilterItem> activeFilters, int currentPage, FilterModel filterModel) {
        // Stays empty when no provider flag is set.
        String url = "";
        if (FeatureFlags.isSearchSpring()) {
            url = "https://api.searchspring.net/api/search/autocomplete.json?siteId="
                    + FeatureFlags.getSiteId()
                    + "&resultsFormat=native&resultsPerPage="
                    + ShopRepository.getSettings(io.realm.Realm.getDefaultInstance()).getResultsPerPage()
                    + "&bgfilter.ss_hidden=0";

            if (!TextUtils.isEmpty(query)) {
                // Example: query "red shoes", page 2, a filter color=blue and sortKey price
                // descending give ...&q=red%20shoes&filter.color=blue&page=2&sort.price=desc.
                url += "&q=" + Uri.encode(query);
            }
            if (!TextUtils.isEmpty(collectionId)) {
                // collectionId is appended as given, without encoding.
                url += "&bgfilter.collection_id=" + collectionId;
            }
            if (activeFilters != null && activeFilters.size() > 0) {
                for (FilterItem filterItem: activeFilters) {
                    url += "&filter." + Uri.encode(filterItem.name) + "=" + Uri.encode(filterItem.value);
                }
            }

            url += "&page=" + currentPage;

            if (filterModel != null && filterModel.sortKey != null) {
                // The sort key is appended through its string form, and descending only chooses
                // between desc and asc.
                url += "&sort." + filterModel.sortKey + "=" + (filterModel.descending ? "desc" : "asc");
            }
        } else if (FeatureFlags.isBigCommerce()) {
            String shopDomain = ShopRepository.getShop(io.realm.Realm.getDefaultInstance()).getDomain();
            url = "https://services.mybcapps.com/bc-sf-filter/search?shop="
                    + shopDomain
                    + "&page=" + currentPage
                    + "&limit=" + ShopRepository.getSettings(io.realm.Realm.getDefaultInstance()).getResultsPerPage()
                    + "&build_filter_tree=true";

            // If anything in this block throws, the exception is dropped and the URL built up to
            // that point is returned.
            try {
                if (!TextUtils.isEmpty(query)) {
                    // URLEncoder uses form encoding, so the same query "red shoes" becomes
                    // q=red+shoes here.
                    url += "&q=" + URLEncoder.encode(query,"utf-8");
                }
                if (activeFilters != null && activeFilters.size() > 0) {
                    for (FilterItem filterItem : activeFilters) {
                        // A filter of type "collection" is not sent as a filter. Its value
                        // replaces collectionId, the last such filter wins, and it is appended
                        // once as collection_scope after the loop.
                        if (filterItem.type != null && filterItem.type.equals("collection")) {
                            collectionId = filterItem.value;
                        } else if (!TextUtils.isEmpty(filterItem.type) && "review_ratings".equals(filterItem.type)) {
                            // Rating filters send a show-exact flag first, then the filter name
                            // with a whole-star bucket from ratingValue in place of the raw value.
                            if (filterItem.showExact) {
                                url += "&pf_r_review_ratings_show_exact_rating=true" ;
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }
                            url += "&" + URLEncoder.encode(filterItem.name,"utf-8")  + "=" + ratingValue(filterItem);
                        } else {
                            url += "&" + URLEncoder.encode(filterItem.name,"utf-8")  + "=" + URLEncoder.encode(filterItem.value, "utf-8");
                        }

                    }
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }
                // Only a non-empty String sort key is sent, as a single sort parameter with no
                // separate direction.
                if (filterModel != null && filterModel.sortKey != null && filterModel.sortKey instanceof String && !TextUtils.isEmpty((String) filterModel.sortKey)) {
                    url += "&sort=" + filterModel.sortKey;
                }

                if (CommonFunctions.isMultiCurrencyEnabled()) {
                    url += "&currency=" + MatkitApplication.instance.getStore().currency.toLowerCase(new Locale("en"));
                }

                // The availability parameters are always sent, with either true or false.
                if (FeatureFlags.isProductAvailableOnly()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch(Exception e) {
            }

        }
        return url;
    }

    /**
     * Maps a rating filter value to a star bucket from 1 to 5, using the number before the first
     * ':' or, failing that, before the first '-'. Example: "3.7:5" gives 3.7, which falls in [3.5,
     * 4.5) and returns 4; "4.5-5" returns 5.
     */
    public static int ratingValue(FilterItem filterItem) {
        // A value with neither separator keeps 0 and returns 1.
        double value = 0;
        if (filterItem.value.contains(":")) {
            value = CommonFunctions.parseRating(filterItem.value.split(":")[0]);
        } else if (filterItem.value.contains("-")) {
            value = CommonFunctions.parseRating(filterItem.value.split("-")[0]);
        }

        // Earlier returns already rule out the lower bounds, so the buckets are half-open: below
        // 1.5 gives 1, from 1.5 up to 2.5 gives 2, and so on, with 4.5 and above giving 5.
        if (value < 1.5) {
            return 1;
        }

        if (value > 1.49 && value < 2.5) {
            return 2;
        }

        if (value > 2.49 && value < 3.5) {
            return 3;
        }

        if (value > 3.49 && value < 4.5) {
            return 4;
        }

        if (value > 4.49) {
            return 5;
        }

        // Reached only when value is NaN, since every comparison with NaN is false.
        return 1;
    }

    public static String buildSuggestUrl(String query, @Nullable String collectionId) {
        String url = "";
        if (FeatureFlags.isSearchSpring()) {
            // The SearchSpring suggest URL has no parameters; query and collectionId are not added
            // to it here.
            url = "https://suggest.searchspring.net/api/suggest/query";
        } else if (FeatureFlags.isBigCommerce()) {
            String shopDomain = ShopRepository.getShop(io.realm.Realm.getDefaultInstance()).getDomain();
            try {
                // If encoding the query throws, the assignment never completes and the method
                // returns an empty string.
                url = "https://services.mybcapps.com/bc-sf-filter/search/suggest?shop="
                        + shopDomain
                        + "&q=" + URLEncoder.encode(query, "utf-8")
                        + "&build_filter_tree=true";

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }

                if (FeatureFlags.isProductAvailableOnly()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch (Exception e) {
            }
        }
        return url;
    }

    /**
     * Follows buildSearchUrl step for step, but without a text query and against the search.json
     * and filter endpoints instead of autocomplete.json and search.
     */
    public static String buildProductsUrl(@Nullable String collectionId, ArrayList<FilterItem> activeFilters, int currentPage, FilterModel filterModel) {
        String url = "";
        if (FeatureFlags.isSearchSpring()) {
            url = "https://api.searchspring.net/api/search/search.json?siteId="
                    + FeatureFlags.getSiteId()
                    + "&resultsFormat=native&resultsPerPage="
                    + ShopRepository.getSettings(io.realm.Realm.getDefaultInstance()).getResultsPerPage()
                    + "&bgfilter.ss_hidden=0";

            if (!TextUtils.isEmpty(collectionId)) {
                url += "&bgfilter.collection_id=" + collectionId;
            }
            if (activeFilters != null && activeFilters.size() > 0) {
                for (FilterItem filterItem: activeFilters) {
                    url += "&filter." + Uri.encode(filterItem.name) + "=" + Uri.encode(filterItem.value);
                }
            }

            url += "&page=" + currentPage;

            if (filterModel != null && filterModel.sortKey != null) {
                url += "&sort." + filterModel.sortKey + "=" + (filterModel.descending ? "desc" : "asc");
            }
        } else if (FeatureFlags.isBigCommerce()) {
            String shopDomain = ShopRepository.getShop(io.realm.Realm.getDefaultInstance()).getDomain();
            url = "https://services.mybcapps.com/bc-sf-filter/filter?shop="
                    + shopDomain
                    + "&page=" + currentPage
                    + "&limit=" + ShopRepository.getSettings(io.realm.Realm.getDefaultInstance()).getResultsPerPage()
                    + "&build_filter_tree=true";

            try {
                if (activeFilters != null && activeFilters.size() > 0) {
                    for (FilterItem filterItem : activeFilters) {
                        if (filterItem.type != null && filterItem.type.equals("collection")) {
                            // As in buildSearchUrl, a collection filter replaces collectionId and
                            // is sent as collection_scope after the loop.
                            collectionId = filterItem.value;
                        } else if (!TextUtils.isEmpty(filterItem.type) && "review_ratings".equals(filterItem.type)) {
                            if (filterItem.showExact) {
                                url += "&pf_r_review_ratings_show_exact_rating=true" ;
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }
                            url += "&" + URLEncoder.encode(filterItem.name,"utf-8")  + "=" + ratingValue(filterItem);
                        } else {
                            url += "&" + URLEncoder.encode(filterItem.name, "utf-8") + "=" + URLEncoder.encode(filterItem.value, "utf-8");
                        }
                    }
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }
                if (filterModel != null && filterModel.sortKey != null && filterModel.sortKey instanceof String && !TextUtils.isEmpty((String) filterModel.sortKey)) {
                    url += "&sort=" + filterModel.sortKey;
                }

                if (CommonFunctions.isMultiCurrencyEnabled()) {
                    url += "&currency=" + MatkitApplication.instance.getStore().currency.toLowerCase(new Locale("en"));
                }

                if (FeatureFlags.isProductAvailableOnly()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch(Exception e) {
            }
        }
        return url;
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context, so the queue is not tied to any activity's lifetime.
            requestQueue = Volley.newRequestQueue(MatkitApplication.instance.getApplicationContext());
        }
        return requestQueue;
    }
}
