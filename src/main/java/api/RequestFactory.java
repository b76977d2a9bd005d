package api;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import client.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds the knowledge service's calls: each sends its request signed with the OAuth token and
 * reads the JSON answer into the given type with the service's Gson. An answer other than 2xx
 * fails the call with an ApiException that carries the status and the body.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static <T> HttpClient.Call<T> create(final OAuthToken credentials, final RequestWrapper request, final Class<T> type, final Gson gson) {
        return new HttpClient.Call<T>() {
            @Override
            public T run(OkHttpClient httpClient) throws Exception {
                Request signed = request.request.newBuilder()
                        .header("Authorization", "Bearer " + credentials.accessToken)
                        .build();
                Response response = httpClient.newCall(signed).execute();
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.code(), body == null ? null : body.string());
                    }
                    return body == null ? null : JsonParser.fromJson(body, type, gson).run(httpClient);
                } finally {
                    response.close();
                }
            }
        };
    }
}
