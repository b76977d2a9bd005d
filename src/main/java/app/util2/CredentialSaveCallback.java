/*
 * Handles the outcome of saving a Google credential. Success and unresolvable failure are passed
 * to an optional CredentialCallback. Resolvable failures are left to the ResolvingResultCallbacks
 * base class, which starts the resolution with the activity and request code given to the
 * constructor.
 */
package app.util2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.contracts.CredentialCallback;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResolvingResultCallbacks;

public final class CredentialSaveCallback extends ResolvingResultCallbacks {
    public final CredentialCallback callback;

    public CredentialSaveCallback(FragmentActivity fragmentActivity) {
        // The shared request code lets the activity match the result of the resolution it starts.
        super(fragmentActivity, GoogleSignInHelper.REQUEST_ID);
        this.callback = null;
    }

    @Override
    public final void onSuccess(Result result) {
        int requestId = GoogleSignInHelper.REQUEST_ID;
        Objects.toString((Status) result);
        CredentialCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void onUnresolvableFailure(Status status) {
        int requestId = GoogleSignInHelper.REQUEST_ID;
        // The status is logged before any listener is told, so the reason stays visible even with
        // no listener.
        Log.w("l2", "CredentialsApi onUnresolvableFailure: " + status);
        CredentialCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
