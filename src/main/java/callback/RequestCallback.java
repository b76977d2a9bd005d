package callback;

import app.search.SearchError;

import org.json.JSONObject;

/**
 * Receives the outcome of one index search on the main thread: the result content, or the error that ended it.
 */
public interface RequestCallback {
    void onResult(JSONObject content, SearchError error);
}
