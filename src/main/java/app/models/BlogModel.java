package app.models;

import io.realm.RealmList;

import models.BlogReference;
import models.TagModel;

/**
 * A blog article. Translation reads and writes its title as the name and its plain-text content
 * as the description.
 */
public class BlogModel extends io.realm.RealmObject {
    public String id;
    public String authorName;
    public String title;
    public String content;
    public String contentHtml;
    public BlogReference blog;
    public RealmList<TagModel> tags;

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getDescription() {
        return content;
    }

    public void setDescription(String description) {
        this.content = description;
    }
}
