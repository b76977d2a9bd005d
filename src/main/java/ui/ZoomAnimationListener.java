package ui;

import android.animation.ValueAnimator;

import com.twitter.sdk.android.tweetui.internal.MultiTouchImageView;

/**
 * Listens to animation updates and applies them to the multi touch image view.
 */
public final class ZoomAnimationListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final MultiTouchImageView view;
    public final float pivotX;
    public final float pivotY;

    public ZoomAnimationListener(MultiTouchImageView view, float pivotX, float pivotY){
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // scale relative to the current scale so the view reaches the animated value
        float scale = (Float) animation.getAnimatedValue() / view.getScale();
        // The pivot stays fixed on screen while the view scales.
        view.updateMatrix.postScale(scale, scale, pivotX, pivotY);
        view.setImageMatrix();
    }
}
