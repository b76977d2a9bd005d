/*
 * Posted as a Runnable to report which profile onboarding card is on screen. It looks up the step
 * at the stored position within the activity's onboarding group and sends one analytics event with
 * the group, the card title and whether that step is completed.
 */
package app.listeners;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ProfileOnboardingActivity;

import app.analytics.AnalyticsTracker;
import app.ui.ProfileOnboardingPagerAdapter;
import app.util2.OnboardingFlow;

/**
 * Runnable whose kind picks the behaviour: 0 tracks which onboarding card is shown.
 */
public final class OnboardingRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the position and the
     * third is the kind.
     */
    public OnboardingRunnable(BaseActivity activity, int n, int n2) {
        this.kind = n2;
        this.activity = activity;
        this.position = n;
    }

    @Override
    public final void run() {
        // Only kind 0 does anything; other kinds return at once. Kind 0 needs the activity to be a
        // ProfileOnboardingActivity, or the cast throws.
        switch (this.kind) {
            case 0: {
                ProfileOnboardingActivity profileOnboardingActivity = (ProfileOnboardingActivity) this.activity;
                int n = this.position;
                OnboardingFlow.OnboardingGroup onboardingGroup = profileOnboardingActivity.onboardingType;
                OnboardingFlow.OnboardingStep onboardingStep = ProfileOnboardingPagerAdapter.getOnboardingStep(onboardingGroup, n);
                // "Type" is an empty string when no onboarding group is set.
                profileOnboardingActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_SHOW, "Type",
                        profileOnboardingActivity.onboardingType != null ? android.support.v4.media.WineFactsHelper.appendAndBuild(new StringBuilder(), profileOnboardingActivity.onboardingType.title, " expanded") : "",
                        "Card", OnboardingFlow.stepTitle(onboardingStep), "Status", OnboardingFlow.isStepCompleted(onboardingStep) ? "Completed" : "Uncompleted");
                return;
            }
        }
    }
}
