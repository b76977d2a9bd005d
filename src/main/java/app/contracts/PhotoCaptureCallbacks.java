/*
 * Callbacks a photo capture screen calls on its host to control capture, flash, retakes, the
 * resulting file and the camera source.
 */
package app.contracts;

import java.io.File;

import controller.CameraController;

public interface PhotoCaptureCallbacks {
    boolean isCapturing();
    void setFlashEnabled(boolean enable);
    void retakePhoto();
    void onPhotoFile(File file);
    CameraController getPhotoSource();
    void cancelCapture();
}
