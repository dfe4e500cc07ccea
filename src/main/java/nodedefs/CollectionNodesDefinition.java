package nodedefs;

import com.shopify.buy3.Storefront.CollectionQuery;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;
import com.shopify.buy3.Storefront.ImageQuery;

/**
 * Node fragment for collection ids: {@code ... on Collection{…}}, then the product fragment, as
 * the by-ids fetch of up to 50 ids reads its nodes as products.
 */
public final class CollectionNodesDefinition implements NodeQueryDefinition {
    public static final CollectionNodesDefinition INSTANCE = new CollectionNodesDefinition();

    @Override
    public void define(NodeQuery query) {
        fields(new CollectionQuery(query.onType("Collection")._queryBuilder));
        query._queryBuilder.append('}');
        ProductNodesDefinition.INSTANCE.define(query);
    }

    /** The collection fields the app maps into its collection model, after the id the builder wrote. */
    public static void fields(CollectionQuery collection) {
        collection.startField("handle").startField("title").startField("description").startField("descriptionHtml").startField("updatedAt").startField("image")
                ._queryBuilder.append('{');
        new ImageQuery(collection._queryBuilder).src();
        collection._queryBuilder.append('}');
    }
}
