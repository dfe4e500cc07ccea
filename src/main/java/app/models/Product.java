/*
 * Realm model with plain fields and accessors. Options and variants start as empty RealmLists, not
 * null, so a newly constructed product returns lists from its getters before any data is set.
 */
package app.models;

import io.realm.RealmList;

/** A shop product as the app keeps it: texts, options and variants. */
public class Product extends io.realm.RealmObject {
    public String id;
    public String name;
    public String description;
    public RealmList<VariantOption> options = new RealmList<>();
    /**
     * Each variant's option values follow the order of the options list.
     */
    public RealmList<ProductVariant> variants = new RealmList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmList<VariantOption> getOptions() {
        return options;
    }

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }
}
