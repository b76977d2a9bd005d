package api;

import com.google.gson.Gson;

import java.io.IOException;

import app.tasks3.TaskImpl;
import network.ApiRequest;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends case service requests and reads each JSON answer into the request's response type.
 */
public final class ApiCalls {
    public final OkHttpClient httpClient;
    public final Gson gson;

    public ApiCalls(OkHttpClient httpClient, Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
    }

    /**
     * Starts the request; the returned task gets the parsed answer, or the failure.
     */
    public Call execute(ApiRequest request) {
        Call call = new Call(request);
        httpClient.newCall(request.request).enqueue(call);
        return call;
    }

    /**
     * A running request. An answer other than 2xx fails it with an IOException naming the status.
     */
    public final class Call extends TaskImpl<Object> implements okhttp3.Callback {
        public final ApiRequest request;

        public Call(ApiRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            trySetException(e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    trySetException(new IOException("HTTP " + response.code() + " for " + request.request.url()));
                    return;
                }
                Object result = body == null ? null : gson.fromJson(body.charStream(), request.responseType);
                if (result != null) {
                    trySetResult(result);
                }
                trySetCompleted();
            } catch (RuntimeException e) {
                trySetException(e);
            }
        }
    }
}
