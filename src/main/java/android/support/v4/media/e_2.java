package android.support.v4.media;

/** StringBuilder helper. */
public final class e_2 {
    /** A new StringBuilder that starts with s. */
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
