/*
 * Receives the outcome of the Stripe card source request made from a Google Pay result. On success
 * the work continues in a TaskRunnable2 on a background thread, with the Google Pay JSON and the
 * new source. On error the failure is only logged locally and to Crashlytics.
 */
package app.addresses.model;

import android.util.Log;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Source;

import app.dispatch2.TaskRunnable2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class GooglePaySourceCallback implements ApiResultCallback<Source> {
    public final GooglePayProvider provider;
    public final JSONObject json;

    public GooglePaySourceCallback(GooglePayProvider provider, JSONObject json) {

        this.provider = provider;
        this.json = json;
    }

    @Override
    public void onSuccess(Source source) {
        // A new single-thread executor is created for each success and shut down after its task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The task receives this callback, which gives it access to provider and json, together
        // with the created source.
        executor.execute(new TaskRunnable2(
                6, this, this.json, source
        ));
        executor.shutdown();
    }

    @Override
    public void onError(Exception e) {
        // No listener or provider method is called on error, so checkout gets no failure notice
        // from this callback.
        Log.e(GooglePayProvider.TAG4, "onError", e);

        FirebaseCrashlytics.getInstance().log("GooglePayPaymentProvider stripe.createSource failed");
        FirebaseCrashlytics.getInstance().recordException(e);

    }


}
