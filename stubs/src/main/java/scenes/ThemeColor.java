package scenes;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the tint of a scene.
 */
public final class ThemeColor {
    public final int color;

    public ThemeColor(int color) {
        this.color = color;
    }
}
