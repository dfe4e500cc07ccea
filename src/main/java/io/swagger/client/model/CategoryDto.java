package io.swagger.client.model;

/** A category of the store as the backend lists it. */
public class CategoryDto {
    private String id;
    private String name;

    public String b() {
        return name;
    }

    public String c() {
        return id;
    }
}
