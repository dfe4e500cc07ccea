package app.models;

/** A shop collection shown as a category. */
public class CategoryModel extends io.realm.RealmObject {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
