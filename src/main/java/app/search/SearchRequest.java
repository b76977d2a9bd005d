/*
 * Runs one query of an index, reads the answer bytes as UTF-8 JSON, and turns a parse failure into
 * a SearchError; SearchTask then hands either outcome to onResult, which passes it to the
 * callback.
 */
package app.search;

import callback.RequestCallback;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A search of one index with one set of parameters; its answer, read as JSON, goes to the callback.
 */
public final class SearchRequest extends SearchTask {
    public final IndexSearch index;
    public final RequestCallback callback;
    public final SearchParams params;

    /**
     * Only the client's executor is kept; the client itself is not stored.
     */
    public SearchRequest(IndexSearch index, SearchClient client, RequestCallback callback, SearchParams params) {
        super(client.executor);
        this.index = index;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public JSONObject run() throws SearchError {
        byte[] answer = this.index.encodeQuery(this.params);
        try {
            return new JSONObject(new String(answer, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            // The JSONException goes along as the cause, and statusCode stays 0.
            throw new SearchError("Unreadable search answer", e);
        }
    }

    @Override
    public void onResult(JSONObject content, SearchError error) {
        this.callback.onResult(content, error);
    }
}
