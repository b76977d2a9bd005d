/*
 * Ends a fade by hiding the view and then restoring full alpha.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeOutListener extends AnimatorListenerAdapter {

    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    /**
     * @param animation the animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // Resetting alpha keeps the view fully opaque if it is made visible again later.
        view.setAlpha(1f);
    }
}
