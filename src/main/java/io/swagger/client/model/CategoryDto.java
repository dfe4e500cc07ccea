package io.swagger.client.model;

/** A category of the store as the backend lists it. */
public class CategoryDto {
    private String id;
    private String name;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
