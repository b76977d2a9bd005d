package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.IndexedTask;
import com.soltator.activities.AccountActivity;

public final class ActivityScrollListener extends RecyclerView.OnScrollListener {

    public final AccountActivity activity;

    public ActivityScrollListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AccountActivity host = activity;
        // A zero delay still defers the work to a later pass of the handler's loop, away from the
        // scroll callback.
        host.scrollHandler.postDelayed(new IndexedTask(9, host, this), 0L);
    }
}
