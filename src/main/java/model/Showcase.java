package model;

/** One row of the home showcase. */
public class Showcase {
    public String id;

    public String getId() {
        return id;
    }
}
