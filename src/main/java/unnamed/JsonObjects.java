package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjects {
    /**
     * The child object stored under name, put in as a new empty object when there is none.
     */
    public static JSONObject childObject(JSONObject parent, String name) throws JSONException {
        JSONObject child = parent.optJSONObject(name);
        if (child == null) {
            child = new JSONObject();
            parent.put(name, child);
        }
        return child;
    }
}
