/*
 * Removes itself from the window's enter transition when that transition ends. It therefore reacts
 * to a single end, and the transition no longer keeps it, or through it the activity.
 */
package app.listeners;

import android.transition.Transition;

import com.soltator.activities.TopListsDetailsActivity;

import transitions.SimpleTransitionListener;

public final class TransitionEndListener extends SimpleTransitionListener {
    public final TopListsDetailsActivity activity;

    public TransitionEndListener(TopListsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        activity.getWindow().getEnterTransition().removeListener(this);
    }
}
