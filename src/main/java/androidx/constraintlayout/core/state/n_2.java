package androidx.constraintlayout.core.state;

/** Query-text appender: writes its arguments to sb in order. */
public final class n_2 {
    public static void a(StringBuilder sb, char c1, String s, char c2) {
        sb.append(c1).append(s).append(c2);
    }
}
