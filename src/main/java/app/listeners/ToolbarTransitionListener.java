package app.listeners;

import android.transition.Transition;
import android.widget.ImageView;

import com.soltator.activities.AccountActivity;

import transitions.SimpleTransitionListener;

public final class ToolbarTransitionListener extends SimpleTransitionListener {
    public final AccountActivity activity;

    @Override
    public final void onTransitionStart(Transition transition) {
        AccountActivity accountActivity = this.activity;
        ImageView imageView = accountActivity.toolbarImage;
        // Forces the toolbar image fully opaque (255) when the transition starts.
        imageView.setImageAlpha(255);
    }

    public ToolbarTransitionListener(AccountActivity accountActivity) {
        super();
        this.activity = accountActivity;
    }
}
