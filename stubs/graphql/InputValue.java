// Small stand-in for the Shopify Storefront SDK's optional input field; not the real library.
package graphql;

import java.util.List;

/** A set input field; an input field left null is not written at all. */
public final class InputValue<T> {
    public final T value;

    private InputValue(T value) {
        this.value = value;
    }

    public static <T> InputValue<T> of(T value) {
        return new InputValue<>(value);
    }

    public static <T> InputValue<List<T>> ofList(List<T> value) {
        return new InputValue<>(value);
    }
}
