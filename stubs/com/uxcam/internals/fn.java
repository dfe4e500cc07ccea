// Small stand-in for an internal class of the UXCam SDK (not the real library): a session that
// keeps the values handed to it.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public class fn {
    public final List<String> a = new ArrayList<>();

    public static void d(fn session, String value) {
        session.a.add(value);
    }
}
