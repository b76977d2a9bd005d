package api;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import client.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import requests.EventRowMapper;

/**
 * Builds the knowledge service's calls: each sends its request as EventRowMapper does (signed with
 * the OAuth token; an answer other than 2xx fails with an ApiException) and reads the JSON answer
 * into the given type with the service's Gson.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static <T> HttpClient.Call<T> create(final OAuthToken credentials, final RequestWrapper request, final Class<T> type, final Gson gson) {
        final EventRowMapper bodyCall = EventRowMapper.create(credentials, request);
        return new HttpClient.Call<T>() {
            @Override
            public T run(OkHttpClient httpClient) throws Exception {
                ResponseBody body = bodyCall.run(httpClient);
                return body == null ? null : JsonParser.fromJson(body, type, gson).run(httpClient);
            }
        };
    }
}
