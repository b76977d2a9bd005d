/*
 * Receives results from the explore request and hands them to the UI thread by posting a task on
 * the adapter's RecyclerView. Results are dropped when no RecyclerView is set, and errors are
 * ignored.
 */
package app.adapters;

import android.view.View;

import app.callbacks2.ResultListener;
import app.runnables.TaskRunnable;

public final class ViewUpdateCallback implements ResultListener {

    public final ExploreAdapter adapter;

    @Override
    public void onError() {
    }

    @Override
    public void onResult(Object... result) {
        View view = adapter.recyclerView;
        if (view != null) {
            view.post(new TaskRunnable(23, this, result));
        }
    }

    public ViewUpdateCallback(ExploreAdapter adapter) {
        this.adapter = adapter;
    }
}
