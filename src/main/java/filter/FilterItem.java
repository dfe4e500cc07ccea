package filter;

/**
 * One active search filter. type may be null; "collection" and "review_ratings" are read
 * specially by SearchApi, and showExact belongs to rating filters.
 */
public class FilterItem {
    public String name;
    public String value;
    public String type;
    public boolean showExact;
}
