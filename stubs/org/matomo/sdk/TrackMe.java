// A small stand-in for the Matomo tracker's TrackMe (not the real library): it keeps the
// parameters it is given.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackMe {
    public final Map<QueryParams, String> params = new LinkedHashMap<>();

    public TrackMe set(QueryParams key, String value) {
        params.put(key, value);
        return this;
    }
}
