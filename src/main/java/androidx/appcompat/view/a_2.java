package androidx.appcompat.view;

/** String helper used when building error messages. */
public final class a_2 {
    /** Returns the two strings joined. */
    public static String a(String s1, String s2) {
        return s1 + s2;
    }
}
