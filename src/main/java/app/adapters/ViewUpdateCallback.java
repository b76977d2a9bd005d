package app.adapters;

import android.view.View;

import app.callbacks2.ResultListener;
import app.runnables.TaskRunnable;

public final class ViewUpdateCallback implements ResultListener {

    public final ExploreAdapter service;

    @Override
    public void onError() {
    }

    @Override
    public void onResult(Object... result) {
        View view = service.recyclerView;
        // Results arriving with no RecyclerView attached are dropped.
        if (view != null) {
            view.post(new TaskRunnable(23, this, result));
        }
    }

    public ViewUpdateCallback(ExploreAdapter service) {
        this.service = service;
    }
}
