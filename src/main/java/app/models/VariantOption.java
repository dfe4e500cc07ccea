package app.models;

/** A product option, such as "Size". */
public class VariantOption {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
