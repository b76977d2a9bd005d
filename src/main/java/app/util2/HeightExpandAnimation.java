/*
 * Sets the view's layout height on every frame in proportion to interpolated time, then hands
 * sizing back to the view's content at the end.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that gradually increases the height of a {@link View} from zero to a target height.
 */
public final class HeightExpandAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public HeightExpandAnimation(View view, int targetHeight) {
        super();

        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: with targetHeight 200 at time 0.5 the height is 100. At exactly 1 it becomes
        // WRAP_CONTENT, so the final size can differ from targetHeight.
        int newHeight = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.getLayoutParams().height = newHeight;

        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
