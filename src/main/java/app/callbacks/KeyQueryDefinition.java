package app.callbacks;

import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g8_2;

/**
 * The article with handle key in the blog with handle namespace: the blog's id and title, and the
 * article's id, author, title, content, HTML content, blog and tags.
 */
public final class KeyQueryDefinition implements g8_2 {
    public final String namespace;
    public final String key;

    /** mode: the one caller passes 0; there is no other selection. */
    public KeyQueryDefinition(String namespace, String key, int mode) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public void k(f8_2 query) {
        StringBuilder sb = query.b("blogByHandle").a.append("(handle:");
        r8.g_2.a(sb, namespace);
        sb.append("){id,title,articleByHandle(handle:");
        r8.g_2.a(sb, key);
        sb.append("){id,authorV2{name},title,content,contentHtml,blog{id,title},tags}}");
    }
}
