package contracts;

import org.json.JSONObject;

/**
 * Told when a JSON answer has been loaded, with whether the request succeeded.
 */
public interface JsonCallback {
    void onJsonLoaded(JSONObject json, boolean success);
}
