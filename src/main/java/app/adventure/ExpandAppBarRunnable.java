/*
 * Posted work that sets the MerchandizingFlurpActivity app bar expanded or collapsed. After the
 * platform's medium animation time, it then posts a ShowAppBarRunnable with code 3 and the animate
 * flag on the nested scroll view, so that step follows the app bar change.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import app.runnables.ShowAppBarRunnable;

public final class ExpandAppBarRunnable implements Runnable {
    public final MerchandizingFlurpActivity activity;
    public final boolean expanded;
    public final boolean animate;

    public ExpandAppBarRunnable(MerchandizingFlurpActivity activity, boolean expanded, boolean animate) {
        this.activity = activity;
        this.expanded = expanded;
        this.animate = animate;
    }

    @Override
    public final void run() {
        final MerchandizingFlurpActivity activity = this.activity;
        final boolean expanded = this.expanded;
        final boolean animate = this.animate;

        activity.binding.appBar.setExpanded(expanded);
        activity.binding.nestedScrollView.postDelayed(new ShowAppBarRunnable(3, activity, animate), activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }
}
