package display;

/**
 * The device's rotation from its natural orientation, in degrees (0, 90, 180 or 270).
 */
public final class DeviceOrientation {
    public final int degrees;

    public DeviceOrientation(int degrees) {
        this.degrees = degrees;
    }
}
