/*
 * Forwards each frame of a running colour animation to the toolbar as its tint.
 */
package tinting;

import android.animation.ValueAnimator;

import com.salesforce.android.knowledge.ui.internal.views.TintedCollapsingToolbarLayout;

/**
 * Applies each colour of a running tint animation to the toolbar.
 */
public final class TintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TintedCollapsingToolbarLayout layout;

    public TintUpdateListener(TintedCollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer colour; any other value type fails the cast.
        layout.setToolbarTint((Integer) animation.getAnimatedValue());
    }
}
