package app.camera;

import android.hardware.Camera;

/**
 * The device's cameras: how many there are and which way each one faces.
 */
public final class CameraSource {

    public enum Facing {
        FACING_BACK,
        FACING_FRONT
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public Facing getFacing(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Facing.FACING_FRONT : Facing.FACING_BACK;
    }
}
