package models;

/** One tag of an article. */
public class TagModel {
    public String value;
}
