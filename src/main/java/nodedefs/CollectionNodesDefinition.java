package nodedefs;

import com.shopify.buy3.b_2.i2_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.w4_2;

/**
 * Node fragment for collection ids: {@code ... on Collection{…}}, then the product fragment, as
 * the by-ids fetch of up to 50 ids reads its nodes as products.
 */
public final class CollectionNodesDefinition implements k6_2 {
    public static final CollectionNodesDefinition INSTANCE = new CollectionNodesDefinition();

    @Override
    public void f(j6_2 query) {
        fields(new i2_2(query.c("Collection").a));
        query.a.append('}');
        ProductNodesDefinition.INSTANCE.f(query);
    }

    /** The collection fields the app maps into its collection model, after the id the builder wrote. */
    public static void fields(i2_2 collection) {
        collection.b("handle").b("title").b("description").b("descriptionHtml").b("updatedAt").b("image")
                .a.append('{');
        new w4_2(collection.a).d();
        collection.a.append('}');
    }
}
