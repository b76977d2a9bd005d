/*
 * Background-side steps for the explore results screen. Mode 0 checks whether the subscribe offer
 * notice should be sent and, if so, hands the header redraw to the UI thread; any other mode
 * reloads the results with false.
 */
package app.listeners;

import com.soltator.activities.ExploreResultsActivity;

import app.util2.FacebookInviteHelper;

public final class ExploreResultsTaskRunnable implements Runnable {
    public final int mode;
    public final ExploreResultsActivity activity;

    public ExploreResultsTaskRunnable(ExploreResultsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                ExploreResultsActivity exploreResultsActivity = activity;
                // shouldSendNotice(0) is evaluated even when the activity is finishing.
                boolean offerAvailable = new FacebookInviteHelper("Offer-subscribe-storefront", null, null, null).shouldSendNotice(0);
                if (!exploreResultsActivity.isFinishing() && offerAvailable) {
                    // Mode 1 of ExploreResultsRunnable sets the header flag and redraws.
                    // runOnUiThread is used because Android views and adapters must be changed on
                    // the main thread.
                    exploreResultsActivity.runOnUiThread(new ExploreResultsRunnable(exploreResultsActivity, 1));
                    return;
                }
                return;
            }
            default: {
                ExploreResultsActivity exploreResultsActivity = activity;
                exploreResultsActivity.reloadResults(false);
                return;
            }
        }
    }
}
