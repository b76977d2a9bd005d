package device;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the rotation an image was taken at, from its Exif orientation.
 */
public enum DeviceOrientation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    public final int degrees;

    DeviceOrientation(int degrees) {
        this.degrees = degrees;
    }
}
