/*
 * Runs a three-page camera capture screen: pager pages 0, 1 and 2 map to PageType WINE_LIST,
 * SINGLE and QUICK_COMPARE, and a radio group of tabs is kept in step with the pager. onCreate
 * builds the presenter, the hint timer and the sensor handles, and onCreateView then inflates a
 * layout chosen by screen aspect ratio, builds the CameraController around the presenter and wires
 * every button. A shot starts in onClick, goes through the controller or a one-shot preview frame,
 * and comes back through onPhotoFile, which posts an EventBus event chosen by the current page;
 * cancelCapture and onCaptureFinished then restore the controls. onResume and onPause register and
 * release the sensor listeners and the repeating compare-button bounce, which runs on the shared
 * handler while the bouncing flag is set.
 */
package com.soltator.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soltator.CoreApplication;
import com.soltator.EventTracker;
import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.views.CustomViewPager;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.camera.BounceAnimatorListener;
import app.camera.CameraActions;
import app.camera.CameraAppInterface;
import app.camera.CameraPagerAdapter;
import app.camera.PageType;
import app.camera.ResizeAnimation;
import app.contracts.PhotoCaptureCallbacks;
import app.contracts.Toggleable;
import app.core.DatabaseHelper;
import app.events.CompareClickedEvent;
import app.events.CameraOpenedEvent;
import app.events.LocationPermissionGrantedEvent;
import app.events.FileFlagsTwo;
import app.events.FileOptions;
import app.events.HolderRef;
import app.events.ShootEvent;
import app.network3.UserSession;

import controller.CameraController;

import preview.CameraPreviewController;
import preview.PreviewFrameCallback;

import config.FeatureFlags;
import app.animation2.ViewAnimations;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import analytics.Analytics;

public class CameraFragment extends Fragment implements View.OnClickListener, CameraActions, PhotoCaptureCallbacks {
    /**
     * Page index of the wine-list page; comparing the pager's current item with it picks the WLS
     * analytics events and the FileOptions event over FileFlagsTwo.
     */
    public static final int DEFAULT_INDEX = 0;
    public CheckBox flashCheckBox;
    public View flashOverlay;
    public View compareButton;
    public CameraController cameraController;
    public CameraPagerAdapter pagerAdapter;
    public CustomViewPager capturePager;
    public RelativeLayout modeSelectorContainer;
    public RadioButton wineListTab, labelTab, compareTab;
    public ViewAnimator wineListHint, labelHint, compareHint;
    public TextView scanCountText, compareText;
    public View guideView;
    /**
     * Set when the gallery button is tapped while a capture has the controls locked; passed along
     * with the next photo event and cleared by resetCameraUi.
     */
    public boolean galleryPending;
    public ViewAnimator buttonFlipper;
    /**
     * Replaced by the "scan_mode" argument in onCreate when arguments exist, and rewritten by each
     * shot in onClick from the page it was taken on.
     */
    public PageType scanMode = PageType.QUICK_COMPARE;
    public ViewAnimator rightActionAnimator;
    /**
     * Set when the shoot button is tapped; onPhotoFile subtracts it to record the capture time.
     */
    public long captureStartMillis;
    /**
     * Set in onCreateView; the first cancelCapture subtracts it to record the initialization time.
     */
    public long initStartMillis;
    public CameraAppInterface presenter;
    /**
     * Guards the one-time reveal in cancelCapture: false until that block has run once, then it
     * stays true.
     */
    public boolean uiInitialized = false;

    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;

    public CountDownTimer hintTimer;
    public View bottomBar;
    public ImageView captureButton;
    public View medalButton;
    public View darkPopup;

    public Handler handler = new Handler();
    /**
     * True while bounceRunnable keeps reposting itself; onPause and onDestroy remove the callback
     * but leave this set, which is how onResume knows to restart the loop.
     */
    public boolean bouncing;
    public ImageView galleryButton;

