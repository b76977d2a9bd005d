package app.rendavan;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import operations.Operation;
import okhttp3.RequestBody;

/**
 * Typing notice; it has no serialized fields, so its body carries no data.
 */
public final class TypingRequest
        implements Operation {

    /**
     * Transient, so Gson leaves these out of the body; they travel only as headers.
     */
    public final transient String sessionKey;
    public final transient String affinity;

    public TypingRequest(
            final String sessionKey,
            final String affinity) {
        this.sessionKey = sessionKey;
        this.affinity = affinity;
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
                "Chasitor/ChasitorTyping");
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
        // Gives an empty JSON object, since every field is transient.
        return gson.toJson(this);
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
        // Same header set as the other chat requests; the sequence is sent exactly as the caller
        // supplies it.
        final RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
        builder.builder.url(getUrl(pod));
        builder.builder.header("Accept", "application/json; charset=utf-8");
        builder.builder.header("x-rendavan-api-version", "43");
        builder.builder.header("x-rendavan-session-key", sessionKey);
        builder.builder.header("x-rendavan-affinity", affinity);
        builder.builder.header("x-rendavan-sequence", Integer.toString(sequence));
        builder.builder.post(RequestBody.create(MEDIA_TYPE,
                getBody(gson)));
        return new RequestWrapper(builder);
    }
}
