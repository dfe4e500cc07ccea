package androidx.constraintlayout.core.state;

/** Query-text appender: writes its arguments to sb in order. */
public final class o_2 {
    public static void a(StringBuilder sb, char c1, String s1, char c2, String s2) {
        sb.append(c1).append(s1).append(c2).append(s2);
    }
}
