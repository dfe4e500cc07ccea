/*
 * Adds four strings to a raw HashSet, and any duplicates among them collapse into one entry.
 */
package app.util.sets;

import java.util.HashSet;

public final class StringSetFiller {
    public static void addAll(HashSet set, String first, String second, String third, String fourth) {
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }
}
