/*
 * Per-frame listener that sets a FlurpActivity scroll view's top padding to the animator's current
 * value, with zero on the other sides; the value is cast to Integer, so the animator must produce
 * ints.
 */
package app.adventure;

import android.animation.ValueAnimator;

import com.soltator.wine_adventure.activities.FlurpActivity;

public final class ScrollPaddingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final FlurpActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final int padding = (Integer) valueAnimator.getAnimatedValue();
        activity.binding.scrollView.setPadding(0, padding, 0, 0);
    }

    public ScrollPaddingAnimator(FlurpActivity soltatorActivity) {
        activity = soltatorActivity;
    }
}
