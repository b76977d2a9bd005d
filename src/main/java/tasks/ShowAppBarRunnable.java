package tasks;

import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import app.adventure.AppBarCollapseListener;

/**
 * Runs once the merchandizing flurp's app bar has finished expanding: from then on, pushing the
 * app bar back up by more than a fifth of its range closes the screen.
 */
public final class ShowAppBarRunnable implements Runnable {
    public final int kind;
    public final MerchandizingFlurpActivity activity;
    public final boolean animate;

    public ShowAppBarRunnable(int kind, MerchandizingFlurpActivity activity, boolean animate) {
        this.kind = kind;
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        final int range = activity.binding.appBar.getTotalScrollRange();
        activity.binding.appBar.addOnOffsetChangedListener(new AppBarCollapseListener(activity, range * 4 / 5));
    }
}
