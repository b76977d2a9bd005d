package app.listeners;

import android.transition.Transition;
import android.widget.ImageView;

import app.listeners.VintageDetailsBaseActivity;

import transitions.SimpleTransitionListener;

public final class ToolbarTransitionListener extends SimpleTransitionListener {
    public final VintageDetailsBaseActivity activity;

    @Override
    public final void onTransitionStart(Transition transition) {
        VintageDetailsBaseActivity accountActivity = this.activity;
        ImageView imageView = accountActivity.binding.headerImage;
        // Forces the toolbar image fully opaque (255) when the transition starts.
        imageView.setImageAlpha(255);
    }

    public ToolbarTransitionListener(VintageDetailsBaseActivity accountActivity) {
        super();
        this.activity = accountActivity;
    }
}
