/*
 * Holds one shared instance, created eagerly, with a public customer and a public address list.
 * setCustomer replaces the customer, and addAddress appends without checking for duplicates.
 */
package com.matkit.base.util;

import java.util.ArrayList;
import java.util.List;

/** The signed-in customer and the addresses added in this session. */
public final class UserStore {
    private static final UserStore INSTANCE = new UserStore();
    public com.shopify.buy3.Storefront.Customer customer;
    public final List<com.shopify.buy3.Storefront.MailingAddress> addresses = new ArrayList<>();

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public void setCustomer(com.shopify.buy3.Storefront.Customer customer) {
        this.customer = customer;
    }

    public void addAddress(com.shopify.buy3.Storefront.MailingAddress address) {
        addresses.add(address);
    }
}
