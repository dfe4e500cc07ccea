package app.callbacks;

import models.FilterModel;

import com.matkit.base.util.AppUtils;

/**
 * Writes the arguments and selection for a collection query. Mode 0 writes a node lookup by id,
 * and any other mode passes a mode-2 copy to fragment.g.
 */
public final class CollectionQueryWriter implements com.shopify.buy3.b_2.g8_2, com.shopify.buy3.b_2.f8_2.b_3 {

    public final int mode;
    public final String handle;
    public final String after;
    public final FilterModel options;

    /**
     * The three-argument form always uses mode 0.
     */
    public CollectionQueryWriter(String handle, String after, FilterModel options) {
        mode=0;
        this.handle = handle;
        this.after = after;
        this.options = options;
    }
    public CollectionQueryWriter(String handle, FilterModel options,String after,int mode) {
        this.mode=mode;
        this.handle = handle;
        this.options = options;
        this.after = after;
    }

    @Override
    public void b(com.shopify.buy3.b_2.f8_2.a_2 argumentWriter) {
        // Each argument is written only when set: first comes from the app page size, query from
        // handle, and sortKey, reverse and after from options and the cursor. options must not be
        // null.
        String handle = this.handle;
        FilterModel options = this.options;
        String after = this.after;
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            com.shopify.buy3.b_2.f8_2.a_2 f8$a = argumentWriter;
            f8$a.a("first");
            f8$a.this$0.a.append(pageSize);
        }
        if (handle != null) {
            argumentWriter.a("query");
            r8.g_2.a(argumentWriter.this$0.a, handle);
        }
        // This writer reads the sort key as an x7_2, so options.sortKey must hold that type here.
        com.shopify.buy3.b_2.x7_2 sortKey = (com.shopify.buy3.b_2.x7_2) options.sortKey;
        if (sortKey != null) {
            argumentWriter.a("sortKey");
            argumentWriter.this$0.a.append(sortKey.toString());
        }
        Boolean bool = options.reverse;
        if (bool != null) {
            argumentWriter.a("reverse");
            argumentWriter.this$0.a.append(bool);
        }
        if (after != null) {
            argumentWriter.a("after");
            r8.g_2.a(argumentWriter.this$0.a, after);
        }
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 fragment) {
        switch (mode){
            case 0:
                String handle = this.handle;
                String after = this.after;
                FilterModel options = this.options;
                // In mode 0, handle is used as the node id, not as a search query.
                fragment.b("node");
                fragment.a.append("(id:");
                r8.g_2.a(fragment.a, handle);
                fragment.a.append(')');
                fragment.a.append('{');
                com.shopify.buy3.b_2.j6_2 fragment2 = new com.shopify.buy3.b_2.j6_2(fragment.a);
                fragment2.c("Collection");
                new com.shopify.buy3.b_2.i2_2(fragment.a).d(new CollectionPageQuery(after, options,4),x2.b_2.m);
                fragment.a.append('}');
                fragment.a.append('}');
                return;
            default:
                String handle2=this.handle;
                FilterModel options2 = this.options;
                String after2 = this.after;

                // Any non-zero mode passes a mode-2 copy with the same handle, options and cursor.
                fragment.g(new CollectionQueryWriter(handle2,options2,after2,2),p1.p_2.m);
        }

    }
}