    /**
     * Forwards each accelerometer reading to the controller; it is registered in onResume, after
     * onCreateView has created cameraController.
     */
    public SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(SensorEvent event) {
            cameraController.onAccelerometerChanged(event);
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Forwards each magnetic field reading to the controller, registered and released together
     * with the accelerometer listener.
     */
    public SensorEventListener magneticListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(SensorEvent event) {
            cameraController.onMagneticFieldChanged(event);
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Loads every stored QuickCompare row and sorts each by its label scan's match status: Matched
     * counts as matched, Created as processing, and any other status as unmatchable. For example,
     * five rows with two Matched, one Created and two with another status give totals 5, 2, 1 and
     * 2. When the DAO is null nothing is tracked at all.
     */
    public static void trackScanStats(AnalyticsEvent event) {
        int processingCount = 0;
        int matchedCount = 0;
        int failedCount = 0;
        if (DatabaseHelper.getQuickCompareDao2() != null) {
            List<QuickCompare> quickCompareList = DatabaseHelper.getQuickCompareDao2().loadAll();

            int scanCount = quickCompareList.size();

            for (QuickCompare quickCompare : quickCompareList) {
                if (MatchStatus.Matched.equals(quickCompare.getLabelScan().getMatch_status())) {
                    matchedCount++;
                } else if (MatchStatus.Created.equals(quickCompare.getLabelScan().getMatch_status())) {
                    processingCount++;
                } else {
                    failedCount++;
                }
            }

            // Attribute names and their counts alternate in one array, name first, so each count
            // directly follows its label.
            Serializable[] attributes = new Serializable[]{"Total scans", scanCount, "Scans matched", matchedCount, "Scans processing", processingCount, "Scans unmatchable", failedCount};
            AnalyticsTracker.getInstance().track(event, attributes);
        }
    }

    /**
     * Lifts the compare button by the bounce distance dimension over 200 ms with a decelerating
     * curve; the listener is given the fragment and the same distance. bounceRunnable calls this
     * once per 4000 ms cycle.
     */
    public static void bounceCompareButton(final CameraFragment cameraFragment) {

        float bounceHeight = cameraFragment.getContext().getResources().getDimension(R.dimen.quick_compare_bounce_distance);
        cameraFragment.compareButton.animate().translationYBy(-1 * bounceHeight).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(new BounceAnimatorListener(cameraFragment, bounceHeight)).start();
    }

    /**
     * Locks swiping while a capture runs, so the page, and with it the mode sent in onPhotoFile,
     * stays fixed; onRetake unlocks it.
     */
    @Override
    public final void onCaptureStarted() {
        capturePager.setPagingEnabled(false);
    }

    /**
     * Re-enables the controls and restarts the preview before cancelCapture rebuilds the rest of
     * the screen state.
     */
    @Override
    public final void onCaptureFinished() {
        resetCameraUi();
        cameraController.restartPreview();
        cancelCapture();
    }

    /**
     * Fades the mode selector out and only sets it GONE once the fade ends, so it disappears
     * smoothly; onRetake reverses both steps.
     */
    @Override
    public final void onFlashToggled() {
        modeSelectorContainer.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                modeSelectorContainer.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public final boolean isCapturing() {
        return false;
    }

    @Override
    public final CameraController getPhotoSource() {
        return cameraController;
    }

    /**
     * Returns the screen to its ready state after a capture ends or is dropped: posts
     * CameraOpenedEvent, records preview size and camera settings in EventTracker, re-enables
     * controls and, on the first call only, plays the reveal animations.
     */
    @Override
    public final void cancelCapture() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CameraOpenedEvent());
        // The initialization time is recorded on the first call only.
        if (!uiInitialized) {
            EventTracker.occurrences.put("Initialization time", String.valueOf(System.currentTimeMillis() - initStartMillis));
        }

        // The preview's measured size is zero until layout has run, so early calls record 0 for
        // width and height.
        if (getView() != null) {
            View preview = getView().findViewById(R.id.camera_preview);
            EventTracker.occurrences.put("Settings - Preview width", String.valueOf(preview.getMeasuredWidth()));
            EventTracker.occurrences.put("Settings - Preview height", String.valueOf(preview.getMeasuredHeight()));
        }

        EventTracker.occurrences.put("Settings - Focus mode", cameraController.getFocusMode());
        EventTracker.occurrences.put("Settings - Flash", cameraController.getFlashMode());
        EventTracker.occurrences.put("Settings - Focus forced", "false");

        resetCameraUi();
        buttonFlipper.setDisplayedChild(0);
        // Every page fragment from the adapter is cast to Toggleable; a selected page brings the
        // mode selector back and re-enables paging through onRetake, otherwise the selector is
        // hidden.
        if (((Toggleable) pagerAdapter.getItem(capturePager.getCurrentItem())).isSelected()) {
            onRetake();
        } else {
            onFlashToggled();
        }
        ViewAnimations.applyFlipTransition(buttonFlipper);

        // One-time reveal: shows the flash checkbox when the device has a flash, fades in the
        // medal button and flash checkbox, and animates the framing views to the preview height.
        if (!uiInitialized) {
            uiInitialized = true;
            if (cameraController.hasFlash()) {
                flashCheckBox.setEnabled(true);
                flashCheckBox.setVisibility(View.VISIBLE);
                flashCheckBox.setOnCheckedChangeListener(flashCheckListener);
            }
            medalButton.setVisibility(View.VISIBLE);
            // One fade-in instance is shared by both buttons so they appear in step.
            AlphaAnimation showButtonsAnimation = ViewAnimations.createFadeIn();
            medalButton.setAnimation(showButtonsAnimation);
            flashCheckBox.setAnimation(showButtonsAnimation);

            if (getView() != null) {
                RelativeLayout winelistpopuplayout = getView().findViewById(R.id.winelistpopuplayout);
                if (winelistpopuplayout != null)
                    winelistpopuplayout.setVisibility(View.GONE);
            }

            final View frameOuterView = getView().findViewById(R.id.frame_outer_view_label);
            final View frameLineView = getView().findViewById(R.id.frame_line_view_label);
            final View frame_outer_top = getView().findViewById(R.id.frame_top_blend);
            final View frame_outer_bottom = getView().findViewById(R.id.frame_bottom_blend);

            // The preview's measured height drives all four resize animations: the frame and line
            // views are given 1.0 and this height, the top and bottom blend views half of it and
            // 0, each with its width unchanged. With a 1200 px preview, the blend views start from
            // 600.
            int measuredHeight = getView().findViewById(R.id.camera_preview).getMeasuredHeight();

            final Animation scaleAnimationCameraFrame =
                    new ResizeAnimation(frameOuterView, frameOuterView.getLayoutParams().width, 1.0f,
                            frameOuterView.getLayoutParams().width, measuredHeight);

            final Animation scaleAnimationLineFrame =
                    new ResizeAnimation(frameLineView, frameLineView.getLayoutParams().width, 1.0f,
                            frameLineView.getLayoutParams().width, measuredHeight);

            scaleAnimationCameraFrame.setDuration(350);
            scaleAnimationLineFrame.setDuration(350);

            final Animation scaleAnimationBlendTop =
                    new ResizeAnimation(frame_outer_top, frame_outer_top.getLayoutParams().width, (int) (measuredHeight / 2.0),
                            frame_outer_top.getLayoutParams().width, 0);

            final Animation scaleAnimationBlendBottom =
                    new ResizeAnimation(frame_outer_bottom, frame_outer_bottom.getLayoutParams().width, (int) (measuredHeight / 2.0),
                            frame_outer_bottom.getLayoutParams().width, 0);

            scaleAnimationBlendTop.setDuration(350);
            scaleAnimationBlendBottom.setDuration(350);

            frameOuterView.startAnimation(scaleAnimationCameraFrame);
            frameLineView.startAnimation(scaleAnimationLineFrame);
            frame_outer_top.startAnimation(scaleAnimationBlendTop);
            frame_outer_bottom.startAnimation(scaleAnimationBlendBottom);

            medalButton.startAnimation(showButtonsAnimation);
            flashCheckBox.startAnimation(showButtonsAnimation);

            // The medal button listener is attached again here, so it is live after the reveal
            // even if it was cleared in the meantime.
            medalButton.setEnabled(true);
            medalButton.setOnClickListener(this);
        }


        // Restores flash from the "KeyFlashStatus" argument only when the device has a flash, the
        // checkbox is showing and still unchecked; setChecked fires flashCheckListener, which
        // picks the actual flash mode.
        if (cameraController.hasFlash() && getArguments() != null && getArguments().getBoolean("KeyFlashStatus", false) && flashCheckBox.getVisibility() == View.VISIBLE && !flashCheckBox.isChecked()) {
            flashCheckBox.setChecked(true);
        }
    }

    /**
     * Brings back the mode selector and paging, shows the medal and, with a flash, the flash
     * checkbox, then re-enables every control.
     */
    @Override
    public final void onPreviewReady() {
        onRetake();
        medalButton.setVisibility(View.VISIBLE);

        if (cameraController.hasFlash()) {
            flashCheckBox.setVisibility(View.VISIBLE);
        }
        resetCameraUi();
    }

    /**
     * Undoes the locks set by the shoot and medal branches of onClick: re-enables the capture,
     * medal and gallery buttons, restores the gallery icon and reattaches the flash listener when
     * a flash exists.
     */
    public final void resetCameraUi() {
        captureButton.setEnabled(true);
        medalButton.setEnabled(true);
        galleryButton.setEnabled(true);
        galleryButton.setImageResource(R.drawable.tabbar_btn_gallery_state);

        if (cameraController.hasFlash()) {
            flashCheckBox.setEnabled(true);
            flashCheckBox.setVisibility(View.VISIBLE);
            flashCheckBox.setOnCheckedChangeListener(flashCheckListener);
        }
        medalButton.setVisibility(View.VISIBLE);
        galleryPending = false;
    }

    /**
     * Checked prefers "flash_torch" and falls back to "flash_on"; if the supported list is null or
     * holds neither, no mode is set. Unchecked always sets "flash_off".
     */
    public CompoundButton.OnCheckedChangeListener flashCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                ArrayList supportedFlashModes = cameraController.supportedFlashModes;
                if (supportedFlashModes != null) {
                    if (supportedFlashModes.contains("flash_torch")) {
                        cameraController.setFlashMode("flash_torch");
                    } else if (supportedFlashModes.contains("flash_on")) {
                        cameraController.setFlashMode("flash_on");
                    }
                }
            } else {
                cameraController.setFlashMode("flash_off");
            }
        }
    };

    /**
     * Fades the flash checkbox and medal button to 0 when the flag is true and back to 1 when
     * false; the pager and mode selector follow too except in QUICK_COMPARE mode. Only alpha
     * changes, not visibility.
     */
    @Override
    public final void setFlashEnabled(boolean showDarkMedal) {
        if (!PageType.QUICK_COMPARE.equals(scanMode) && capturePager != null) {
            capturePager.animate().alpha(showDarkMedal ? 0F : 1F);
            modeSelectorContainer.animate().alpha(showDarkMedal ? 0F : 1F);
        }
        flashCheckBox.animate().alpha(showDarkMedal ? 0F : 1F);
        medalButton.animate().alpha(showDarkMedal ? 0F : 1F);
    }

    /**
     * Records the time since the shoot tap, then routes the file by page: page 0 posts
     * FileOptions, page 1 posts FileFlagsTwo, each carrying galleryPending and the flash checkbox
     * state; page 2 posts no event.
     */
    @Override
    public final void onPhotoFile(File f) {
        long captureTime = System.currentTimeMillis() - captureStartMillis;
        EventTracker.occurrences.put("Capture time", String.valueOf(captureTime));

        if (capturePager.getCurrentItem() != 2) {
            f.getAbsolutePath();
            if (capturePager != null && capturePager.getCurrentItem() == DEFAULT_INDEX) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FileOptions(f, galleryPending, flashCheckBox.isChecked()));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FileFlagsTwo(f, galleryPending, flashCheckBox.isChecked()));
            }
        } else {
            // On the compare page the current flash mode is switched off and then set again, for
            // example "flash_torch" to "flash_off" and back to "flash_torch"; when it is already
            // off nothing is changed.
            String flashMode = cameraController.getFlashMode();
            if (!"flash_off".equals(flashMode)) {
                cameraController.setFlashMode("flash_off");
                cameraController.setFlashMode(flashMode);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the tapped view's id: gallery, shoot, cancel and medal each get their own
        // branch, and other ids are ignored.
        final int viewId = v.getId();
        if (viewId == R.id.cameraGalleryButton) {
            // The medal button's enabled state marks whether a capture has the controls locked;
            // while locked, the gallery tap is only remembered in galleryPending and sent with the
            // next photo event.
            if (medalButton.isEnabled()) {
                if (capturePager != null && capturePager.getCurrentItem() == DEFAULT_INDEX) {
                    EventTracker.reportOccurrence(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM);
                } else {
                    EventTracker.reportOccurrence(AnalyticsEvent.CAMERA_FLOW__BUTTON_PHOTO_ALBUM);
                }

                // Page 0 opens the gallery for WINE_LIST and page 1 for SINGLE; the compare page
                // returns here, after the analytics event has already been reported, and posts
                // nothing.
                final PageType mode;
                switch (capturePager.getCurrentItem()) {
                    case 0:
                        mode = PageType.WINE_LIST;
                        break;
                    case 1:
                        mode = PageType.SINGLE;
                        break;
                    default:
                        return;
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new HolderRef(mode));
            } else {
                galleryPending = true;
            }
        } else if (viewId == R.id.cameraCaptureButton) {
            // Start time for the capture duration that onPhotoFile records.
            captureStartMillis = System.currentTimeMillis();

            if (capturePager != null && capturePager.getCurrentItem() == DEFAULT_INDEX) {
                EventTracker.reportOccurrence(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_SHOOT);
            } else {
                EventTracker.reportOccurrence(AnalyticsEvent.CAMERA_FLOW__BUTTON_SHOOT);
            }

            // These controls stay locked until resetCameraUi runs from cancelCapture,
            // onCaptureFinished or onPreviewReady.
            captureButton.setEnabled(false);
            flashCheckBox.setEnabled(false);
            medalButton.setEnabled(false);
            galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);

            // The shutter sound preference is stored as true only when the session country is
            // "kr", the controller reports shutter sound support and the ring volume is above
            // zero; every other case stores false. It is written before the picture is taken
            // below.
            if ("kr".equalsIgnoreCase(UserSession.getCountry4()) && cameraController.shutterSoundSupported) {
                int volume = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING);
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("preference_shutter_sound", volume > 0).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("preference_shutter_sound", false).apply();
            }

            // Page 1 selects SINGLE and page 2 QUICK_COMPARE; page 0 has no case and keeps
            // whatever scanMode held, so a shot on page 0 after one on page 2 stays QUICK_COMPARE.
            PageType mode = scanMode;
            switch (capturePager.getCurrentItem()) {
                case 1:
                    mode = PageType.SINGLE;
                    break;
                case 2:
                    mode = PageType.QUICK_COMPARE;
                    break;
            }
            scanMode = mode;

            // With the "use_camera_preview" flag equal to 1 and a preview-based camera device, one
            // preview frame is grabbed instead of taking a picture, after the overlay flash from
            // retakePhoto; otherwise takePicture is called.
            if ((int) FeatureFlags.getValue("use_camera_preview") == 1 && cameraController.cameraDevice instanceof CameraPreviewController) {
                retakePhoto();
                CameraPreviewController cameraPreviewController = (CameraPreviewController) cameraController.cameraDevice;
                PreviewFrameCallback.FrameListener onCaptureStarted = new PreviewFrameCallback.FrameListener() {
                    @Override
                    public void onFrame(byte[] jpeg) {
                        // The grabbed frame goes the way of a taken picture.
                        onCaptureStarted();
                        presenter.J(jpeg, new java.util.Date());
                    }
                };
                // A one-shot preview callback delivers a single frame and then is not called
                // again, so each tap yields at most one frame.
                cameraPreviewController.camera.setOneShotPreviewCallback(new PreviewFrameCallback(cameraPreviewController, onCaptureStarted));
            } else {
                cameraController.takePicture(false, false);
            }

            // ShootEvent is posted on both capture paths, right after the capture has been
            // started.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShootEvent());
            // Outside the compare page the button flipper switches to its second child; on every
            // page the tapped shoot button itself is disabled.
            if (capturePager != null) {
                if (capturePager.getCurrentItem() != 2) {
                    buttonFlipper.setDisplayedChild(1);
                }
                v.setEnabled(false);
            }
            // Scan statistics are sent only for shots taken on the compare page.
            if (capturePager != null && capturePager.getCurrentItem() == 2) {
                trackScanStats(AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_SHOOT);
            }
        } else if (viewId == R.id.cameraCancelButton) {
            // Reports the cancel event for the current page, then scan statistics, before going
            // back through the activity.
            if (capturePager != null && capturePager.getCurrentItem() == DEFAULT_INDEX) {
                AnalyticsTracker.getInstance().track(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_CANCEL);
            } else {
                AnalyticsTracker.getInstance().track(AnalyticsEvent.CAMERA_FLOW__BUTTON_CANCEL);
            }
            trackScanStats(AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_CANCEL);
            getActivity().onBackPressed();
        } else if (viewId == R.id.medal_button) {
            ((Toggleable) pagerAdapter.getItem(capturePager.getCurrentItem())).toggle();
            // The medal tap toggles the current page's Toggleable and locks the same controls as a
            // shot, also disabling paging, hiding the dark popup and fading out the mode selector;
            // cancelCapture or resetCameraUi undo this.
            captureButton.setEnabled(false);
            flashCheckBox.setEnabled(false);
            medalButton.setEnabled(false);
            galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);
            capturePager.setPagingEnabled(false);
            darkPopup.setVisibility(View.GONE);
            onFlashToggled();
        }
    }

    /**
     * Prepares state that onCreateView depends on: the presenter handed to CameraController, the
     * hint timer used by the tab listener, and the sensor handles used in onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            scanMode = (PageType) getArguments().getSerializable("scan_mode");
        }
        presenter = new CameraAppInterface(getActivity(), savedInstanceState, this);
        // Stores the presenter's boolean as the string "true" or "false" under the "camera2"
        // custom key.
        Analytics.getInstance()
                .setCustomKey("camera2", presenter.i() ? "true" : "false");
        // A single one-second countdown whose finish resets all three tab hints to their first
        // child; the tab listener cancels and restarts it, so a quick second tap still gets a full
        // second of hint.
        hintTimer = new CountDownTimer(1000, 1000) {
            public final void onTick(long millisUntilFinished) {
            }

            public final void onFinish() {
                wineListHint.setDisplayedChild(0);
                labelHint.setDisplayedChild(0);
                compareHint.setDisplayedChild(0);
            }
        };

        // When fine location is already granted, the grant event is posted at once.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LocationPermissionGrantedEvent());
        }

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        // A sensor the device lacks leaves its field null.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // Check if your device has a magnetometer or not.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) { // NULL mean magnetometer is not present on your Device.
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    /**
     * Picks the layout by the usable screen aspect ratio, then finds and wires every view and
     * listener the other methods use. With a 1080 x 2340 screen, a 126 px navigation bar and a 63
     * px status bar, (2340 - 126 - 63) / 1080 is about 1.99, above 4/3, so capture_camera is used;
     * a 1080 x 1440 screen with no bars gives exactly 1.333 and falls to capture_camera43.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resource = getResources();
        // getIdentifier returns 0 when the dimension does not exist, so that bar height stays 0
        // and does not reduce the ratio.
        int id = resource.getIdentifier("navigation_bar_height", "dimen", "android");
        int systemBarHeight = 0;
        if (id > 0) {
            systemBarHeight = resource.getDimensionPixelSize(id);
        }

        int screenStatusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int screenStatusBarHeight = 0;
        if (screenStatusBarId > 0) {
            screenStatusBarHeight = getResources().getDimensionPixelSize(screenStatusBarId);
        }

        View view;

        double imageActualWidthRatio = 4.0 / 3.0;
        double dynamicScreenRatio = (metrics.heightPixels - systemBarHeight - screenStatusBarHeight) / (double) metrics.widthPixels;

        if (dynamicScreenRatio > imageActualWidthRatio) {
            view = inflater.inflate(R.layout.capture_camera, container, false);
        } else {
            view = inflater.inflate(R.layout.capture_camera43, container, false);
        }
        initStartMillis = System.currentTimeMillis();
        // The presenter created in onCreate is handed to the controller along with the preview
        // container.
        cameraController = new CameraController(presenter, (ViewGroup) view.findViewById(R.id.camera_preview));
        bottomBar = view.findViewById(R.id.bottom_bar);

        compareButton = view.findViewById(R.id.compare);
        scanCountText = view.findViewById(R.id.scan_count);
        compareText = view.findViewById(R.id.compare_text);

        buttonFlipper = view.findViewById(R.id.camerabtn_view_flipper);
        guideView = view.findViewById(R.id.guide);
        rightActionAnimator = view.findViewById(R.id.right_action_animator);
        captureButton = buttonFlipper.findViewById(R.id.cameraCaptureButton);
        captureButton.setOnClickListener(this);
        // System click sounds are turned off for the shoot button.
        captureButton.setSoundEffectsEnabled(false);

        view.findViewById(R.id.cameraCancelButton).setOnClickListener(this);
        flashCheckBox = view.findViewById(R.id.flash_button);
        darkPopup = view.findViewById(R.id.darkpopuplayout);
        medalButton = view.findViewById(R.id.medal_button);

        galleryButton = view.findViewById(R.id.cameraGalleryButton);

        flashCheckBox.setOnCheckedChangeListener(flashCheckListener);
        capturePager = view.findViewById(R.id.capture_pager);
        flashOverlay = view.findViewById(R.id.flash);
        captureButton.setOnClickListener(this);
        medalButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        // hide info popup
        guideView.setVisibility(View.GONE);
        pagerAdapter = new CameraPagerAdapter(getContext(), getChildFragmentManager());
        capturePager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one loaded, which for three pages
        // keeps all of them.
        capturePager.setOffscreenPageLimit(2);
        // The first touch while the guide is showing only hides it; any other touch marks focus as
        // forced and passes the event to the controller's touch focus. It returns false every
        // time, so the pager still receives the touch for swiping.
        capturePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;

                if (guideView.getVisibility() == View.VISIBLE) {
                    guideView.setVisibility(View.GONE);
                    consumed = false;
                } else {
                    EventTracker.occurrences.put("Settings - Focus forced", "true");

                    cameraController.handleTouchFocus(event);
                }
                return consumed;
            }
        });
        capturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        presenter.setPageType(PageType.WINE_LIST);
                        wineListTab.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 1) {
                            rightActionAnimator.setDisplayedChild(0);
                        }
                        break;
                    case 1:
                        presenter.setPageType(PageType.SINGLE);
                        labelTab.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 1) {
                            rightActionAnimator.setDisplayedChild(0);
                        }
                        break;
                    case 2:
                        presenter.setPageType(PageType.QUICK_COMPARE);
                        compareTab.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 0) {
                            rightActionAnimator.setDisplayedChild(1);
                        }
                        break;
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends scan statistics before posting the compare event with the hosting
                // activity.
                trackScanStats(AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_COMPARE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CompareClickedEvent(getActivity()));
            }
        });
        RadioGroup modeSelector = view.findViewById(R.id.mode_selector);
        modeSelectorContainer = view.findViewById(R.id.mode_selector_container);
        wineListTab = view.findViewById(R.id.tab_winelist);
        labelTab = view.findViewById(R.id.tab_label);
        compareTab = view.findViewById(R.id.tab_compare);
        wineListHint = view.findViewById(R.id.tab_winelist_hint);
        labelHint = view.findViewById(R.id.tab_label_hint);
        compareHint = view.findViewById(R.id.tab_compare_hint);
        modeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab restarts the hint timer, shows its own hint while resetting the other
                // two, and moves the pager to its page: wine list to 0, label to 1, compare to 2.
                if (checkedId == R.id.tab_winelist) {

                    hintTimer.cancel();
                    hintTimer.start();

                    wineListHint.setDisplayedChild(1);
                    labelHint.setDisplayedChild(0);
                    compareHint.setDisplayedChild(0);

                    capturePager.setCurrentItem(0);
                } else if (checkedId == R.id.tab_label) {

                    hintTimer.cancel();
                    hintTimer.start();

                    wineListHint.setDisplayedChild(0);
                    labelHint.setDisplayedChild(1);
                    compareHint.setDisplayedChild(0);

                    capturePager.setCurrentItem(1);
                } else if (checkedId == R.id.tab_compare) {

                    hintTimer.cancel();
                    hintTimer.start();

                    wineListHint.setDisplayedChild(0);
                    labelHint.setDisplayedChild(0);
                    compareHint.setDisplayedChild(1);

                    capturePager.setCurrentItem(2);
                }
            }
        });

        // An "arg_mode" intent extra takes precedence over scanMode; checking the matching tab
        // fires the radio group listener, which moves the pager to that page.
        PageType initialMode = (PageType) getActivity().getIntent().getSerializableExtra("arg_mode");

        if (initialMode == null) {
            initialMode = scanMode;
        }

        switch (initialMode) {
            case QUICK_COMPARE:
                compareTab.setChecked(true);
                break;
            case SINGLE:
                labelTab.setChecked(true);
                break;
            case WINE_LIST:
                wineListTab.setChecked(true);
                break;
        }

        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                int width = bottomBar.getWidth();
                int height = bottomBar.getHeight();
            }
        });
        return view;
    }

    /**
     * Passes "flash_off" to the presenter and drops any pending bounce before the fragment is
     * destroyed.
     */
    @Override
    public final void onDestroy() {
        presenter.B0("flash_off");

        handler.removeCallbacks(bounceRunnable); // If bouncing is true this will stop it.

        super.onDestroy();
    }

    /**
     * Releases both sensor listeners, stops the pending bounce without clearing the bouncing flag,
     * and pauses the controller when it exists.
     */
    @Override
    public final void onPause() {
        super.onPause();

        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.unregisterListener(magneticListener);

        handler.removeCallbacks(bounceRunnable); // If bouncing is true this will stop it.

        if (cameraController != null) {
            cameraController.pause(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registers the sensors looked up in onCreate, resumes the controller, and restarts the
        // bounce loop if it was running before the pause.
        sensorManager.registerListener(accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(magneticListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);

        cameraController.resume();

        if (bouncing) {
            handler.post(bounceRunnable);
        }

        // our flash state might be different, so set it
        flashCheckBox.setOnCheckedChangeListener(null);
        // With the listener detached above, setChecked here only updates the checkbox and does not
        // call setFlashMode; an empty mode or "flash_off" shows unchecked, any other mode checked.
        String flashMode = cameraController.getFlashMode();
        if (!TextUtils.isEmpty(flashMode) && !"flash_off".equals(flashMode)) {
            flashCheckBox.setChecked(true);
        } else {
            flashCheckBox.setChecked(false);
        }

        flashCheckBox.setOnCheckedChangeListener(flashCheckListener);

        // The stored guide state alternates on each resume: 0, also the default, is switched to 1
        // without showing the guide, and 1 shows the guide and is switched back to 0. So the first
        // resume shows nothing, the second shows the guide, the third nothing.
        int scanGuideState = CoreApplication.instance.getWineListPreferences().getInt("show_info_guide", 0);
        if (scanGuideState == 0){
            CoreApplication.instance.getWineListPreferences().edit().putInt("show_info_guide", 1).apply();
        } else if (scanGuideState == 1){
            guideView.setVisibility(View.VISIBLE);
            CoreApplication.instance.getWineListPreferences().edit().putInt("show_info_guide", 0).apply();
        }

        // Re-sends the page type for the current page, in the same mapping the page change
        // listener uses.
        if (capturePager != null) {
            switch (capturePager.getCurrentItem()) {
                case 0:
                    presenter.setPageType(PageType.WINE_LIST);
                    break;
                case 1:
                    presenter.setPageType(PageType.SINGLE);
                    break;
                case 2:
                    presenter.setPageType(PageType.QUICK_COMPARE);
                    break;
            }
        }
    }

    /**
     * Marks the loop as running, bounces the compare button once, then reposts itself to run again
     * after 4000 ms. If the bounce throws, for example when the fragment has no context, the
     * repost is skipped and the flag is cleared, which ends the loop.
     */
    public Runnable bounceRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                bouncing = true;
                bounceCompareButton(CameraFragment.this);
                handler.postDelayed(this, 4000);
            } catch (Exception e) {
                bouncing = false;
            }
        }
    };

    /**
     * Shows the scan count with the plural string and ties the compare controls to it. A count of
     * 3 enables the button and text, shows the count and starts the bounce loop if it is not
     * already running; a later call with 4 starts no second loop. Zero or less disables both,
     * hides the count and stops the loop.
     */
    @Override
    public final void onModeSelected(int count) {
        scanCountText.setText(getResources().getQuantityString(R.plurals.scans_plural, count, count));
        if (count > 0) {
            compareButton.setEnabled(true);
            compareText.setEnabled(true);
            scanCountText.setVisibility(View.VISIBLE);
            if (!bouncing) {
                bounceRunnable.run();
            }
        } else {
            compareButton.setEnabled(false);
            compareText.setEnabled(false);
            scanCountText.setVisibility(View.INVISIBLE);
            bouncing = false;
            handler.removeCallbacks(bounceRunnable);
        }
    }

    /**
     * Unlocks paging and brings the mode selector back; visibility is set before the fade because
     * onFlashToggled left it GONE at alpha 0.
     */
    @Override
    public final void onRetake() {
        capturePager.setPagingEnabled(true);
        modeSelectorContainer.setVisibility(View.VISIBLE);
        modeSelectorContainer.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                modeSelectorContainer.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * Outside the compare page, fades the white flash overlay in over 50 ms, making it visible as
     * the fade starts and GONE when it ends; ViewPropertyAnimator starts without an explicit start
     * call.
     */
    @Override
    public final void retakePhoto() {
        if (capturePager != null && capturePager.getCurrentItem() != 2) {
            flashOverlay.animate().alpha(1.0f).setDuration(50L).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    flashOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    flashOverlay.setVisibility(View.GONE);
                }
            });
        }
    }
}
