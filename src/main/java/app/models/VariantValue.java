package app.models;

/** A variant's value for one option: name is the option, value its value ("Size", "M"). */
public class VariantValue {
    public String name;
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
