package app.callbacks;

import com.shopify.buy3.b_2.b8_2;
import com.shopify.buy3.b_2.c8_2;
import com.shopify.buy3.b_2.v7_2;
import com.shopify.buy3.b_2.w4_2;

/**
 * Writes this selection into the GraphQL text in query.a. Each '{' ... '}' pair must come right
 * after the field it selects from, or the query text is malformed.
 */
public class ProductQueryBuilder implements c8_2 {

    @Override
    public void a(b8_2 query) {
        query.b("requiresShipping");
        query.b("title");
        query.b("product");
        // This brace scopes the v7_2 selection to "product". v7_2 writes into the same query.a, so
        // its fields land inside these braces.
        query.a.append('{');

        new v7_2(query.a)
                .b("title")
        ;
        query.a.append('}');

        query.b("priceV2");
        query.a.append('{');
        query.a.append("amount")
                .append(',')
                .append("currencyCode")
        ;
        query.a.append('}');

        query.b("compareAtPriceV2");
        query.a.append('{');
        query.a.append("amount")
                .append(',')
                .append("currencyCode")
        ;
        query.a.append('}');

        query.b("image");
        query.a.append('{');
        new w4_2(query.a)
                .d()
        ;
        query.a.append('}');
    }
}
