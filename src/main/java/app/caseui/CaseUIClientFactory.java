/*
 * Yields a task for a CaseUIListener: the cached listener if set, else one built from a Provider
 * credential via ConfigureSuccessHandler, or a failure via FailureForwarder. Both settle the same
 * result task, and config must be set before createClient.
 */
package app.caseui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import app.tasks3.TaskImpl;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import auth.Settings;
import authprovider.Provider;
import app.tasks3.TaskImpl;

import java.security.GeneralSecurityException;

public final class CaseUIClientFactory {

    @SuppressLint("StaticFieldLeak")
    public static CaseUIClientFactory instance;

    public Context appContext;

    public CaseUIConfiguration config;

    public CaseUIListener listener;

    public CaseUIClientFactory(final Activity activity) {
        // Only the application context is kept, not the activity.
        appContext = activity.getApplicationContext();
    }

    public final TaskImpl createClient() {
        // Without a configuration there are no settings to build from, so the task fails
        // immediately.
        if (null == config) {
            return TaskImpl.forException(new IllegalStateException(
                    "You must configure with a CaseUIConfiguration prior to retrieving a "
                                                                + "CaseUIClient."));
        } else {
            // Inspect the current listener instance and emit if non-null.
            final TaskImpl<CaseUIListener> result = new TaskImpl<>();
            if (null != listener) {
                result.trySetResult(listener);
            } else {
                // Cast happens outside the try, so a non-Settings value throws ClassCastException
                // directly.
                final Settings settings = ( Settings ) config.settings;
                final Context appContext = this.appContext;
                TaskImpl task;
                // Both caught builder errors become a failed task, reaching FailureForwarder
                // below.
                try {
                    final Provider.Builder builder = new Provider.Builder(settings);
                    builder.context = appContext;
                    task = TaskImpl.forResult(builder.build());
                } catch (GeneralSecurityException e) {
                    task = TaskImpl.forException(e);
                } catch (IllegalStateException e) {
                    task = TaskImpl.forException(e);
                }
                task.addSuccessListener(new ConfigureSuccessHandler(this, result));
                task.addFailureListener(new FailureForwarder(result));
            }
            return result;
        }
    }
}
