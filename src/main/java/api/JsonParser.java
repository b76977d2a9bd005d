package api;

import com.google.gson.Gson;

import client.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Reads a JSON answer's body into a type with the given Gson, as a call that the service's client
 * runs; the body is closed once read.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static <T> HttpClient.Call<T> fromJson(final ResponseBody response, final Class<T> type, final Gson gson) {
        return new HttpClient.Call<T>() {
            @Override
            public T run(OkHttpClient httpClient) {
                try {
                    return gson.fromJson(response.charStream(), type);
                } finally {
                    response.close();
                }
            }
        };
    }
}
