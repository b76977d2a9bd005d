package app.rendavan;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.http.RequestWrapper;
import operations.Operation;
import okhttp3.RequestBody;

/**
 * Posts the text typed so far; the body holds position and text, while the key and affinity go
 * only in headers.
 */
public final class SneakPeekRequest
        implements Operation {

    @SerializedName("position")
    private int position;

    @SerializedName("text")
    private CharSequence text;

    /**
     * Transient, so Gson leaves these out of the JSON body.
     */
    public final transient String sessionKey;
    public final transient String affinity;

    public SneakPeekRequest(
            final CharSequence text,
            final String sessionKey,
            final String affinity) {
        // Position always starts at 0 and nothing shown changes it.
        this.position = 0;
        this.text = text;
        this.sessionKey = sessionKey;
        this.affinity = affinity;
    }

    /**
     * Defines method in {@link Operation} interface.
     *
     * @param gson the abstract to use for de/serialization.
     * @return body for providing in http server request
     */
    @Override
    public final String getBody(
            final Gson gson) {
        // Serializes the position and text fields; the transient session fields are skipped.
        return gson.toJson(this);
    }

    /**
     * Defines method in {@link Operation} interface.
     *
     * @param pod a fully qualified http host name as String.
     * @return url for providing in http server request
     */
    @Override
    public final String getUrl(
            final String pod) {
        // Fails early with a clear message instead of building a URL containing the text "null".
        if (pod == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        return String.format("https://%s/chat/rest/%s",
                pod,
                "Chasitor/ChasitorSneakPeek");
    }

    /**
     * Defines method in {@link Operation} interface.
     *
     * @param pod      a fully qualified http host name as String.
     * @param gson     the Gson instance used for the request body.
     * @param sequence the value sent as the sequence header.
     * @return {@link RequestWrapper} used for server communication
     */
    @Override
    public final RequestWrapper buildRequest(
            final String pod,
            final Gson gson,
            final int sequence) {
        // Headers carry the session key, affinity and sequence; the sequence is whatever number
        // the caller passes, turned into text.
        final RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
        builder.builder.url(getUrl(pod));
        builder.builder.header("Accept", "application/json; charset=utf-8");
        builder.builder.header("x-rendavan-api-version", "43");
        builder.builder.header("x-rendavan-session-key", sessionKey);
        builder.builder.header("x-rendavan-affinity", affinity);
        builder.builder.header("x-rendavan-sequence", Integer.toString(sequence));
        // Sent as a POST with the JSON body from getBody.
        builder.builder.post(RequestBody.create(MEDIA_TYPE,
                getBody(gson)));
        return new RequestWrapper(builder);
    }
}
