package androidx.appcompat.view.menu;

import java.util.List;

/** List helper. */
public final class a_2 {
    /** The element at list.size() + offset; offset -1 gives the last element. */
    public static Object a(List list, int offset) {
        return list.get(list.size() + offset);
    }
}
