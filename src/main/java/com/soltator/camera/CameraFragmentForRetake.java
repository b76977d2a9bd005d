/*
 * Runs a single-photo camera screen for retaking a picture: it builds a CameraController over the
 * preview container, wires the capture, cancel, gallery and flash controls, and feeds
 * accelerometer and magnetometer readings to the controller while resumed. A capture click
 * disables the controls, calls takePicture and posts a ShootEvent; the file then arrives in
 * onPhotoFile, which records the capture time and posts a FileFlagsTwo event carrying the gallery
 * flag. cancelCapture, also run from onCaptureFinished, records preview and camera settings into
 * EventTracker and resets the controls, with the flash fade and frame resize animations only on
 * its first call. onCreate must run before onCreateView and onResume, which use the presenter and
 * sensor manager it creates.
 */
package com.soltator.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.camera.CameraActions;
import app.camera.CameraAppInterface;
import app.camera.PageType;
import app.camera.ResizeAnimation;
import app.contracts.PhotoCaptureCallbacks;
import app.events.CameraOpenedEvent;
import app.events.FileFlagsTwo;
import app.events.ShootEvent;

import com.soltator.EventTracker;
import com.soltator.android.camera.R;

import app.animation2.ViewAnimations;

import controller.CameraController;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class CameraFragmentForRetake extends Fragment implements View.OnClickListener, CameraActions, PhotoCaptureCallbacks {

    /**
     * Index of the capture button child in cameraFlipper; cancelCapture returns to it, while a
     * capture click shows child 1.
     */
    public static final int DEFAULT_INDEX = 0;

    public CameraAppInterface cameraPresenter;
    public ImageView galleryButton;
    public ViewAnimator cameraFlipper;
    public CheckBox flashButton;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    public CameraController cameraController;
    /**
     * Set true by the first cancelCapture; no code in this class sets it back, so the one-time
     * block there runs once per fragment instance.
     */
    public boolean initialized = false;
    public View guideView;
    public View bottomBar;

    /**
     * True only between a gallery-button click and the next resetControls; onPhotoFile passes it
     * on in the FileFlagsTwo event.
     */
    public boolean fromGallery;
    public ImageView captureButton;

    public View flashOverlay;

    public long initStartTime;
    /**
     * Set on each capture click and read by onPhotoFile to measure how long the photo file took to
     * arrive.
     */
    public long captureStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists so that onCreateView can hand it to the CameraController;
        // it receives this fragment as its PhotoCaptureCallbacks.
        cameraPresenter = new CameraAppInterface(getActivity(), savedInstanceState, this);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

//        Put 4:3 format layout as default
        boolean is16_9 = false;
        // Usable height excludes the system navigation and status bars, looked up by their
        // platform dimen names; a missing resource (id 0) counts as zero height.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Resources resources = getResources();
        int navBarHeight = 0;
        int navBarResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navBarResourceId > 0) {
            navBarHeight = resources.getDimensionPixelSize(navBarResourceId);
        }
        int statusBarHeight = 0;
        int statusBarResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResourceId);
        }

        double screenHeight = (double) (displayMetrics.heightPixels - navBarHeight - statusBarHeight);
        // A usable area taller than 4:3 selects the 16:9 layout. Example: 1080x2340 minus 126
        // navigation and 63 status pixels gives 2151, and 2151/1080 is about 1.99 > 1.33, so 16:9;
        // 1536x2048 minus 96 and 48 gives 1904/1536, about 1.24, so 4:3.
        if (screenHeight / (double) displayMetrics.widthPixels > 4.0 / 3.0) {
            is16_9 = true;
        }

        View rootView = inflater.inflate(is16_9 ? R.layout.capture_camera_for_retake : R.layout.capture_camera43_for_retake, container, false);

        initStartTime = System.currentTimeMillis();
        // The controller renders into the camera_preview container, and every later camera call in
        // this class goes through it, so the lifecycle callbacks depend on onCreateView having
        // run.
        cameraController = new CameraController(cameraPresenter, (ViewGroup) rootView.findViewById(R.id.camera_preview));

        bottomBar = rootView.findViewById(R.id.bottom_bar);
        cameraFlipper = (ViewAnimator) rootView.findViewById(R.id.camerabtn_view_flipper);
        guideView = rootView.findViewById(R.id.guide);
        ViewAnimator rightActionAnimator = rootView.findViewById(R.id.right_action_animator);

        captureButton = (ImageView) cameraFlipper.findViewById(R.id.cameraCaptureButton);
        captureButton.setOnClickListener(this);
        captureButton.setSoundEffectsEnabled(false);

        ImageView cancelButton = rootView.findViewById(R.id.cameraCancelButton);
        cancelButton.setOnClickListener(this);

        flashButton = (CheckBox) rootView.findViewById(R.id.flash_button);
        RelativeLayout flashLayout = rootView.findViewById(R.id.darkpopuplayout);

        galleryButton = (ImageView) rootView.findViewById(R.id.cameraGalleryButton);
        
        flashButton.setOnCheckedChangeListener(flashListener);
        flashOverlay = rootView.findViewById(R.id.flash);
        captureButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        guideView.setVisibility(View.GONE);

        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                bottomBar.getWidth();
                bottomBar.getHeight();
            }

        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        cameraPresenter.B0("flash_off");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sensor listeners exist only between onResume and onPause, so no readings reach the
        // controller while the fragment is paused.
        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.unregisterListener(magnetometerListener);
        if (cameraController != null)
            cameraController.pause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(accelerometerListener, accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(magnetometerListener, magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        cameraController.resume();
        // Update flash button
        flashButton.setOnCheckedChangeListener(null);
        // The listener was detached just above, so setChecked here only mirrors the controller's
        // current mode instead of calling setFlashMode again; an empty or null mode counts as off.
        String flashStatus = cameraController.getFlashMode();
        if (TextUtils.isEmpty(flashStatus) || "flash_off".equals(flashStatus)) {
            flashButton.setChecked(false);
        } else {
            flashButton.setChecked(true);
        }
        flashButton.setOnCheckedChangeListener(flashListener);
        cameraPresenter.setPageType(PageType.SINGLE);
    }

    @Override
    public void cancelCapture() {
        EventBus.getDefault().post(new CameraOpenedEvent());
        // The initialization time is recorded on the first call only; the settings below are
        // recorded on every call.
        long initTime = System.currentTimeMillis() - initStartTime;
        // initTime counts from the stamp set in onCreateView; for example, a start at 10000 ms and
        // a first call at 10850 ms stores "850".
        if (!initialized)
            EventTracker.occurrences.put("Initialization time", String.valueOf(initTime));

        // getView() must be non-null here; if the preview has not been measured yet, the recorded
        // width and height are 0.
        View previewLayout = getView().findViewById(R.id.camera_preview);
        EventTracker.occurrences.put("Settings - Preview width", String.valueOf(previewLayout.getMeasuredWidth()));
        EventTracker.occurrences.put("Settings - Preview height", String.valueOf(previewLayout.getMeasuredHeight()));
        EventTracker.occurrences.put("Settings - Focus mode", cameraController.getFocusMode());
        EventTracker.occurrences.put("Settings - Flash", cameraController.getFlashMode());
        EventTracker.occurrences.put("Settings - Focus forced", "false");

        // Controls are reset and the flipper returned to the capture button on every call, before
        // the one-time block below.
        resetControls();
        cameraFlipper.setDisplayedChild(DEFAULT_INDEX);
        ViewAnimations.applyFlipTransition(cameraFlipper);
        if (!initialized) {
            initialized = true;
            // Only on the first call: set up the flash button and animate the frame
            if (cameraController.hasFlash())
            {
                flashButton.setEnabled(true);
                flashButton.setVisibility(View.VISIBLE);
                flashButton.setOnCheckedChangeListener(flashListener);
            }

            // Animate the flash button
            AlphaAnimation fadeAnimation = ViewAnimations.createFadeIn();
            // The fade is attached here but only started at the end, together with the four resize
            // animations, so all five begin on the same frame.
            flashButton.setAnimation(fadeAnimation);

            // Hide the wine list popup layout
            if (getView() != null)
            {
                RelativeLayout winelistPopupLayout = (RelativeLayout) getView().findViewById(R.id.winelistpopuplayout);
                if (winelistPopupLayout != null)
                    winelistPopupLayout.setVisibility(View.GONE);
            }

            // Animate the frame labels and blends
            final View outerViewLabel = getView().findViewById(R.id.frame_outer_view_label);
            final View lineViewLabel = getView().findViewById(R.id.frame_line_view_label);
            final View topBlend = getView().findViewById(R.id.frame_top_blend);
            final View bottomBlend = getView().findViewById(R.id.frame_bottom_blend);
            int previewHeight = getView().findViewById(R.id.camera_preview).getMeasuredHeight();
            // Each label animation is built from its current layout width with the heights 1 and
            // previewHeight, and each blend animation with half the preview height and 0; all four
            // run for 350 ms.
            Animation viewAnimation1 = new ResizeAnimation(outerViewLabel, outerViewLabel.getLayoutParams().width, 1.0f, outerViewLabel.getLayoutParams().width, previewHeight);
            Animation viewAnimation2 = new ResizeAnimation(lineViewLabel, lineViewLabel.getLayoutParams().width, 1.0f, lineViewLabel.getLayoutParams().width, previewHeight);
            viewAnimation1.setDuration(350);
            viewAnimation2.setDuration(350);

            // The int cast drops the fraction first: a previewHeight of 1001 gives 500.0, not
            // 500.5.
            float newHeight = (int) (previewHeight / 2.0);
            Animation blendAnim1 = new ResizeAnimation(topBlend, topBlend.getLayoutParams().width, newHeight, topBlend.getLayoutParams().width, 0.f);
            Animation blendAnim2 = new ResizeAnimation(bottomBlend, bottomBlend.getLayoutParams().width, newHeight, bottomBlend.getLayoutParams().width, 0.f);
            blendAnim1.setDuration(350);
            blendAnim2.setDuration(350);

            outerViewLabel.startAnimation(viewAnimation1);
            lineViewLabel.startAnimation(viewAnimation2);
            topBlend.startAnimation(blendAnim1);
            bottomBlend.startAnimation(blendAnim2);
            flashButton.startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onPreviewReady() {
        // Shows the flash button only when the camera reports a flash; resetControls repeats that
        // check and also enables it.
        if (cameraController.hasFlash()) {
            flashButton.setVisibility(View.VISIBLE);
        }
        resetControls();
    }

    @Override
    public void onCaptureStarted() {

    }

    @Override
    public void retakePhoto() {

        // Animates the overlay's alpha to 1 over 50 ms, making it visible when the animation
        // starts and hiding it again when it ends.
        flashOverlay.
                animate()
                .alpha(1)
                .setDuration(50)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flashOverlay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        flashOverlay.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onCaptureFinished() {
        // After a capture, re-enables the controls, restarts the preview and reruns cancelCapture,
        // which records the settings into EventTracker again.
        resetControls();
        cameraController.restartPreview();
        cancelCapture();
    }

    @Override
    public boolean isCapturing() {
        // Reports true unconditionally.
        return true;
    }

    /**
     * Restores the pre-capture state that the capture branch of onClick changes: capture enabled,
     * gallery button disabled, flash enabled and visible only when the camera has one, and
     * fromGallery cleared.
     */
    public void resetControls() {
        captureButton.setEnabled(true);
        galleryButton.setEnabled(false);
        galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);

        if (cameraController.hasFlash()) {
            flashButton.setEnabled(true);
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setOnCheckedChangeListener(flashListener);
        }

        fromGallery = false;
    }

    @Override
    public CameraController getPhotoSource() {
        return cameraController;
    }

    @Override
    public void onModeSelected(int position) {
        //Do nothing
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        flashButton.animate().alpha(enabled ? 0 : 1);
    }

    @Override
    public void onFlashToggled() {

    }

    @Override
    public void onPhotoFile(File f) {
        // Capture time runs from the capture click to the file's arrival; for example, a click at
        // 5000 ms and a file at 6200 ms stores "1200". The file is then posted with fromGallery
        // and false.
        long captureTime = System.currentTimeMillis() - captureStartTime;
        EventTracker.occurrences.put("Capture time", String.valueOf(captureTime));
        f.getAbsolutePath();
        EventBus.getDefault().post(new FileFlagsTwo(f, fromGallery, false));
    }

    @Override
    public void onRetake() {
    }

    /**
     * Each listener forwards its sensor's samples to the controller; both are registered at normal
     * delay in onResume and removed in onPause.
     */
    public SensorEventListener accelerometerListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            cameraController.onAccelerometerEvent(event);
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public SensorEventListener magnetometerListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            cameraController.onMagnetometerEvent(event);
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public CompoundButton.OnCheckedChangeListener flashListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking prefers torch mode over flash_on when the controller lists both; if neither
            // is listed, or the list is null, checking changes nothing, while unchecking always
            // sets flash_off.
            if (isChecked) {
                ArrayList<String> flashList = cameraController.supportedFlashModes;
                if (flashList != null) {
                    if (flashList.contains("flash_torch")) {
                        cameraController.setFlashMode("flash_torch");
                    } else if (flashList.contains("flash_on")) {
                        cameraController.setFlashMode("flash_on");
                    }
                }
            } else {
                cameraController.setFlashMode("flash_off");
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Capture click: stamps the start time, reports analytics, locks capture and flash,
        // enables the gallery button, takes the picture, posts ShootEvent and switches the flipper
        // to child 1.
        if (id == R.id.cameraCaptureButton) {
            captureStartTime = System.currentTimeMillis();
            EventTracker.reportOccurrence(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_SHOOT);
            captureButton.setEnabled(false);
            flashButton.setEnabled(false);
            galleryButton.setEnabled(true);
            galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);
            cameraController.takePicture(false, false);
            EventBus.getDefault().post(new ShootEvent());
            cameraFlipper.setDisplayedChild(1);
            v.setEnabled(false);
        } else if (id == R.id.cameraGalleryButton) {
            // A gallery click only sets the flag; it travels with the next photo file posted from
            // onPhotoFile and is cleared by resetControls.
            fromGallery = true;
        } else if (id == R.id.cameraCancelButton) {
            // Cancel is tracked first and then handled by the activity as a back press.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_CANCEL);
            getActivity().onBackPressed();
        }
    }
}
