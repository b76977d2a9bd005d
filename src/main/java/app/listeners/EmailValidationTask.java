/*
 * Checks a sign-up email with the server and routes the outcome back to CreateNewAccountActivity;
 * mode 0 does the check and any other mode hides the email progress view. Mode 0 calls the API
 * synchronously, then either posts a UI runnable chosen by the first non-null response field
 * (suggestion, then warning, then error) or continues sign-up, and then queues a mode-1 instance
 * on the UI thread. The activity's email and lastValidatedEmail are shared state: an email equal
 * to the last validated one skips the request.
 */
package app.listeners;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.dispatch3.DispatchRunnable;
import app.dispatch3.IndexedTask;
import net.ellazo.ApiClient;
import app.runnables.TaskRunnable;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;

import java.net.SocketTimeoutException;

public final class EmailValidationTask implements Runnable {
    public final int mode;
    public final CreateNewAccountActivity activity;

    public EmailValidationTask(CreateNewAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                // A repeat check of an unchanged email goes straight to sign-up without a request.
                if (!activity.email.equals(activity.lastValidatedEmail)) {
                    activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_REQUEST_SENT, "email", activity.email);
                    String email = activity.email;
                    retrofit2.Response response;
                    try {
                        ApiClient.getInstance();
                        // execute() blocks the current thread until the response arrives or the
                        // call fails.
                        response = ApiClient.getApi().getIsValidEmail(email).execute();
                    } catch (Exception e) {
                        if (e instanceof SocketTimeoutException) {
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_TIMEOUT);
                        }
                        // Any exception, a timeout included, leaves response null, which falls
                        // through to proceedWithSignUp below.
                        response = null;
                    }
                    if (response != null && response.isSuccessful()) {
                        Object body = response.body();
                        if (body != null) {
                            EmailValidityCheckModel model = (EmailValidityCheckModel) body;
                            // The email is recorded only once a body has arrived, so a failed
                            // check is retried next time.
                            activity.lastValidatedEmail = activity.email;
                            if (model.suggestionModel != null) {
                                activity.runOnUiThread(new TaskRunnable(7, activity, model));
                                activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_RESPONSE_RECEIVED, "status", "suggestion");
                            } else if (model.warning != null) {
                                activity.runOnUiThread(new DispatchRunnable(11, activity, model));
                                activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_RESPONSE_RECEIVED, "status", "warning");
                            } else if (model.error != null) {
                                activity.runOnUiThread(new IndexedTask(6, activity, model));
                                activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_RESPONSE_RECEIVED, "status", "error");
                            } else if (model.valid) {
                                activity.proceedWithSignUp();
                                activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EMAIL_VALIDATION_RESPONSE_RECEIVED, "status", "valid");
                            } else {
                                // A body with no suggestion, warning or error and valid false
                                // still proceeds, but logs no response event.
                                activity.proceedWithSignUp();
                            }
                            // Within this task, only this path schedules the mode-1 run that hides
                            // emailProgress.
                            activity.runOnUiThread(new EmailValidationTask(activity, 1));
                            return;
                        }
                    }
                    activity.proceedWithSignUp();
                } else {
                    activity.proceedWithSignUp();
                }
                return;
            }
            default:
                activity.emailProgress.setVisibility(View.GONE);
                return;
        }
    }
}
