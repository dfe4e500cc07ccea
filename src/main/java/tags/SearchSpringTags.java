package tags;

/** Volley tag of SearchSpring requests. */
public final class SearchSpringTags {
    public static final String TAG = "searchSpring";
}
