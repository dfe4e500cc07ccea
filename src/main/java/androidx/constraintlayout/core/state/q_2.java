package androidx.constraintlayout.core.state;

/** Query-text appender: writes its arguments to sb in order. */
public final class q_2 {
    public static void a(StringBuilder sb, String s1, char c, String s2) {
        sb.append(s1).append(c).append(s2);
    }
}
