// A small stand-in for the Matomo tracker's TrackMe (not the real library): it keeps the
// parameters it is given.
package wd;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    public final Map<b_2, String> params = new LinkedHashMap<>();

    public c_2 c(b_2 key, String value) {
        params.put(key, value);
        return this;
    }
}
