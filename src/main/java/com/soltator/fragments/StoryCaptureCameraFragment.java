/*
 * Runs a full-screen camera for capturing a story. An embedded CameraPreviewFragment shows the
 * camera between two semi-transparent overlays. Clicks are handled by listener classes built from
 * this fragment and an integer. Capture and completion reach the preview's camera controller
 * through startCamera and onDone. On every resume the fragment checks the camera permission and
 * shows or hides a permissions panel to match.
 */
package com.soltator.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.camera.CameraCallback;
import app.checkout.ui.ActionClickListener;
import androidx.core.content.ContextCompat;
import app.dialog.listeners.ClickDispatcher;
import app.profile.SharedClickListener;
import app.profile.ViewClickHandler;

import com.soltator.activityfeed.R;
import com.soltator.camera.CameraPreviewFragment;
import com.soltator.views.AnimationUtils;

public class StoryCaptureCameraFragment
    extends Fragment
    implements CameraCallback
{
    public static final int DEFAULT_CODE = 0;
    /**
     * Child fragment found by id in onCreateView; startCamera and onDone both dereference it, so
     * it must be found before they run.
     */
    public CameraPreviewFragment cameraPreview;
    public       View                permissionsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_story_capture_camera, container, false);

        cameraPreview = (CameraPreviewFragment) getChildFragmentManager().findFragmentById(R.id.camera_preview);
        View topOverlay = root.findViewById(R.id.top_overlay);
        View bottomOverlay = root.findViewById(R.id.bottom_overlay);
        // 178 out of 255 leaves both overlays about 70% opaque.
        topOverlay.getBackground().setAlpha(178);
        bottomOverlay.getBackground().setAlpha(178);

        // The cancel, capture, switch-camera and permissions buttons each get a listener class
        // built from this fragment and an integer; the action taken is defined in those classes.
        root.findViewById(R.id.cancel).setOnClickListener(new ViewClickHandler(this, 5));
        ImageView captureButton = (ImageView) root.findViewById(R.id.capture);
        captureButton.setOnClickListener(new ClickDispatcher(this, 4));

        ((ImageView) root.findViewById(R.id.switch_camera)).setOnClickListener(new SharedClickListener(this, 5));

        permissionsContainer = root.findViewById(R.id.permissions_container);
        Button permissionsButton = (Button) root.findViewById(R.id.permissions_button);
        permissionsButton.setOnClickListener(new ActionClickListener(this, 9));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check needs a context, so a detached fragment skips it.
        if (getActivity() == null) {
            return;
        }

        // The panel animates only on a real change: it hides when permission is granted and the
        // panel is visible, and shows when permission is missing and the panel is GONE. Repeated
        // resumes in the same state therefore do nothing.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            if (permissionsContainer.getVisibility() == View.VISIBLE) {
                AnimationUtils.hideView(permissionsContainer);
            }
        } else if (View.GONE == permissionsContainer.getVisibility()) {
            AnimationUtils.showView(permissionsContainer);
        }
    }

    /**
     * The capture button: takes a still picture with the preview's camera.
     */
    public void startCamera() {
        // Passes both flags as false to the preview's controller.
        cameraPreview.cameraController.takePicture(false, false);
    }

    @Override
    public void onDone() {
        // CameraCallback completion hook; it calls the controller's update with both flags false.
        cameraPreview.cameraController.update(false, false);
    }
}
