/*
 * Holds at most one android.hardware.Camera in cameraDevice and ties its preview to the
 * SurfaceView it adds to the parent. The preview runs only once prepare or resume has opened the
 * camera and the surface callbacks have supplied a holder. These can happen in either order,
 * because both paths call startPreview, which returns while either is missing. Flash is kept as
 * the app's names and translated to camera values both ways. Touch focus, picture size and the
 * picture's rotation are written as camera parameters just before use. pause(true) releases the
 * camera, and selectCamera relies on that to switch ids.
 */
package controller;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.camera.CameraAppInterface;
import app.camera.CameraSource;

import backend.CameraBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import preview.CameraPreviewController;

/**
 * Drives the label camera: opens the device into a SurfaceView placed in the given container,
 * keeps flash and focus, turns the picture to the device's orientation (from the accelerometer;
 * the magnetometer's last reading is kept beside it) and hands the JPEG bytes of a taken picture to the application interface.
 * Flash modes are named "flash_off", "flash_on", "flash_auto", "flash_torch", "flash_red_eye".
 */
public class CameraController implements SurfaceHolder.Callback {
    private static final String TAG = "CameraController";

    public final CameraSource cameraInfo = new CameraSource();
    public CameraPreviewController cameraDevice;
    /**
     * The app's flash names that this camera supports, each at most once and in the camera's
     * order; it is rebuilt on every successful prepare and is empty before that.
     */
    public ArrayList<String> supportedFlashModes = new ArrayList<>();
    /**
     * Taken from Camera.CameraInfo.canDisableShutterSound; takePicture calls enableShutterSound
     * only when this is true.
     */
    public boolean shutterSoundSupported;
    /** Focus of the last touch: -1 none, 0 focusing, 1 focused, 2 failed; drawn as a ring by the application interface. */
    public int focusState = -1;
    /** When the last focus started, or -1. */
    public long focusStartTime = -1;
    /** Whether the focus is on a touched point (focusScreenX, focusScreenY) rather than the centre. */
    public boolean hasFocusArea;
    public int focusScreenX;
    public int focusScreenY;

    private final CameraAppInterface applicationInterface;
    private final SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private int cameraId;
    /**
     * The name last requested, kept even with no camera open or an unsupported mode, so
     * getFlashMode can report a name the device is not using.
     */
    private String flashMode = "flash_off";
    /**
     * True from a successful startPreview until stopPreview, surfaceDestroyed or a taken picture;
     * startPreview does nothing while it is true, and takePicture requires it.
     */
    private boolean previewRunning;
    private boolean videoMode;
    /**
     * Blocks a second takePicture until the picture callback has run.
     */
    private boolean takingPicture;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Always 0, 90, 180 or 270 degrees, set from the accelerometer and read only by
     * pictureRotation.
     */
    private int deviceRotation;

    public CameraController(CameraAppInterface applicationInterface, ViewGroup parent) {
        this.applicationInterface = applicationInterface;
        // The starting id comes from the interface, and selectCamera later updates both copies
        // together.
        this.cameraId = applicationInterface.cameraId;
        previewView = new SurfaceView(applicationInterface.getContext());
        // The preview cannot start until surfaceCreated passes a holder to this object.
        previewView.getHolder().addCallback(this);
        parent.addView(previewView);
    }

    public View getPreviewView() {
        return previewView;
    }

