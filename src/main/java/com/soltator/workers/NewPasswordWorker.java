/*
 * Asks the server to send a login link to the email address given in the work input and reports
 * the outcome through a NewPasswordResultEvent on the EventBus. Success posts a localized
 * confirmation together with the email; a rejected request posts the server's error message or a
 * generic one, with a null email.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.ErrorResponse;

import java.io.IOException;

import app.events.NewPasswordResultEvent;

import soltator.web.app.R;

import retrofit2.Response;

import app.errors.ErrorParser;

public class NewPasswordWorker extends ConnectedWorker {

    private static final String TAG = "NewPasswordWorker";

    public NewPasswordWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        // Absent from the input data, this is null and is passed to the request as is.
        final String email = getInputData().getString("email");
        try {
            Response<Void> response = ConnectedWorker.getRestInterface().requestLoginLink(email).execute();
            if (response.isSuccessful()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new NewPasswordResultEvent(getApplicationContext().getResources().getString(R.string.newpasswrd_your_pwd_sent_email), email));
                return Result.success();
            } else {
                ErrorResponse errorResponse = ErrorParser.parseError(response);
                // Falls back to the generic oops string when the error body cannot be parsed or
                // carries no error object.
                org.greenrobot.eventbus.EventBus.getDefault().post(new NewPasswordResultEvent((errorResponse != null && errorResponse.getError() != null) ? errorResponse.getError().getMessage() : getApplicationContext().getString(R.string.oops_error), null));
                // A server rejection returns failure, not retry, so WorkManager does not resend
                // the request; only network errors below are retried.
                return Result.failure();
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }
    }
}
