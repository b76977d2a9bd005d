/*
 * Animator listener for the grape selection screen whose only visible effect comes at the end,
 * when the animated view is set to GONE so it no longer takes layout space. Start and cancel leave
 * the view as it is, so a cancelled animation keeps the view visible.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.SelectGrapesActivity;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class SelectGrapesListener implements ViewPropertyAnimatorListener {
    public final SelectGrapesActivity activity;

    @Override
    public final void onAnimationStart(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        FastOutSlowInInterpolator animationInterpolator = SelectGrapesActivity.interpolator;
        selectGrapesActivity.getClass();
    }

    @Override
    public final void onAnimationEnd(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        FastOutSlowInInterpolator animationInterpolator = SelectGrapesActivity.interpolator;
        selectGrapesActivity.getClass();
        // GONE rather than INVISIBLE, so surrounding views close up the freed space.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        FastOutSlowInInterpolator animationInterpolator = SelectGrapesActivity.interpolator;
        selectGrapesActivity.getClass();
    }

    public SelectGrapesListener(SelectGrapesActivity selectGrapesActivity) {
        this.activity = selectGrapesActivity;
    }
}
