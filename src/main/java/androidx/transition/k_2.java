package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

public final class k_2 extends TransitionListenerAdapter
{
    public final Visibility d;
    public final ViewGroup a;
    public final View b;
    public final View c;

    public k_2(Visibility visibility, ViewGroup overlayHost,
               View overlayView, View tagView)
    {
        this.d = visibility;
        this.a = overlayHost;
        this.b = overlayView;
        this.c = tagView;
    }

    /**
     * Removes the overlay view from the host's overlay.
     */
    @Override
    public void onTransitionPause(Transition transition)
    {
        this.a.getOverlay().remove(this.b);
    }

    @Override
    public void onTransitionResume(Transition transition)
    {
        // Re-adds the overlay view only while it has no parent; if it is already attached
        // elsewhere, the visibility transition is cancelled.
        if (this.b.getParent() == null)
        {
            this.a.getOverlay().add(this.b);
        }
        else
        {
            this.d.cancel();
        }
    }

    @Override
    public void onTransitionEnd(Transition transition)
    {
        // Clears the saved-overlay tag and removes the overlay view before unregistering from the
        // transition.
        this.c.setTag(R.id.save_overlay_view, null);
        this.a.getOverlay().remove(this.b);
        transition.removeListener(this);
    }
}
