package app.models;

/** A variant's value for one of the product's options ("M" for "Size"). */
public class VariantValue {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
