package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that gradually reduces the height of a {@link View} from the given height to zero,
 * then hides it.
 */
public final class HeightCollapseAnimation extends Animation {
    /**
     * Shrinks the view from targetHeight to zero, then hides it.
     */
    public final View view;
    public final int targetHeight;

    public HeightCollapseAnimation(View view, int targetHeight) {
        super();

        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // At the end the view is set to GONE and its height is left at the last frame.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // Subtracting the truncated part rounds the height up, e.g. 200 at time 0.33 gives 200
            // - 66 = 134.
            view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
