/*
 * Shows one onboarding page. newInstance stores the page's image, texts, button label, curve image
 * and step as arguments, and onViewCreated binds them. The button click goes to a ClickHandler2
 * built with the page's step. A background task built from this fragment is queued on a
 * single-thread executor after the view is created and again on every resume, and the executor is
 * shut down in onDestroy. openCamera starts capture when the camera permission is held; otherwise
 * it requests the permission, and onRequestPermissionsResult opens capture once the permission is
 * granted.
 */
package com.soltator.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.OnboardingFlow;

import app.listeners.ClickHandler2;

import app.navigation.ActivityNavigator;

import app.camera.PageType;

import soltator.web.app.R;

public class ProfileOnboardingPagerFragment extends Fragment {

    public OnboardingFlow.OnboardingStep mActionType;
    public Button mButton;
    public TextView mActionCompleteView;
    /**
     * A single thread per fragment, so tasks queued from onViewCreated and onResume run one after
     * another and never in parallel.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public ProfileOnboardingPagerFragment() {
        super(R.layout.fragment_profile_onboarding_pager);
    }

    /**
     * The keys written here are the ones onViewCreated reads. The ints are resource ids, held in
     * the argument bundle that the framework keeps when it re-creates the fragment.
     */
    public static ProfileOnboardingPagerFragment newInstance(OnboardingFlow.OnboardingStep actionType, int imageId, int titleTextId, int subtitleTextId, int buttonTextId, int curveImageId) {
        ProfileOnboardingPagerFragment profileOnboardingFragment = new ProfileOnboardingPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("action type", actionType);
        arguments.putInt("image drawable", imageId);
        arguments.putInt("title text", titleTextId);
        arguments.putInt("subtitle text", subtitleTextId);
        arguments.putInt("button text", buttonTextId);
        arguments.putInt("curve drawable", curveImageId);

        profileOnboardingFragment.setArguments(arguments);
        return profileOnboardingFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no view is bound, no click listener is set and no background task is
        // queued.
        if (getArguments() == null) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.action_image_view);
        TextView title = view.findViewById(com.facebook.R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        mButton = view.findViewById(com.facebook.R.id.button);
        mActionCompleteView = view.findViewById(R.id.action_complete);

        ImageView curve = view.findViewById(R.id.curve_image_view);

        imageView.setImageResource(getArguments().getInt("image drawable"));
        title.setText(getArguments().getInt("title text"));
        subtitle.setText(getArguments().getInt("subtitle text"));
        mButton.setText(getArguments().getInt("button text"));
        curve.setImageResource(getArguments().getInt("curve drawable"));

        mActionType = (OnboardingFlow.OnboardingStep) getArguments().getSerializable("action type");
        mButton.setOnClickListener(new ClickHandler2(18, this, mActionType));

        // Runs the same background task as onResume so state is refreshed on first display too;
        // both share one executor.
        mExecutor.execute(new androidx.activity.g_2(this, 24));
    }

    @Override
    public void onResume() {
        super.onResume();
        mExecutor.execute(new androidx.activity.g_2(this, 24));
    }

    @Override
    public void onDestroy() {
        // After shutdown the executor rejects new tasks, so execute must not be called after
        // onDestroy.
        mExecutor.shutdown();
        super.onDestroy();
    }

    public final void openCamera(PageType pageType) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ActivityNavigator.startCapture(getActivity(), pageType);
        } else {
            // onRequestPermissionsResult matches this request by code 1.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The permission is checked again before capture opens (0 is PERMISSION_GRANTED). The
            // page type from the first call is not kept, so capture after a grant opens with
            // PageType.SINGLE.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == 0) {
                openCamera(PageType.SINGLE);
            }
        }
    }
}
