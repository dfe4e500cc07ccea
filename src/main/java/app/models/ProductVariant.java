package app.models;

import io.realm.RealmList;

/** One variant of a product with its option values, in the product's option order. */
public class ProductVariant {
    public RealmList<VariantValue> optionValues = new RealmList<>();

    public RealmList<VariantValue> getOptionValues() {
        return optionValues;
    }
}
