/*
 * UI-thread step for the explore results list. Mode 0 only redraws the adapter, while any other
 * mode first turns on the adapter's header flag.
 */
package app.listeners;

import app.adapters.ExploreResultsAdapter;
import com.soltator.activities.ExploreResultsActivity;

public final class ExploreResultsRunnable implements Runnable {

    public final int mode;
    public final ExploreResultsActivity activity;

    public ExploreResultsRunnable(ExploreResultsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                activity.resultsAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                ExploreResultsAdapter adapter = activity.resultsAdapter;
                // The flag is set before notifying so that the redraw already includes the header.
                adapter.hasHeader = true;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
