/*
 * Runnable that changes views of a VintageDetailsBaseActivity through its binding, with the work
 * chosen by the mode fixed at construction. It reads the activity's binding, vintage and animation
 * fields only when it runs, so those fields must be set before it is posted.
 */
package app.listeners;

import android.view.View;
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
                activity.binding.bottleImage.setVisibility(View.VISIBLE);
                activity.binding.bottleImage.loadBottleUri(VintageUtils.getBottleUri(activity.vintage));
                return;
            }
            default: {
                activity.binding.detailsView.setVisibility(View.VISIBLE);
                // Both info halves start the same slideInAnimation instance, so the left and right
                // views slide in together.
                activity.binding.detailsView.startAnimation(activity.fadeInAnimation);
                activity.binding.infoView.setVisibility(View.VISIBLE);
                activity.binding.leftInfoView.startAnimation(activity.slideInAnimation);
                activity.binding.rightInfoView.startAnimation(activity.slideInAnimation);
                return;
            }
        }
    }
}
