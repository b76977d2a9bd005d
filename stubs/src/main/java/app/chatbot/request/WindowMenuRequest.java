package app.chatbot.request;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import okhttp3.RequestBody;
import operations.Operation;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the visitor's choice in the chat bot's menu; the key and affinity go only in headers, as for the other chat requests.
 */
public final class WindowMenuRequest implements Operation {
    public final String label;
    public final int index;
    public final transient String sessionKey;
    public final transient String affinity;

    public WindowMenuRequest(String label, int index, String sessionKey, String affinity) {
        this.label = label;
        this.index = index;
        this.sessionKey = sessionKey;
        this.affinity = affinity;
    }

    @Override
    public final String getUrl(String pod) {
        if (pod == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        return String.format("https://%s/chat/rest/%s", pod, "Chasitor/ChasitorMenuSelection");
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
