package app.callbacks;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;

import graphql.GraphId;

/**
 * Builds the checkoutLineItemsReplace mutation for the current checkout. The variant chooses which
 * selection k() passes along with the same line items.
 */
public final class LineItemsReplaceRequest implements com.shopify.buy3.b_2.g8_2, com.shopify.buy3.b_2.h6_2 {
    public final int variant;
    public final ArrayList lineItems;

    @Override
    public void i(com.shopify.buy3.b_2.g6_2 leafQuery) {
        List items = this.lineItems;
        GraphId checkoutId = MatkitApplication.instance.checkout.getId();
        leafQuery.b("checkoutLineItemsReplace");
        leafQuery.a.append("(lineItems:");
        leafQuery.a.append('[');
        // The separator is empty for the first item and "," after it, so two items give "[A,B]"
        // with no leading comma. An empty list gives "[]".
        String separator = "";
        for (com.shopify.buy3.b_2.u1_2 item : (List<com.shopify.buy3.b_2.u1_2>) items) {
            leafQuery.a.append(separator);
            item.a(leafQuery.a);
            separator = ",";
        }
        leafQuery.a.append(']');
        leafQuery.a.append(",checkoutId:");
        r8.g_2.a(leafQuery.a, checkoutId.id);
        leafQuery.a.append(')');
        leafQuery.a.append('{');
        StringBuilder sb = leafQuery.a;
        androidx.constraintlayout.core.state.p_2.a(sb, androidx.constraintlayout.core.state.j_2.a(sb, "checkout", '{'),
                '}', ',', "userErrors");
        androidx.constraintlayout.core.state.o_2.a(sb, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.n_2.a(sb, ',', "message", '}');
        leafQuery.a.append('}');
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 rootQueryVisitor) {
        switch (this.variant) {
            case 0:
                rootQueryVisitor.f(this.lineItems, g3.o_2.h);
                return;
            case 1:
                rootQueryVisitor.f(this.lineItems, p1.p_2.k);
                return;
            case 2:
                rootQueryVisitor.f(this.lineItems, k3.p0_2.i);
                return;
            // Every variant other than 0, 1 and 2 takes this branch.
            default:
                rootQueryVisitor.f(this.lineItems, w1.a_2.l);
                return;
        }
    }

    public LineItemsReplaceRequest(ArrayList items, int i) {
        this.variant = i;
        this.lineItems = items;
    }
}
