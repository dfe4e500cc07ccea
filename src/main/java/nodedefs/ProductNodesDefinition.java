package nodedefs;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.b_2.b8_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.v7_2;
import com.shopify.buy3.b_2.w4_2;

/** Node fragment for product ids: {@code ... on Product{…}}. */
public final class ProductNodesDefinition implements k6_2 {
    public static final ProductNodesDefinition INSTANCE = new ProductNodesDefinition();

    @Override
    public void f(j6_2 query) {
        fields(new v7_2(query.c("Product").a));
        query.a.append('}');
    }

    /**
     * The product fields the app maps into its product model, after the id the builder wrote:
     * texts, options, images and variants (each with ProductQueryBuilder's fields, stock and
     * options).
     */
    public static void fields(v7_2 product) {
        StringBuilder sb = product.b("handle").b("title").b("description").b("descriptionHtml").b("vendor")
                .b("productType").b("tags").b("availableForSale").b("onlineStoreUrl").b("createdAt")
                .b("options").a.append("{id,name,values}");
        product.b("images").a.append("(first:50){edges{node{");
        new w4_2(sb).d();
        sb.append("}}}");
        product.b("variants").a.append("(first:100){edges{node{");
        b8_2 variant = new b8_2(sb);
        new ProductQueryBuilder().a(variant);
        variant.b("availableForSale").b("sku").b("selectedOptions").a.append("{name,value}");
        sb.append("}}}");
    }
}
