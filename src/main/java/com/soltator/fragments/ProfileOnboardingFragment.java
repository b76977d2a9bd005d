/*
 * Onboarding progress page whose appearance depends on the OnboardingGroup passed in its
 * arguments. BASIC keeps the circular progress indicator and recolours it; any other group shows
 * the level title, subtitle and level-up image, with the indicator gone. The adapter listing the
 * group's items is built from the same group. Each resume starts a task on a one-off single-thread
 * executor.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ProfileOnboardingAdapter;
import app.util2.OnboardingFlow;

import com.soltator.views.CircularProgressIndicator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public class ProfileOnboardingFragment extends Fragment {
    public static final int DEFAULT_COUNT;
    public ProfileOnboardingAdapter adapter;
    public TextView titleView;
    public CircularProgressIndicator progressIndicator;
    public OnboardingFlow.OnboardingGroup onboardingGroup;
    public ViewGroup confettiContainer;

    static {
        DEFAULT_COUNT = 0;
    }

    public ProfileOnboardingFragment() {
        super(R.layout.fragment_profile_onboarding);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without arguments nothing is bound, and every view field stays null.
        if (getArguments() != null) {
            this.onboardingGroup = (OnboardingFlow.OnboardingGroup) getArguments().getSerializable("onboarding type");
            this.confettiContainer = (ViewGroup) view.findViewById(R.id.confetti_container);
            this.progressIndicator = (CircularProgressIndicator) view.findViewById(R.id.circular_progress_indicator);
            this.adapter = new ProfileOnboardingAdapter(getActivity(), this.onboardingGroup);
            ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(this.adapter);
            // The title id comes from com.facebook.R, so the layout must declare an id with that
            // name.
            this.titleView = (TextView) view.findViewById(com.facebook.R.id.title);
            TextView textView = (TextView) view.findViewById(R.id.subtitle);
            ImageView imageView = (ImageView) view.findViewById(R.id.level_up);
            // Calling equals on the constant tolerates a null group, which falls through to the
            // level branch.
            if (OnboardingFlow.OnboardingGroup.BASIC.equals(this.onboardingGroup)) {
                // The BASIC indicator uses the cash and cash_bold colours.
                int[] colors = new int[]{ContextCompat.getColor(getActivity(), R.color.cash), ContextCompat.getColor(getActivity(), R.color.cash_bold)};
                this.progressIndicator.setAdventureColors(colors);
                this.progressIndicator.setNumberColor(ContextCompat.getColor(getActivity(), R.color.cash_bold), ContextCompat.getColor(getActivity(), R.color.smoke_bright));
                // Returns before the level texts are set, so BASIC keeps the title and subtitle
                // from the layout.
                return;
            }
            this.titleView.setText(R.string.profile_onboarding_level_title);
            textView.setText(R.string.profile_onboarding_level_subtitle);
            this.progressIndicator.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new executor is created on each resume and shut down after queuing, so its thread ends
        // once the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new androidx.activity.g_2(this, 23));
        executor.shutdown();
    }
}
