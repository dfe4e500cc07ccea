package com.matkit.base.model;

/** The store as the shopper sees it: the currency prices are shown in. */
public class Store {
    public final String currency;

    public Store(String currency) {
        this.currency = currency;
    }
}
