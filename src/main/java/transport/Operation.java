package transport;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import okhttp3.MediaType;

/**
 * A rich message request to the chat server: its address on a pod, its JSON body and the HTTP
 * request carrying both.
 */
public interface Operation {

    MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    RequestWrapper buildRequest(String pod, Gson gson, int sequence);

    String toJson(Gson gson);

    String buildUrl(String baseUri);
}
