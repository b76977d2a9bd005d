/*
 * Listener that, when a reveal animation ends, shows the primary button and hides the given view
 * while keeping its layout space. It then removes the view's click listener and clicks the primary
 * button in code so that button's click handler runs.
 */
package app.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.views.KenBurnsButton;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final WineClubPresentationActivity activity;
    public final View view;

    public RevealAnimatorListener(WineClubPresentationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((KenBurnsButton) this.activity.binding.primaryView).setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
        view.setOnClickListener(null);
        ((KenBurnsButton) this.activity.binding.primaryView).performClick();
    }
}
