package preview;

import android.hardware.Camera;

/**
 * The open device behind a preview: the android.hardware.Camera and the id it was opened with.
 */
public final class CameraPreviewController {
    public final Camera camera;
    public final int cameraId;

    public CameraPreviewController(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
