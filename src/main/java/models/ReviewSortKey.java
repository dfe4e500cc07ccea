package models;

/** The sort order asked of a review page, as the backend names it. */
public class ReviewSortKey {
    public final String value;

    public ReviewSortKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
