package util;

/**
 * Numeric helper of the rank card's badge animation.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * Position along a slide of distance minus width, the given fraction of the way from start:
     * (distance - width) * fraction + start.
     */
    public static float interpolate(float distance, int width, float fraction, float start) {
        return (distance - width) * fraction + start;
    }
}
