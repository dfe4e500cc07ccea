package models;

/**
 * The sort and filter choice of a product list. sortKey is a Storefront sort key for Shopify
 * lists, or the sort field name for the search services; reverse is the Storefront direction and
 * descending the search services' one.
 */
public class FilterModel {
    public Object sortKey;
    public Boolean reverse;
    public boolean descending;
}
