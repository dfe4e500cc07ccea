// A small stand-in for the Matomo tracker's CustomVariables (not the real library): it keeps the
// variables and writes them as the JSON the tracker sends.
package org.matomo.sdk.extra;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomVariables {
    private final JSONObject vars = new JSONObject();

    /** Sets variable slot {@code index} to name and value. */
    public CustomVariables put(int index, String name, String value) {
        try {
            vars.put(Integer.toString(index), new JSONArray().put(name).put(value));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return vars.toString();
    }
}
