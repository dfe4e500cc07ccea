package app.callbacks;

import models.FilterModel;

import com.matkit.base.util.AppUtils;

/**
 * Writes a collection's products page for several builder interfaces, all of which use the same
 * cursor and options.
 */
public final class CollectionPageQuery implements com.shopify.buy3.b_2.g8_2, com.shopify.buy3.b_2.f8_2.b_3, com.shopify.buy3.b_2.k6_2, com.shopify.buy3.b_2.i2_2.b_3 {

    public final String after;
    public final FilterModel options;

    /**
     * Both branches assign the same values, so mode has no effect here.
     */
    public CollectionPageQuery(String after, FilterModel options,int mode) {
        if(mode!=3) {this.after = after;
        this.options = options;}
        else{
            this.after = after;
            this.options = options;}
    }

    /**
     * Sets the same fields as the other constructor with the parameters in swapped order; mode is
     * ignored.
     */
    public CollectionPageQuery(FilterModel options, String after, int mode) {
        this.options = options;
        this.after = after;
    }

    @Override
    public void a(com.shopify.buy3.b_2.i2_2.a_2 argumentWriter) {
        // a() writes first, after, reverse and sortKey in that order, reading the key as an l7_2.
        // options must not be null.
        String after = this.after;
        FilterModel options = this.options;

        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            com.shopify.buy3.b_2.i2_2.a_2 i2$a = argumentWriter;
            i2$a.a("first");
            i2$a.this$0.a.append(pageSize);
        }
        if (after != null) {
            argumentWriter.a("after");
            r8.g_2.a(argumentWriter.this$0.a, after);
        }
        Boolean bool = options.reverse;
        if (bool != null) {
            argumentWriter.a("reverse");
            argumentWriter.this$0.a.append(bool);
        }
        com.shopify.buy3.b_2.l7_2 sortKey = (com.shopify.buy3.b_2.l7_2) options.sortKey;
       if (sortKey != null) {
            argumentWriter.a("sortKey");
            argumentWriter.this$0.a.append(sortKey.toString());
        }
    }

    @Override
    public void b(com.shopify.buy3.b_2.f8_2.a_2 argumentWriter) {
        // b() writes first, sortKey, reverse and after in that order, reading the key as an x7_2.
        // options must not be null.
        FilterModel options = this.options;
        String after = this.after;
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            com.shopify.buy3.b_2.f8_2.a_2 f8$a = argumentWriter;
            f8$a.a("first");
            f8$a.this$0.a.append(pageSize);
        }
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
    public void f(com.shopify.buy3.b_2.j6_2 fragment) {
        String after = this.after;
        FilterModel options = this.options;
        fragment.c("Collection");
        new com.shopify.buy3.b_2.i2_2(fragment.a).d(new CollectionPageQuery(after, options,4),x2.b_2.m);
        // Closes the Collection fragment opened by c() once the nested page query is written.
        fragment.a.append('}');
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 fragment) {
        FilterModel options = this.options;
        String after = this.after;
        // Delegates to a new instance built with the swapped-argument constructor.
        fragment.g(new CollectionPageQuery(options, after,1), androidx.constraintlayout.core.state.h_2.o);
    }
}
