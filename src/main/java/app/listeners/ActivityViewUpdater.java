package app.listeners;

import app.listeners.VintageDetailsBaseActivity;

import app.util2.VintageUtils;

/**
 * Shared Runnable for VintageDetailsBaseActivity; mode 0 shows and loads the bottle image, and any other mode
 * reveals the animated details and info views.
 */
public final class ActivityViewUpdater implements Runnable {

    public final int mode;
    public final VintageDetailsBaseActivity activity;

    public ActivityViewUpdater(VintageDetailsBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                activity.views.bottleImage.setVisibility(0);
                activity.views.bottleImage.loadBottleUri(VintageUtils.getBottleUri(activity.vintage));
                return;
            }
            default: {
                activity.views.detailsView.setVisibility(0);
                activity.views.detailsView.startAnimation(activity.fadeInAnimation);
                activity.views.infoView.setVisibility(0);
                // Both side views start the same slideInAnimation instance.
                activity.views.leftInfoView.startAnimation(activity.slideInAnimation);
                activity.views.rightInfoView.startAnimation(activity.slideInAnimation);
                return;
            }
        }
    }
}
