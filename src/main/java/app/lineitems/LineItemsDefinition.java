package app.lineitems;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.b_2.b8_2;
import com.shopify.buy3.b_2.s1_2;
import com.shopify.buy3.b_2.t1_2;

/** A checkout line item edge: the item's id, title, quantity, attributes and its variant. */
public final class LineItemsDefinition implements s1_2 {
    public static final LineItemsDefinition INSTANCE = new LineItemsDefinition();

    @Override
    public void a(t1_2 edge) {
        StringBuilder sb = edge.b("node").a.append("{id,title,quantity,customAttributes{key,value},variant{");
        new ProductQueryBuilder().a(new b8_2(sb));
        sb.append("}}");
    }
}
