package models;

/** The blog an article belongs to. */
public class BlogReference {
    public String id;
    public String title;
}