    /** Opens the camera when none is open. */
    public void prepare() {
        // A second call with a camera already open leaves the camera and its flash list as they
        // are.
        if (cameraDevice != null) {
            return;
        }
        try {
            // Camera.open throws when the id is busy or absent; both that and a null result leave
            // cameraDevice null, so later calls that need a camera return early.
            Camera camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            cameraDevice = new CameraPreviewController(camera, cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to open camera " + cameraId, e);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        shutterSoundSupported = info.canDisableShutterSound;
        // A new list, so modes from a camera opened earlier do not linger.
        supportedFlashModes = new ArrayList<>();
        List<String> modes = cameraDevice.camera.getParameters().getSupportedFlashModes();
        if (modes != null) {
            for (String mode : modes) {
                String name = toFlashName(mode);
                // Camera values without an app name are dropped, and so are repeats.
                if (name != null && !supportedFlashModes.contains(name)) {
                    supportedFlashModes.add(name);
                }
            }
        }
        String stored = applicationInterface.Y0();
        // The name from Y0() is applied only if this camera supports it; otherwise the flash is
        // set to off.
        setFlashMode(supportedFlashModes.contains(stored) ? stored : "flash_off");
    }

    /** Picture or preview use: in video mode the sizes offered are the video sizes. */
    public void setCaptureOptions(boolean videoMode, boolean restartPreview) {
        this.videoMode = videoMode;
        if (restartPreview) {
            restartPreview();
        }
    }

    public List<CameraBackend.Size> getSizes(boolean video) {
        List<CameraBackend.Size> sizes = new ArrayList<>();
        if (cameraDevice == null) {
            return sizes;
        }
        Camera.Parameters parameters = cameraDevice.camera.getParameters();
        // A videoMode set through setCaptureOptions also selects video sizes, whatever the
        // argument is; a null list from the camera yields an empty result.
        List<Camera.Size> list = video || videoMode ? parameters.getSupportedVideoSizes() : parameters.getSupportedPictureSizes();
        if (list != null) {
            for (Camera.Size size : list) {
                sizes.add(new CameraBackend.Size(size.width, size.height));
            }
        }
        return sizes;
    }

    /** Sets the largest picture size the camera offers; the preview restarts when asked. */
    public void applyPictureSize(boolean restartPreview) {
        if (cameraDevice == null) {
            return;
        }
        Camera.Parameters parameters = cameraDevice.camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes != null && !sizes.isEmpty()) {
            // The largest pixel count wins, and on a tie the earlier size in the list stays. For
            // example, 4000x3000 (12,000,000) beats 4608x2592 (11,943,936).
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                if (size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
            parameters.setPictureSize(best.width, best.height);
            cameraDevice.camera.setParameters(parameters);
        }
        if (restartPreview) {
            restartPreview();
        }
    }

    /** Starts (true) or stops (false) the preview of the open camera. */
    public void setPreviewFlag(boolean running) {
        if (running) {
            startPreview();
        } else {
            stopPreview();
        }
    }

    public void update(boolean videoMode, boolean restartPreview) {
        setCaptureOptions(videoMode, restartPreview);
    }

    public void resume() {
        // prepare does nothing if a camera is already open, and startPreview still waits for a
        // surface.
        prepare();
        startPreview();
    }

    /** Stops the preview; with release, the camera is closed for other apps. */
    public void pause(boolean release) {
        stopPreview();
        // Without release the camera stays open and the preview can start again later; with
        // release cameraDevice becomes null and the next prepare reopens it.
        if (release && cameraDevice != null) {
            cameraDevice.camera.release();
            cameraDevice = null;
        }
    }

    public void selectCamera(int id) {
        // The old camera has to be released before Camera.open can take the new id.
        pause(true);
        cameraId = id;
        applicationInterface.cameraId = id;
        resume();
    }

    public void restartPreview() {
        stopPreview();
        startPreview();
    }

    private void startPreview() {
        // Returns without effect when there is no camera, no surface or a preview already running,
        // so callers may call it freely.
        if (cameraDevice == null || surfaceHolder == null || previewRunning) {
            return;
        }
        try {
            // The display has to be set before starting; if either step fails, previewRunning
            // stays false.
            cameraDevice.camera.setPreviewDisplay(surfaceHolder);
            cameraDevice.camera.startPreview();
            previewRunning = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "failed to start preview", e);
        }
    }

    private void stopPreview() {
        // stopPreview is sent only to a preview this object started, and the flag is cleared in
        // every case.
        if (cameraDevice != null && previewRunning) {
            cameraDevice.camera.stopPreview();
        }
        previewRunning = false;
    }

    public boolean hasFlash() {
        // More than one mode is required, since a camera whose only mode is off has no usable
        // flash.
        return supportedFlashModes != null && supportedFlashModes.size() > 1;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
        if (cameraDevice == null) {
            return;
        }
        // The device is changed only when it lists the mode, and a name outside the five maps to
        // null and changes nothing.
        Camera.Parameters parameters = cameraDevice.camera.getParameters();
        String value = toParameterFlash(mode);
        List<String> modes = parameters.getSupportedFlashModes();
        if (value != null && modes != null && modes.contains(value)) {
            parameters.setFlashMode(value);
            cameraDevice.camera.setParameters(parameters);
        }
    }

    public String getFocusMode() {
        if (cameraDevice == null) {
            return "";
        }
        String mode = cameraDevice.camera.getParameters().getFocusMode();
        // Dashes in the camera's value become underscores, so continuous-picture reads as
        // focus_mode_continuous_picture; without a camera the result is empty.
        return mode == null ? "" : "focus_mode_" + mode.replace('-', '_');
    }

    /** Focuses on the touched spot of the preview. */
    public void handleTouchFocus(MotionEvent event) {
        // A view of zero width or height would mean dividing by zero in the mapping below.
        if (cameraDevice == null || previewView.getWidth() == 0 || previewView.getHeight() == 0) {
            return;
        }
        Camera.Parameters parameters = cameraDevice.camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Focus areas use -1000..1000 on both axes over the preview.
            int x = (int) (event.getX() / previewView.getWidth() * 2000f) - 1000;
            int y = (int) (event.getY() / previewView.getHeight() * 2000f) - 1000;
            // The square reaches 100 units each way and is clamped at the edges: a touch mapped to
            // x=1000 gives 900..1000, and the centre of the view gives -100..100.
            Rect rect = new Rect(Math.max(-1000, x - 100), Math.max(-1000, y - 100), Math.min(1000, x + 100), Math.min(1000, y + 100));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            // Auto focus is chosen when the camera offers it, so the autoFocus call below focuses
            // on the area; otherwise the current mode stays.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            cameraDevice.camera.setParameters(parameters);
        }
        // The touched point is recorded even when the camera takes no focus areas.
        hasFocusArea = true;
        focusScreenX = (int) event.getX();
        focusScreenY = (int) event.getY();
        // autoFocus is called only while the preview runs; otherwise focusState keeps its old
        // value.
        if (previewRunning) {
            focusState = 0;
            focusStartTime = System.currentTimeMillis();
            cameraDevice.camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The result and its time are recorded, and the view is redrawn so the ring
                    // shows the outcome.
                    focusState = success ? 1 : 2;
                    focusStartTime = System.currentTimeMillis();
                    previewView.invalidate();
                }
            });
        }
    }

    /**
     * Takes a picture. The JPEG bytes go to the application interface; the shutter sound plays
     * when the interface's setting asks for it and the camera allows turning it off.
     */
    public void takePicture(boolean video, boolean continuous) {
        // Ignored when no camera is open, the preview is stopped, or a picture is still in
        // progress.
        if (cameraDevice == null || !previewRunning || takingPicture) {
            return;
        }
        takingPicture = true;
        Camera camera = cameraDevice.camera;
        if (shutterSoundSupported) {
            camera.enableShutterSound(applicationInterface.w0());
        }
        Camera.Parameters parameters = camera.getParameters();
        // The rotation is written just before capture, so it follows the device's position at that
        // moment.
        parameters.setRotation(pictureRotation());
        camera.setParameters(parameters);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                takingPicture = false;
                // The camera stops its preview after a picture, so the flag is cleared and the
                // preview stays stopped until restartPreview or setPreviewFlag(true) runs.
                previewRunning = false;
                applicationInterface.J(data, new Date());
            }
        });
    }

    private int pictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Front cameras subtract the device rotation. A back camera with orientation 90 and the
        // device at 270 gives (90 + 270) % 360 = 0, and a front camera at 270 with the device at
        // 90 gives (270 - 90 + 360) % 360 = 180.
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - deviceRotation + 360) % 360;
        }
        return (info.orientation + deviceRotation) % 360;
    }

    public void onAccelerometerChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, gravity, 0, 3);
        // The device's rotation, to the nearest quarter turn, from where gravity points.
        double angle = Math.toDegrees(Math.atan2(-gravity[0], gravity[1]));
        // Gravity (0, 9.8) gives an angle of 0 and a rotation of 0. Gravity (9.8, 0) gives -90
        // degrees, so (360 + 90) % 360 = 90.
        int degrees = (int) Math.round(angle / 90.0) * 90;
        deviceRotation = (360 - degrees) % 360;
    }

    public void onAccelerometerEvent(SensorEvent event) {
        onAccelerometerChanged(event);
    }

    public void onMagneticFieldChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, geomagnetic, 0, 3);
    }

    public void onMagnetometerEvent(SensorEvent event) {
        onMagneticFieldChanged(event);
    }

    /**
     * A camera value outside the five gives null, which prepare drops.
     */
    private static String toFlashName(String parameter) {
        switch (parameter) {
            case Camera.Parameters.FLASH_MODE_OFF: return "flash_off";
            case Camera.Parameters.FLASH_MODE_ON: return "flash_on";
            case Camera.Parameters.FLASH_MODE_AUTO: return "flash_auto";
            case Camera.Parameters.FLASH_MODE_TORCH: return "flash_torch";
            case Camera.Parameters.FLASH_MODE_RED_EYE: return "flash_red_eye";
            default: return null;
        }
    }

    /**
     * The reverse of toFlashName; an unknown name gives null, so setFlashMode leaves the device
     * untouched.
     */
    private static String toParameterFlash(String name) {
        switch (name) {
            case "flash_off": return Camera.Parameters.FLASH_MODE_OFF;
            case "flash_on": return Camera.Parameters.FLASH_MODE_ON;
            case "flash_auto": return Camera.Parameters.FLASH_MODE_AUTO;
            case "flash_torch": return Camera.Parameters.FLASH_MODE_TORCH;
            case "flash_red_eye": return Camera.Parameters.FLASH_MODE_RED_EYE;
            default: return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Covers a camera that was opened before its surface existed.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        // A change of size or format needs the preview stopped and started again on the holder.
        restartPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview has to stop before the surface goes away, and the cleared holder keeps
        // startPreview from running until a new surface arrives.
        stopPreview();
        surfaceHolder = null;
    }
}
