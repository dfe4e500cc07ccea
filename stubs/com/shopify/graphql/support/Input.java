// Small stand-in for the Shopify Storefront SDK's optional input field; not the real library.
package com.shopify.graphql.support;

import java.util.List;

/** A set input field; an input field left null is not written at all. */
public final class Input<T> {
    public final T value;

    private Input(T value) {
        this.value = value;
    }

    public static <T> Input<T> of(T value) {
        return new Input<>(value);
    }

    public static <T> Input<List<T>> ofList(List<T> value) {
        return new Input<>(value);
    }
}
