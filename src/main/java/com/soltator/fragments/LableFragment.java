/*
 * Camera label-guide page. It chooses which ViewAnimator child to show from two stored preference
 * flags and drives the parent fragment's camera through CameraActions. Child 0 is the guide, child
 * 1 the state where the preview is ready, and child 2 is shown when the direct-start flag is set.
 * The OK button records that the guide was dismissed, and ready-to-scan clears the direct-start
 * flag. isSelected and toggle expose child 1 as the selected state for Toggleable.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.camera.CameraActions;
import app.contracts.Toggleable;

import com.soltator.CoreApplication;
import com.soltator.android.camera.R;

public final class LableFragment extends Fragment implements Toggleable {
    public View okButton;
    public View readyToScanButton;
    public View settingsButton;
    public ViewAnimator guideAnimator;
    public CameraActions cameraActions;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent fragment that does not implement CameraActions throws here; the error
            // message is built from the activity's toString.
            this.cameraActions = (CameraActions) getParentFragment();
        } catch (ClassCastException unused) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getActivity().toString());
            stringBuilder.append(" must implement CameraFragmentCallback");
            throw new ClassCastException(stringBuilder.toString());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.lable_title_fragment_layout, viewGroup, false);
        this.guideAnimator = (ViewAnimator) inflate.findViewById(R.id.guide_container);
        this.okButton = inflate.findViewById(R.id.ok);
        this.settingsButton = inflate.findViewById(R.id.goto_settings);
        this.readyToScanButton = inflate.findViewById(R.id.ready_to_scan_ok);
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                // Opens the settings screen by class name inside this app's package, then finishes
                // the camera activity.
                intent.setClassName(LableFragment.this.getActivity().getPackageName(), "com.soltator.settings.SettingsActivity");
                LableFragment.this.startActivity(intent);
                LableFragment.this.getActivity().finish();
            }
        });
        this.readyToScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Before the guide has been dismissed, ready-to-scan shows guide child 0. After
                // dismissal it goes straight to child 1 and tells the parent the preview is ready.
                // In both cases the direct-start flag is cleared afterwards.
                if (!CoreApplication.instance.getWineListPreferences().getBoolean("label_guide_dismissed", false)) {
                    LableFragment.this.guideAnimator.setDisplayedChild(0);
                } else {
                    LableFragment.this.guideAnimator.setDisplayedChild(1);
                    LableFragment.this.cameraActions.onPreviewReady();
                }
                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "show_start_direct_guide", false);
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closes the guide and saves the dismissal, so later view creations open at child
                // 1.
                LableFragment.this.guideAnimator.setDisplayedChild(1);
                LableFragment.this.cameraActions.onPreviewReady();
                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "label_guide_dismissed", true);
            }
        });
        // The direct-start flag is checked before the dismissal flag. With both true, child 2 is
        // shown and flash and capture are triggered. With neither true, the animator keeps its
        // default child 0 and onRetake is called.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("show_start_direct_guide", false)) {
            // cameraActions is already set because onAttach runs before onCreateView.
            this.cameraActions.onFlashToggled();
            this.cameraActions.onCaptureStarted();
            this.guideAnimator.setDisplayedChild(2);
        } else if (CoreApplication.instance.getWineListPreferences().getBoolean("label_guide_dismissed", false)) {
            this.guideAnimator.setDisplayedChild(1);
        } else {
            this.cameraActions.onRetake();
        }
        return inflate;
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Visibility hints that arrive before attach, while cameraActions is still null, are
        // ignored.
        if (visible && this.cameraActions != null) {
            // Here an undismissed guide triggers flash and capture, while a dismissed one calls
            // onRetake.
            if (!CoreApplication.instance.getWineListPreferences().getBoolean("label_guide_dismissed", false)) {
                this.cameraActions.onFlashToggled();
                this.cameraActions.onCaptureStarted();
                return;
            }
            this.cameraActions.onRetake();
        }
    }

    @Override
    public final boolean isSelected() {
        // Before the view exists there is no animator, so the page reports itself as selected.
        return this.guideAnimator != null ? this.guideAnimator.getDisplayedChild() == 1 : true;
    }

    @Override
    public final void toggle() {
        // Reopens the guide at child 0 and logs the help event; does nothing before the view is
        // created.
        if (this.guideAnimator != null) {
            this.guideAnimator.setDisplayedChild(0);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_HELP);
        }
    }
}
