package app.rendavan;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.http.RequestWrapper;
import operations.Operation;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

/**
 * Either a not-typing notice or a session delete, chosen by kind; only kind goes into the JSON
 * body.
 */
public final class SessionRequest implements Operation {

    // 0 sends the not-typing notice; any other value deletes the session.
    @SerializedName("a")
    public final int kind;

    /**
     * Transient, so Gson leaves the key and affinity out of the body; they are sent only as
     * headers or in the URL.
     */
    public final transient String sessionKey;
    public final transient String   affinity;

    public SessionRequest(
            final int kind,
            final String sessionKey,
            final String affinity)
    {
        this.kind = kind;

        this.affinity = affinity;
        this.sessionKey = sessionKey;
    }

    /**
     * Defines method in {@link Operation} interface.
     *
     * @param pod a fully qualified http host name as String.
     * @return url for providing in http server request
     */
    @Override
    public final String getUrl(
            final String pod)
    {
        // Fails early with a clear message instead of building a URL containing the text "null".
        if (pod == null) {
            throw new NullPointerException("RendaVan Pod must not be null");
        }
        switch (kind) {
            case 0:
                return String.format("https://%s/chat/rest/%s",
                        pod,
                        "Chasitor/ChasitorNotTyping");
            default:
                return String.format("https://%s/chat/rest/%s/%s",
                        pod,
                        "System/SessionId",
                        sessionKey);
        }
    }

    /**
     * Defines method in {@link Operation} interface.
     *
     * @param gson the abstract to use for de/serialization.
     * @return body for providing in http server request
     */
    @Override
    public final String getBody(
            final Gson gson)
    {
        // Both branches serialize the same object, so the body is {"a":kind} whatever the kind.
        switch (kind) {
            case 0:
                return gson.toJson(this);
            default:
                return gson.toJson(this);
        }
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
            final int sequence)
    {
        // Kind 0 posts JSON with a sequence header; every other kind sends DELETE with an empty
        // body and no sequence header.
        switch (kind) {
            case 0: {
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
            default: {
                final RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
                builder.builder.url(getUrl(pod));
                builder.builder.header("Accept", "application/json; charset=utf-8");
                builder.builder.header("x-rendavan-api-version", "43");
                builder.builder.header("x-rendavan-session-key", sessionKey);
                builder.builder.header("x-rendavan-affinity", affinity);
                builder.builder.method("DELETE", Util.EMPTY_REQUEST);
                return new RequestWrapper(builder);
            }
        }
    }
}
