package app.camera;

/**
 * Names of the camera settings kept per camera in the default SharedPreferences: the camera's id
 * is part of each key, so every camera keeps its own flash, focus, picture size and video quality.
 */
public final class CameraPreferenceKeys {
    private CameraPreferenceKeys() {
    }

    public static String flashKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    /** Photo and video keep separate focus modes. */
    public static String focusKey(int cameraId, boolean isVideo) {
        return "focus_value_" + cameraId + "_" + isVideo;
    }

    /** Holds the size as "width height". */
    public static String resolutionKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    public static String videoQualityKey(int cameraId, boolean highSpeed) {
        return "video_quality_" + cameraId + (highSpeed ? "_highspeed" : "");
    }
}
