package com.matkit.base.util;

import java.util.ArrayList;
import java.util.List;

/** The signed-in customer and the addresses added in this session. */
public final class UserStore {
    private static final UserStore INSTANCE = new UserStore();
    public com.shopify.buy3.b_2.w2_2 customer;
    public final List<com.shopify.buy3.b_2.g5_2> addresses = new ArrayList<>();

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public void setCustomer(com.shopify.buy3.b_2.w2_2 customer) {
        this.customer = customer;
    }

    public void addAddress(com.shopify.buy3.b_2.g5_2 address) {
        addresses.add(address);
    }
}
