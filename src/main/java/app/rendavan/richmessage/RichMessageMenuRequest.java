/*
 * Builds an HTTP POST that sends a chat window menu selection, by index and value, to the RendaVan
 * chat REST endpoint. The constructor fills a one-element actions array; buildRequest resolves the
 * URL from the pod, adds headers including the session key, affinity and sequence number, and
 * posts the Gson JSON of this object.
 */
package app.rendavan.richmessage;

import app.http.RequestWrapper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;

import transport.Operation;

public final class RichMessageMenuRequest implements Operation {
    @SerializedName("actions")
    private MenuAction[] actions;

    /**
     * represents the RendaVan session key
     */
    public transient final String sessionKey;
    /**
     * represents the RendaVan affinity
     */
    public transient final String affinity;

    /**
     * Value comes before index in this constructor but after it in MenuAction.
     */
    public RichMessageMenuRequest(String value, int index, String sessionKey, String affinity) {
        actions = new MenuAction[1];
        actions[0] = new MenuAction(index, value);
        this.sessionKey = sessionKey;
        this.affinity = affinity;
    }

    @Override
    public RequestWrapper buildRequest(String pod, Gson gson, int sequence) {
        RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
        builder.builder.url(buildUrl(pod));
        builder.builder.addHeader("Accept", "application/json; charset=utf-8");
        builder.builder.addHeader("x-rendavan-api-version", "43");
        builder.builder.addHeader("x-rendavan-session-key", sessionKey);
        builder.builder.addHeader("x-rendavan-affinity", affinity);
        builder.builder.addHeader("x-rendavan-sequence", Integer.toString(sequence));
        builder.builder.post(RequestBody.create(Operation.JSON_MEDIA_TYPE, toJson(gson)));

        return new RequestWrapper(builder);
    }

    @Override
    public String toJson(Gson gson) {
        // The transient session key and affinity are left out by Gson, so only the actions array
        // is sent.
        return gson.toJson(this);
    }

    @Override
    public String buildUrl(String baseUri) {
        // Checked before formatting, which would otherwise turn a null pod into the host text
        // null.
        if (baseUri == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        return String.format("https://%s/chat/rest/%s", baseUri, "Chasitor/RichMessage");
    }

    public static final class MenuAction {
        @SerializedName("type")
        private final String type;
        @SerializedName("index")
        private int index;
        @SerializedName("value")
        private String value;

        public MenuAction(int index, String value) {
            // ChatWindowMenu is the type written for every menu action.
            type = "ChatWindowMenu";
            this.index = index;
            this.value = value;
        }
    }
}
