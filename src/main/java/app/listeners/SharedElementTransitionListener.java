/*
 * Waits for the shared-element enter transition to end, then detaches itself from that transition
 * and tells the activity that the enter animation is done.
 */
package app.listeners;

import android.transition.Transition;
import android.view.Window;

import transitions.SimpleTransitionListener;
import app.listeners.VintageDetailsBaseActivity;

public final class SharedElementTransitionListener extends SimpleTransitionListener
{
    public final VintageDetailsBaseActivity activity;

    public SharedElementTransitionListener(VintageDetailsBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTransitionEnd(Transition transition)
    {
        // A finishing activity gets no callback, and the listener stays attached.
        if (this.activity.isFinishing())
            return;
        Window window = this.activity.getWindow();
        Transition transition1 = window.getSharedElementEnterTransition();
        transition1.removeListener(this);
        this.activity.onEnterTransitionEnded();
    }
}
