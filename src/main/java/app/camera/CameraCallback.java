/*
 * One-method callback, onDone, with no arguments and no result.
 */
package app.camera;

public interface CameraCallback {
    void onDone();
}
