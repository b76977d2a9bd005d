/*
 * Runnable that smoothly scrolls the wine list scanner results list so that position 1, not
 * position 0, comes into view.
 */
package app.listeners;

import com.soltator.activities.WineListScannerActivity;

public final class ScrollToTopRunnable implements Runnable {
    public final WineListScannerActivity activity;

    public ScrollToTopRunnable(WineListScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resultsListView.smoothScrollToPosition(1);
    }
}
