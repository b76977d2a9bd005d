/*
 * Runnable, meant to be posted, that smoothly scrolls the wine list scanner results list so that
 * position 3 comes into view.
 */
package app.listeners;

import com.soltator.activities.WineListScannerActivity;

public final class ScrollToPositionThreeRunnable implements Runnable {
    public final WineListScannerActivity activity;

    public ScrollToPositionThreeRunnable(WineListScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resultsListView.smoothScrollToPosition(3);
    }
}
