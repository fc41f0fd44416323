/*
 * Merges every key of the stored content object into the "content_info" child of each incoming
 * event JSON object. Any JSONException is swallowed after logging, so accept never throws it.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingJsonMerger implements EventConsumer {
    public final JSONObject content;

    public AppIndexingJsonMerger(JSONObject content) {
        this.content = content;
    }

    @Override
    public final void accept(Object object) {
        JSONObject json = (JSONObject) object;
        // Failure is non-fatal here; it is only logged
        try {
            JSONObject dest = JsonObjects.childObject(json, "content_info");
            JSONObject src = content;
            Iterator keys = src.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // JSONObject.put replaces an existing value, so keys from content override
                // matching keys already in content_info. A failure partway through keeps the keys
                // copied before it.
                dest.put(key, src.get(key));
            }
        } catch (JSONException e) {
            DebugLog.error("Failed putting app indexing json.");
        }
    }
}
