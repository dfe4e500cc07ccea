package model;

/** A way the backend can sort product reviews. */
public class SortOption {
    public String name;

    public SortOption(String name) {
        this.name = name;
    }
}
