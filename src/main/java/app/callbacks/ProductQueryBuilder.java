package app.callbacks;

import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.ProductVariantQueryDefinition;
import com.shopify.buy3.Storefront.ProductQuery;
import com.shopify.buy3.Storefront.ImageQuery;

/**
 * Writes this selection into the GraphQL text in query._queryBuilder. Each '{' ... '}' pair must come right
 * after the field it selects from, or the query text is malformed.
 */
public class ProductQueryBuilder implements ProductVariantQueryDefinition {

    @Override
    public void define(ProductVariantQuery query) {
        query.startField("requiresShipping");
        query.startField("title");
        query.startField("product");
        // This brace scopes the ProductQuery selection to "product". ProductQuery writes into the same query._queryBuilder, so
        // its fields land inside these braces.
        query._queryBuilder.append('{');

        new ProductQuery(query._queryBuilder)
                .startField("title")
        ;
        query._queryBuilder.append('}');

        query.startField("priceV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount")
                .append(',')
                .append("currencyCode")
        ;
        query._queryBuilder.append('}');

        query.startField("compareAtPriceV2");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount")
                .append(',')
                .append("currencyCode")
        ;
        query._queryBuilder.append('}');

        query.startField("image");
        query._queryBuilder.append('{');
        new ImageQuery(query._queryBuilder)
                .src()
        ;
        query._queryBuilder.append('}');
    }
}
