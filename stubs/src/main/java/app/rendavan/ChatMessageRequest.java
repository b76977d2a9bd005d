package app.rendavan;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import okhttp3.RequestBody;
import operations.Operation;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the request that sends a visitor's chat message; the key and affinity go only in headers, as for the other chat requests.
 */
public final class ChatMessageRequest implements Operation {
    public final String text;
    public final transient String sessionKey;
    public final transient String affinity;

    public ChatMessageRequest(String text, String sessionKey, String affinity) {
        this.text = text;
        this.sessionKey = sessionKey;
        this.affinity = affinity;
    }

    @Override
    public final String getUrl(String pod) {
        if (pod == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        return String.format("https://%s/chat/rest/%s", pod, "Chasitor/ChatMessage");
    }

    @Override
    public final String getBody(Gson gson) {
        return gson.toJson(this);
    }

    @Override
    public final RequestWrapper buildRequest(String pod, Gson gson, int sequence) {
        RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
        builder.builder.url(getUrl(pod));
        builder.builder.header("Accept", "application/json; charset=utf-8");
        builder.builder.header("x-rendavan-api-version", "43");
        builder.builder.header("x-rendavan-session-key", sessionKey);
        builder.builder.header("x-rendavan-affinity", affinity);
        builder.builder.header("x-rendavan-sequence", Integer.toString(sequence));
        builder.builder.post(RequestBody.create(MEDIA_TYPE, getBody(gson)));
        return new RequestWrapper(builder);
    }
}
