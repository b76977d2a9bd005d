package app.animation;

import android.view.animation.Interpolator;

/**
 * Eases a movement out as it comes to rest: fast at first, slowing to a stop at the end (the
 * last leg of the subscribe band's bounce, back to its place).
 */
public final class SettleInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float input) {
        float remaining = 1.0f - input;
        return 1.0f - remaining * remaining;
    }
}
