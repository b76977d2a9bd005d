/*
 * Handles the server's answer to linking a Google account. A success stores a google_connect_done
 * preference flag. An HTTP error shows a toast with the server's message or a generic text, and a
 * network failure is only logged. In each case, when a callback was given, the dispatcher's
 * saveGmailToken runs last.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import app.callbacks.CallbackDispatcher;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;

import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

public final class GoogleConnectCallback implements Callback<Void> {

    public final SocialConnector.ConnectCallback callback;

    /**
     * The dispatcher is stored under the ConnectCallback type and cast back to CallbackDispatcher
     * wherever it is used.
     */
    public GoogleConnectCallback(CallbackDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        Log.e("y0", "connectToSocialNetwork failure");
        if (callback != null) {
            ((CallbackDispatcher) callback).saveGmailToken();
        }
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "google_connect_done", true);
        } else {
            Log.w("y0", "message: " + response.message());
            String errorMessage = CoreApplication.instance.getString(R.string.oops_error);
            ErrorResponse error = ErrorParser.parseError(response);
            // The toast falls back to the generic oops text unless the parsed error body carries a
            // non-empty message.
            if (error != null && error.getError() != null
                    && !TextUtils.isEmpty(error.getError().getMessage())) {
                errorMessage = error.getError().getMessage();
            }
            CoreApplication.showToastMessage(errorMessage);
        }

        if (callback != null) {
            ((CallbackDispatcher) callback).saveGmailToken();
        }
    }
}
