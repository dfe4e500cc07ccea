package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import app.tasks.ConfigErrorListener;
import app.tasks.CountCallback;
import graphql.QueryDirective;

/**
 * The start-up loader. It keeps the names of the backend requests still pending ("initialData",
 * "showcase", "reviewSort", "startup"), applies their results, fresh or cached, and hands the
 * failures to its listener with a retry.
 */
public class ConfigLoader {
    public final SharedPreferences preferences = MatkitApplication.instance.preferences;
    public final Set<String> pendingRequests = new LinkedHashSet<>();
    public ConfigErrorListener errorListener;
    /** Sends one backend request by name; set by the part of the app that holds the backend client. */
    public Consumer<String> sender;
    public long loadStartTime = System.currentTimeMillis();
    public InitialDataConfigDto initialData;
    public List showcase;
    public boolean showcaseFromCache;
    /** True once no request is pending. */
    public boolean loaded;
    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /** Keeps the config, its integration settings (read by FeatureFlags) and its category list. */
    public void applyInitialData(InitialDataConfigDto dto) {
        initialData = dto;
        if (dto.integrations != null) {
            preferences.edit().putString("integrations", dto.integrations.toString()).commit();
        }
        if (dto.categories != null) {
            MatkitApplication.instance.categoryList = dto.categories;
        }
        pendingRequests.remove("initialData");
        onRequestCompleted();
    }

    /** Keeps the showcase items; fresh ones are also cached for the next start. */
    public void applyShowcase(List items, boolean fromCache) {
        showcase = items;
        showcaseFromCache = fromCache;
        if (!fromCache) {
            preferences.edit().putString("showcaseJson", gson.toJson(items)).apply();
        }
        pendingRequests.remove("showcase");
        onRequestCompleted();
    }

    /** When nothing is pending, loading goes on, on the main thread, after the timing log. */
    public void onRequestCompleted() {
        if (pendingRequests.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new TimingLogTask(this));
        }
    }

    /** Marks the load done when nothing is pending; otherwise sends the pending requests again. */
    public static void continueLoading(ConfigLoader loader) {
        loader.loaded = loader.pendingRequests.isEmpty();
        if (!loader.loaded && loader.sender != null) {
            for (String request : new ArrayList<>(loader.pendingRequests)) {
                loader.sender.accept(request);
            }
        }
    }

    /** Requests the page of collections after {@code cursor}; the handler adds it to collections. */
    public static void loadShopifyCollections(Context context, final String cursor, CountCallback listener, ArrayList collections) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new com.shopify.buy3.Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(com.shopify.buy3.Storefront.QueryRootQuery root) {
                // Selects 250 collections after the cursor, with their page info
                root.startField("collections");
                root._queryBuilder.append("(first:250");
                if (cursor != null) {
                    root._queryBuilder.append(",after:");
                    com.shopify.graphql.support.Query.appendQuotedString(root._queryBuilder, cursor);
                }
                root._queryBuilder.append("){edges{cursor,node{id,title,handle,description,image{src}}},pageInfo{hasNextPage}}");
            }
        });
        MatkitApplication.instance.getShopifyClient().query(query)
                .enqueue(new CollectionsLoadHandler(query, listener, collections, context));
    }
}
