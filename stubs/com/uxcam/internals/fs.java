// Small stand-in for an internal class of the UXCam SDK (not the real library): keeps the ft
// values handed to it.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public class fs {
    public final List<ft> a = new ArrayList<>();

    public static void a(fs source, ft target) {
        source.a.add(target);
    }
}
