/*
 * Builds an HTTP POST that reports a footer menu choice, with its index, value and dialog id, to
 * the RendaVan chat REST endpoint. buildRequest resolves the URL from the pod, sets the accept,
 * API version, session key, affinity and sequence headers, and posts this object's Gson JSON as
 * the body.
 */
package app.rendavan.richmessage;

import app.http.RequestWrapper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;

import transport.Operation;

/**
 * A RendaVan rich message request carrying a footer menu action.
 */
public final class RichMessageFooterRequest implements Operation {

    @SerializedName("actions")
    private FooterMenuAction[] actions;

    /**
     * represents the RendaVan session key
     */
    public transient final String sessionKey;
    /**
     * represents the RendaVan affinity
     */
    public transient final String affinity;

    /**
     * Unlike the button and menu requests, index comes before value here, matching
     * FooterMenuAction.
     */
    public RichMessageFooterRequest(int index, String value, String dialogId, String sessionKey, String affinity) {
        actions = new FooterMenuAction[1];
        actions[0] = new FooterMenuAction(index, value, dialogId);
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
        // Gson skips the transient sessionKey and affinity, so the body is only the actions array,
        // holding one entry with type ChatWindowFooterMenu, its index, value and dialogId.
        return gson.toJson(this);
    }

    @Override
    public String buildUrl(String baseUri) {
        // A null pod throws at once; String.format would otherwise put the text null in the host.
        if (baseUri == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        return String.format("https://%s/chat/rest/%s", baseUri, "Chasitor/RichMessage");
    }

    public static final class FooterMenuAction {
        @SerializedName("type")
        private final String type;
        @SerializedName("index")
        private int index;
        @SerializedName("value")
        private String value;
        @SerializedName("dialogId")
        private String dialogId;


        public FooterMenuAction(int index, String value, String dialogId) {
            // Fixed at ChatWindowFooterMenu for every footer action.
            type = "ChatWindowFooterMenu";
            this.index = index;
            this.value = value;
            this.dialogId = dialogId;
        }
    }
}
