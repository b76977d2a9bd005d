package operations;

import com.google.gson.Gson;

import app.http.RequestWrapper;
import okhttp3.MediaType;

/**
 * A chat server request: its address on a pod, its JSON body and the HTTP request carrying both.
 */
public interface Operation {

    MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    String getUrl(String pod);

    String getBody(Gson gson);

    RequestWrapper buildRequest(String pod, Gson gson, int sequence);
}
