package app.callbacks;

import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;

/**
 * The article with handle key in the blog with handle namespace: the blog's id and title, and the
 * article's id, author, title, content, HTML content, blog and tags.
 */
public final class KeyQueryDefinition implements QueryRootQueryDefinition {
    public final String namespace;
    public final String key;

    /** mode: the one caller passes 0; there is no other selection. */
    public KeyQueryDefinition(String namespace, String key, int mode) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public void define(QueryRootQuery query) {
        StringBuilder sb = query.startField("blogByHandle")._queryBuilder.append("(handle:");
        com.shopify.graphql.support.Query.appendQuotedString(sb, namespace);
        sb.append("){id,title,articleByHandle(handle:");
        com.shopify.graphql.support.Query.appendQuotedString(sb, key);
        sb.append("){id,authorV2{name},title,content,contentHtml,blog{id,title},tags}}");
    }
}
