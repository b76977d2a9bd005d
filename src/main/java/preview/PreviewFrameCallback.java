package preview;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

/**
 * Takes one preview frame of the open camera in place of a full picture: the frame is turned into
 * JPEG bytes of the preview's size and handed to the listener.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    /** Receives the grabbed frame as JPEG bytes. */
    public interface FrameListener {
        void onFrame(byte[] jpeg);
    }

    public final CameraPreviewController controller;
    public final FrameListener listener;

    public PreviewFrameCallback(CameraPreviewController controller, FrameListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        int format = parameters.getPreviewFormat();
        if (format != ImageFormat.NV21 && format != ImageFormat.YUY2) {
            return;
        }
        YuvImage image = new YuvImage(data, format, size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 95, out);
        listener.onFrame(out.toByteArray());
    }
}
