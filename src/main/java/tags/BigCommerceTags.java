package tags;

/** Volley tag of Boost Commerce search requests. */
public final class BigCommerceTags {
    public static final String TAG = "boostSearch";
}
