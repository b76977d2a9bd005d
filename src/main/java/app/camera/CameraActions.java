/*
 * Callbacks for camera events: capture start and end, mode, flash, retake and preview ready.
 */
package app.camera;

public interface CameraActions {
    void onCaptureStarted();

    void onCaptureFinished();

    void onModeSelected(int mode);

    void onFlashToggled();

    void onRetake();

    void onPreviewReady();
}
