package app.errors;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.soltator.jsonModels.ErrorResponse;

import app.network3.ServiceClient;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the error body of a failed backend response. An instance carries no data; posted on the
 * event bus it serves as a plain notification.
 */
public final class ErrorParser {

    public ErrorParser() {
    }

    /**
     * The response's error body as an ErrorResponse; null when the response succeeded or its body
     * is missing or not an error object.
     */
    public static ErrorResponse parseError(Response<?> response) {
        if (response == null || response.isSuccessful()) {
            return null;
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return ServiceClient.getClient().gson.fromJson(errorBody.charStream(), ErrorResponse.class);
        } catch (JsonParseException e) {
            return null;
        } finally {
            errorBody.close();
        }
    }

    /**
     * An error body already taken from a failed response, as an ErrorResponse; null when it is
     * missing or not an error object.
     */
    public static ErrorResponse parseError(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            return ServiceClient.getClient().gson.fromJson(errorBody.charStream(), ErrorResponse.class);
        } catch (JsonParseException e) {
            return null;
        } finally {
            errorBody.close();
        }
    }

    public static ErrorResponse parseErrorResponse(Response<?> response) {
        return parseError(response);
    }

    public static ErrorResponse parse(Response<?> response) {
        return parseError(response);
    }

    /**
     * Logs the server's error message of a failed response; a successful one is left alone.
     */
    public static void handleResponse(Response<?> response) {
        ErrorResponse errorResponse = parseError(response);
        if (errorResponse != null && errorResponse.getError() != null) {
            Log.w("ErrorParser", response.code() + ": " + errorResponse.getError().getMessage());
        } else if (response != null && !response.isSuccessful()) {
            Log.w("ErrorParser", "HTTP " + response.code());
        }
    }
}
