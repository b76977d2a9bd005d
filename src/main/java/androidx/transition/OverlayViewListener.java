/*
 * Keeps a view shown in a host's overlay in step with a transition. Pausing removes the view from
 * the overlay, and resuming re-adds it when it has no parent or otherwise cancels the Visibility
 * transition. Ending clears the save_overlay_view tag, removes the view and unregisters this
 * listener.
 */
package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

public final class OverlayViewListener extends TransitionListenerAdapter
{
    public final Visibility visibility;
    public final ViewGroup overlayHost;
    public final View overlayView;
    public final View tagView;

    public OverlayViewListener(Visibility visibility, ViewGroup overlayHost,
               View overlayView, View tagView)
    {
        this.visibility = visibility;
        this.overlayHost = overlayHost;
        this.overlayView = overlayView;
        this.tagView = tagView;
    }

    @Override
    public void onTransitionPause(Transition transition)
    {
        this.overlayHost.getOverlay().remove(this.overlayView);
    }

    @Override
    public void onTransitionResume(Transition transition)
    {
        if (this.overlayView.getParent() == null)
        {
            this.overlayHost.getOverlay().add(this.overlayView);
        }
        else
        {
            this.visibility.cancel();
        }
    }

    @Override
    public void onTransitionEnd(Transition transition)
    {
        this.tagView.setTag(R.id.save_overlay_view, null);
        this.overlayHost.getOverlay().remove(this.overlayView);
        // Unregistering stops later events of the same transition from touching the overlay.
        transition.removeListener(this);
    }
}
