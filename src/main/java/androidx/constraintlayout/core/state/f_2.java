package androidx.constraintlayout.core.state;

/** Preference keys. */
public final class f_2 {
    /** Key of the backend auth token in the app's preferences. */
    public static final String j = "authToken";
}
