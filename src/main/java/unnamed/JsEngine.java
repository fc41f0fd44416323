package unnamed;

import org.json.JSONObject;

/**
 * The ad's script engine: receives named messages.
 */
public interface JsEngine {
    void sendMessage(String name, JSONObject message);
}
