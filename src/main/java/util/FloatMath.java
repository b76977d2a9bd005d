package util;

/**
 * Linear interpolation for animations.
 */
public final class FloatMath {

    private FloatMath() {
    }

    /**
     * (end - from) * fraction + start: with from equal to start, the value the given fraction of
     * the way from start to end.
     */
    public static float interpolate(float end, float from, float fraction, float start) {
        return (end - from) * fraction + start;
    }
}
