package app.listeners;

import android.content.Context;

/**
 * Runs the owner's one-time injection once a context is available.
 */
public final class ActivityContextListener implements d.b_2 {
    public final AverageRatingBaseActivity owner;

    public ActivityContextListener(AverageRatingBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        owner.injectIfNeeded();
    }
}
