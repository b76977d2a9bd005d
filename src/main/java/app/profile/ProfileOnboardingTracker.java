/*
 * Runnable that records profile onboarding analytics for a ProfileFragment2. Mode 0 first
 * refreshes the fragment's onboarding progress, then logs a progress-bar show event with the count
 * of completed BASIC items. Any other mode logs an Expand action for the fragment's current
 * onboarding type, with that type's completed count.
 */
package app.profile;

import app.analytics.AnalyticsTracker;
import app.util2.OnboardingFlow;

public final class ProfileOnboardingTracker implements Runnable {
    public final int mode;
    public final ProfileFragment2 onboarding;

    public ProfileOnboardingTracker(ProfileFragment2 onboarding, int mode) {
        this.mode = mode;
        this.onboarding = onboarding;
    }

    @Override
    public final void run() {
        ProfileFragment2 context = onboarding;
        switch (mode) {
            case 0:
                // Progress is updated before the event is logged.
                context.updateOnboardingProgress();
                context.analyticsTracker.track(
                        AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", "Progress bar",
                        "Completed items", OnboardingFlow.countCompleted(OnboardingFlow.OnboardingGroup.BASIC)
                );
                break;
            default:
                context.analyticsTracker.track(
                        AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_ACTION,
                        "Type", context.onboardingType != null ? context.onboardingType.title : "",
                        "Completed items", OnboardingFlow.countCompleted(context.onboardingType),
                        "Action", "Expand"
                );
                break;
        }

    }
}
