/*
 * Handles one page of a Storefront collections query and pages through the rest. On a successful
 * page with no errors, it maps each collection edge with ProductMapper.mapCollection against the
 * application's category list and appends the results to the shared collections list. When
 * pageInfo reports another page, it calls ConfigLoader.loadShopifyCollections with the last edge's
 * cursor, the same list and the same listener. Otherwise it saves the accumulated list through
 * ShopRepository. Transport failures and GraphQL errors are logged and reported as
 * onComplete(false).
 */
package app.callbacks;

import android.content.Context;

import com.matkit.MatkitApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsLoadHandler implements Function1 {
    public final com.shopify.buy3.Storefront.QueryRootQuery callbackHandle;
    public final CountCallback listener;
    /**
     * Accumulates mapped collections across pages. The same instance is passed to each following
     * page request, so it holds every loaded page when the last page saves it.
     */
    public final ArrayList collections;
    public final Context context;

    public CollectionsLoadHandler(com.shopify.buy3.Storefront.QueryRootQuery handle, CountCallback cb, ArrayList colls, Context ctx) {
        this.callbackHandle = handle;
        this.listener = cb;
        this.collections = colls;
        this.context = ctx;
    }

    @Override
    public final Object invoke(Object result) {
        com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
        if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
            com.shopify.buy3.GraphCallResult.GraphResponse responseContent = ((com.shopify.buy3.GraphCallResult.Success) response).response;
            if (responseContent.hasErrors) {
                ApiLogger.logError(callbackHandle, response, "Shopify", "loadShopifyCollections", null);
                listener.onComplete(false);
            } else {
                com.shopify.graphql.support.AbstractResponse data = (com.shopify.buy3.Storefront.QueryRoot) responseContent.data;
                com.shopify.graphql.support.AbstractResponse collectionsConnection = (com.shopify.buy3.Storefront.CollectionConnection) data.get("collections");
                // Reads the same connection as collectionsConnection, taking its edges.
                ArrayList nodes = (ArrayList) ((com.shopify.buy3.Storefront.CollectionConnection) data.get("collections")).getEdges();
                if (nodes.size() > 0) {
                    List<CategoryDto> categories = MatkitApplication.instance.categoryList;
                    io.realm.RealmList mappedCollections = new io.realm.RealmList<>();
                    for (com.shopify.buy3.Storefront.CollectionEdge node : (ArrayList<com.shopify.buy3.Storefront.CollectionEdge>) nodes) {
                        // Null nodes, and nodes whose getNode() is null, are skipped, so fewer
                        // collections than nodes may be added.
                        if (node != null && node.getNode() != null) {
                            mappedCollections.add(ProductMapper.mapCollection(node.getNode(), categories));
                        }
                    }
                    collections.addAll(mappedCollections);
                    // The last edge's cursor tells the next request where to resume.
                    String lastCursor = (String) ((com.shopify.buy3.Storefront.CollectionEdge) nodes.get(nodes.size() - 1)).get("cursor");
                    if (((com.shopify.buy3.Storefront.PageInfo) collectionsConnection.get("pageInfo")).getHasNextPage()) {
                        // more pages: continue from the last cursor
                        ConfigLoader.loadShopifyCollections(context, lastCursor, listener, collections);
                    } else {
                        io.realm.Realm.getDefaultInstance();
                        // Only the page without a next page saves, so the save covers every page
                        // appended to collections. The listener is reached through
                        // MainThreadResultCallback, not called here.
                        ShopRepository.saveCollections(collections, new MainThreadResultCallback(listener));
                    }
                } else {
                    // A page with no edges reports success without appending or saving anything.
                    listener.onComplete(true);
                }
            }
        } else {
            ApiLogger.logError(callbackHandle, response, "Shopify", "loadShopifyCollections", null);
            listener.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}
