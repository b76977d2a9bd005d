/*
 * Per-frame listener that copies the animator's current Integer value into the FlurpActivity
 * scroll view's top padding, with zero on the other sides; a float animator would fail the cast.
 */
package app.adventure;

import android.animation.ValueAnimator;

import com.soltator.wine_adventure.activities.FlurpActivity;

public final class ScrollPaddingUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FlurpActivity activity;

    public ScrollPaddingUpdater(FlurpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.binding.scrollView.setPadding(0, (Integer) valueAnimator.getAnimatedValue(), 0, 0);
    }
}
