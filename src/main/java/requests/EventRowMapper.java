package requests;

import api.ApiException;
import api.OAuthToken;
import app.http.RequestWrapper;
import client.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A knowledge service call whose result is the answer's body as sent, for a later step to parse
 * (and close). The request is signed with the OAuth token; an answer other than 2xx fails the
 * call with an ApiException that carries the status and the body.
 */
public final class EventRowMapper implements HttpClient.Call<ResponseBody> {
    public final OAuthToken credentials;
    public final RequestWrapper request;

    public EventRowMapper(OAuthToken credentials, RequestWrapper request) {
        this.credentials = credentials;
        this.request = request;
    }

    public static EventRowMapper create(OAuthToken credentials, RequestWrapper request) {
        return new EventRowMapper(credentials, request);
    }

    @Override
    public ResponseBody run(OkHttpClient httpClient) throws Exception {
        Request signed = request.request.newBuilder()
                .header("Authorization", "Bearer " + credentials.accessToken)
                .build();
        Response response = httpClient.newCall(signed).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            try {
                throw new ApiException(response.code(), body == null ? null : body.string());
            } finally {
                response.close();
            }
        }
        return body;
    }
}
