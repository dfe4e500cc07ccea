package nodedefs;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;
import com.shopify.buy3.Storefront.ProductQuery;
import com.shopify.buy3.Storefront.ImageQuery;

/** Node fragment for product ids: {@code ... on Product{…}}. */
public final class ProductNodesDefinition implements NodeQueryDefinition {
    public static final ProductNodesDefinition INSTANCE = new ProductNodesDefinition();

    @Override
    public void define(NodeQuery query) {
        fields(new ProductQuery(query.onType("Product")._queryBuilder));
        query._queryBuilder.append('}');
    }

    /**
     * The product fields the app maps into its product model, after the id the builder wrote:
     * texts, options, images and variants (each with ProductQueryBuilder's fields, stock and
     * options).
     */
    public static void fields(ProductQuery product) {
        StringBuilder sb = product.startField("handle").startField("title").startField("description").startField("descriptionHtml").startField("vendor")
                .startField("productType").startField("tags").startField("availableForSale").startField("onlineStoreUrl").startField("createdAt")
                .startField("options")._queryBuilder.append("{id,name,values}");
        product.startField("images")._queryBuilder.append("(first:50){edges{node{");
        new ImageQuery(sb).src();
        sb.append("}}}");
        product.startField("variants")._queryBuilder.append("(first:100){edges{node{");
        ProductVariantQuery variant = new ProductVariantQuery(sb);
        new ProductQueryBuilder().define(variant);
        variant.startField("availableForSale").startField("sku").startField("selectedOptions")._queryBuilder.append("{name,value}");
        sb.append("}}}");
    }
}
