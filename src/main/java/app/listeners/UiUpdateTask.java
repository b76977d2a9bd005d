package app.listeners;

import app.listeners.VintageDetailsBaseActivity;

/**
 * Redraws one section of the wine page on the main thread: kind 0 the take-under card, 1 the
 * summary tabs with the new highlights, any other kind the checkout prices.
 */
public final class UiUpdateTask implements Runnable {
    public final VintageDetailsBaseActivity activity;
    public final int kind;

    public UiUpdateTask(VintageDetailsBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.refreshSection(activity.takeunderAdapter);
                return;
            case 1:
                activity.updateSummary();
                return;
            default:
                activity.refreshSection(activity.checkoutPrices);
                return;
        }
    }
}
