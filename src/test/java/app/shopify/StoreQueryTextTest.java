/*
 * Checks that the checkout, checkout-writer and product-variant selection builders write
 * well-formed GraphQL. Each one writes into a StringBuilder seeded with "{". The test closes it
 * with "}", passes it to wellFormed, and looks for fragments of the fields that are read.
 */
package app.shopify;

import static app.TestSupport.wellFormed;
import static org.junit.Assert.assertTrue;

import app.callbacks.CheckoutQueryBuilder;
import app.callbacks.CheckoutQueryWriter;
import app.callbacks.ProductQueryBuilder;

import com.shopify.buy3.Storefront;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checkout and line-item selections are well-formed GraphQL with the fields read. */
@RunWith(RobolectricTestRunner.class)
public class StoreQueryTextTest {
    @Test
    public void selectionsAreWellFormed() {
        // The query object appends into the builder it wraps, so the opening brace here and the
        // one appended afterwards turn the selection into a complete block.
        StringBuilder builder = new StringBuilder("{");
        new CheckoutQueryBuilder().define(new Storefront.CheckoutQuery(builder));
        wellFormed(builder.append('}').toString());
        assertTrue(builder.toString().contains(",customAttributes{key,value},"));
        assertTrue(builder.toString().contains(",lineItems(first:250){edges{node{"));

        StringBuilder writer = new StringBuilder("{");
        new CheckoutQueryWriter().define(new Storefront.CheckoutQuery(writer));
        wellFormed(writer.append('}').toString());
        assertTrue(writer.toString().contains("discountApplications(first:1){edges{node{__typename"));

        StringBuilder variant = new StringBuilder("{");
        new ProductQueryBuilder().define(new Storefront.ProductVariantQuery(variant));
        wellFormed(variant.append('}').toString());
        // startsWith fixes both the fields and their order at the start of the variant selection,
        // up to the image field.
        assertTrue(variant.toString().startsWith("{id,requiresShipping,title,product{id,title},priceV2{amount,currencyCode},"
                + "compareAtPriceV2{amount,currencyCode},image{"));
    }
}
