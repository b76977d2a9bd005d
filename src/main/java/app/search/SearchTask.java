/*
 * Wraps the abstract run in a FutureTask. When run returns or throws SearchError, the outcome is
 * posted to the main looper, and onResult gets it there unless the future was cancelled by then.
 * run executes only when the future itself is run, for instance when it is handed to the executor.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 * One search running on the client's executor. Its result or error is handed to onResult on the main thread,
 * unless the future was cancelled first.
 */
public abstract class SearchTask {
    public final Executor executor;
    public final FutureTask<JSONObject> future;
    public final FutureTask<JSONObject> task;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchTask(Executor executor) {
        this.executor = executor;
        // A RuntimeException from run escapes call, so nothing is posted and the future completes
        // exceptionally.
        this.future = new FutureTask<JSONObject>(new Callable<JSONObject>() {
            @Override
            public JSONObject call() {
                JSONObject content = null;
                SearchError error = null;
                try {
                    content = run();
                } catch (SearchError e) {
                    error = e;
                }
                final JSONObject finalContent = content;
                final SearchError finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked on the main thread at delivery. A cancel that lands
                        // before the future completes suppresses onResult even though run has
                        // already finished.
                        if (!future.isCancelled()) {
                            onResult(finalContent, finalError);
                        }
                    }
                });
                // The future's value is content, or null when run failed.
                return content;
            }
        });
        this.task = this.future;
    }

    public boolean isCancelled() {
        return this.future.isCancelled();
    }

    public abstract JSONObject run() throws SearchError;

    public abstract void onResult(JSONObject content, SearchError error);
}
