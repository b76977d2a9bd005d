/*
 * Animates the width of the onboarding percent bar. On each frame of the supplied animator, the
 * bar's matchConstraintPercentWidth in its ConstraintLayout is set from the animated value, and a
 * new layout is requested.
 */
package app.profile;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutWeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProfileFragment2 weightedView;
    public final ValueAnimator weightAnimator;

    public LayoutWeightUpdateListener(ProfileFragment2 weightedView, ValueAnimator weightAnimator) {
        this.weightedView = weightedView;
        this.weightAnimator = weightAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ProfileFragment2 view = this.weightedView;
        ValueAnimator animator = this.weightAnimator;
        
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.onboardingPercentBar.getLayoutParams();
        // The animated value is a percentage, so 40f becomes 0.4f and the bar spans 40% of its
        // constrained width; the cast requires a float-valued animator.
        params.matchConstraintPercentWidth = (Float) animator.getAnimatedValue() / 100.0f;
        view.onboardingPercentBar.requestLayout();
    }
}
