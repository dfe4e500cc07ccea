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

/**
 * Handles one page of the collections query. Pages go into the shared collections list, and the
 * list is saved only after the last page.
 */
public final class CollectionsLoadHandler implements Function1 {
    public final com.shopify.buy3.b_2.f8_2 callbackHandle;
    public final CountCallback listener;
    public final ArrayList collections;
    public final Context context;

    public CollectionsLoadHandler(com.shopify.buy3.b_2.f8_2 handle, CountCallback cb, ArrayList colls, Context ctx) {
        this.callbackHandle = handle;
        this.listener = cb;
        this.collections = colls;
        this.context = ctx;
    }

    @Override
    public final Object invoke(Object obj) {
        o8.b_2 response = (o8.b_2) obj;
        if (response instanceof o8.b_2.b_3) {
            o8.b_2.Response responseContent = ((o8.b_2.b_3) response).a;
            // A response with top-level errors counts as a failure, even when it carries data.
            if (responseContent.a) {
                ApiLogger.logError(callbackHandle, response, "Shopify", "loadShopifyCollections", null);
                listener.onComplete(false);
            } else {
                r8.a_2 data = (com.shopify.buy3.b_2.e8_2) responseContent.b;
                r8.a_2 collectionsConnection = (com.shopify.buy3.b_2.g2_2) data.e("collections");
                ArrayList nodes = (ArrayList) ((com.shopify.buy3.b_2.g2_2) data.e("collections")).n();
                // An empty page reports success straight away and saves nothing.
                if (nodes.size() > 0) {
                    List<CategoryDto> categories = MatkitApplication.instance.categoryList;
                    io.realm.RealmList products = new io.realm.RealmList<>();
                    for (com.shopify.buy3.b_2.h2_2 node : (ArrayList<com.shopify.buy3.b_2.h2_2>) nodes) {
                        // Null nodes, and nodes whose n() is null, are skipped, so fewer
                        // collections than nodes may be added.
                        if (node != null && node.n() != null) {
                            products.add(ProductMapper.mapCollection(node.n(), categories));
                        }
                    }
                    collections.addAll(products);
                    // The cursor comes from the last raw node, even if that node was skipped
                    // above. The list must be non-empty here, which the size check guarantees.
                    String lastCursor = (String) ((com.shopify.buy3.b_2.h2_2) nodes.get(nodes.size() - 1)).e("cursor");
                    if (((com.shopify.buy3.b_2.a7_2) collectionsConnection.e("pageInfo")).n()) {
                        // more pages: continue from the last cursor
                        ConfigLoader.loadShopifyCollections(context, lastCursor, listener, collections);
                    } else {
                        io.realm.n0_2.b0();
                        ShopRepository.saveCollections(collections, new MainThreadResultCallback(listener));
                    }
                } else {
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
