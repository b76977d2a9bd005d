package animations;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * End listener of a button's hide animation: once it has scaled and faded out, the view is
 * taken out of the layout.
 */
public final class FabVisibilityListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
