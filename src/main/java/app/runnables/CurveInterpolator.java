/*
 * Adapts a ConstraintLayout Easing curve to Android's Interpolator, so animation progress is the
 * curve's value at each input fraction.
 */
package app.runnables;

import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class CurveInterpolator implements Interpolator {

    public final Easing curve;

    public CurveInterpolator(Easing easingCurve) {
        this.curve = easingCurve;
    }

    @Override
    public final float getInterpolation(float f) {
        return (float) this.curve.get((double) f);
    }
}
