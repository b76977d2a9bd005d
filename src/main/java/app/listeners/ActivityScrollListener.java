/*
 * Every scroll of the watched RecyclerView posts an IndexedTask with index 9 to the host
 * activity's handler at zero delay, so that work runs after the current scroll callback returns
 * instead of inside it.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.IndexedTask;
import app.listeners.VintageDetailsBaseActivity;

public final class ActivityScrollListener extends RecyclerView.OnScrollListener {

    public final VintageDetailsBaseActivity activity;

    public ActivityScrollListener(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VintageDetailsBaseActivity host = activity;
        host.handler.postDelayed(new IndexedTask(9, host, this), 0L);
    }
}
