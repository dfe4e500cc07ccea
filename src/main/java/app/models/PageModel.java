package app.models;

/** A shop page: its title as name and its body as description. */
public class PageModel extends io.realm.RealmObject {
    public String id;
    public String name;
    public String description;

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
}
