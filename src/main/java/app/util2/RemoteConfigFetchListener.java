/*
 * Completion handler for the fetch started by AppConfig.fetchRemoteConfig. It stops the trace
 * whether or not the fetch worked. On success only, it activates the fetched values and runs a
 * BackgroundTask on a new thread with the AppConfig and Context.
 */
package app.util2;

import android.content.Context;

import app.tasks2.BackgroundTask;
import com.google.firebase.perf.metrics.Trace;

public final class RemoteConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final AppConfig appConfig;
    public final Trace trace;
    public final Context context;

    public RemoteConfigFetchListener(AppConfig appConfig, Trace trace, Context context) {
        this.appConfig = appConfig;
        this.trace = trace;
        this.context = context;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        trace.stop();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activate();
            new Thread(new BackgroundTask(15, appConfig, context)).start();
        }
    }
}
