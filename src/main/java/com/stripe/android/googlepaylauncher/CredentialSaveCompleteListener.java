package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import listeners.CredentialSaveListener;

/**
 * The app's completion step of a Smart Lock credential save (kind 1): a saved credential reports
 * success; a save that needs the user's confirmation opens it for result under request code 779,
 * which GoogleSignInManager.handleActivityResult answers; any other outcome reports failure.
 */
public final class CredentialSaveCompleteListener implements OnCompleteListener<Void> {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CredentialSaveCompleteListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        CredentialSaveListener listener = (CredentialSaveListener) target;
        Activity activity = (Activity) payload;
        if (task.isSuccessful()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        Exception exception = task.getException();
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(activity, 779);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e("w0", "SAVE: Failed to send resolution.", e);
            }
        }
        if (listener != null) {
            listener.onFailure();
        }
    }
}
