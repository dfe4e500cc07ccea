package collectiondefs;

import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.i2_2;

import nodedefs.CollectionNodesDefinition;

/** The collection with the given handle, as collectionByHandle. */
public final class CollectionHandleDefinition implements g8_2 {
    public final String handle;

    /** mode: the one caller passes 1; there is no other selection. */
    public CollectionHandleDefinition(String handle, int mode) {
        this.handle = handle;
    }

    @Override
    public void k(f8_2 query) {
        StringBuilder sb = query.b("collectionByHandle").a.append("(handle:");
        r8.g_2.a(sb, handle);
        sb.append("){");
        CollectionNodesDefinition.fields(new i2_2(sb));
        sb.append('}');
    }
}
