/*
 * When the animation it listens to ends, starts a 300 ms bounce that moves the fragment's compare
 * button vertically by offset pixels.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.BounceInterpolator;

import com.soltator.camera.CameraFragment;

public final class BounceAnimatorListener extends AnimatorListenerAdapter {
    public final CameraFragment fragment;
    public final float offset;

    public BounceAnimatorListener(CameraFragment fragment, float offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Listeners are removed before cancel(), so cancelling can't call this method again.
        animation.removeAllListeners();
        animation.cancel();

        fragment.compareButton.animate()
                .translationYBy(offset)
                .setDuration(300)
                .setInterpolator(new BounceInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        animation.cancel();
                    }
                })
                .start();
    }
}
