/*
 * Animates a view's layout size between a start and an end width and height. On each frame,
 * applyTransformation writes the current size into the view's existing LayoutParams and requests a
 * layout; the Transformation argument is not used.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import util.FloatMath;

public final class ResizeAnimation extends Animation {
    public float endHeight;
    public float endWidth;
    public float startHeight;
    public float startWidth;
    public View target;

    public ResizeAnimation(View target, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.target = target;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float curHeight = FloatMath.interpolate(endHeight, startHeight, interpolatedTime, startHeight);
        float curWidth = FloatMath.interpolate(endWidth, startWidth, interpolatedTime, startWidth);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The casts truncate, so 120.9 becomes 120 pixels.
        params.height = (int) curHeight;
        params.width = (int) curWidth;
        // Changing LayoutParams fields in place does not relayout the view on its own.
        target.requestLayout();
    }
}
