package app.listeners;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;

import app.analytics.AnalyticsTracker;
import app.ui.ProfileOnboardingPagerAdapter;
import app.util2.OnboardingFlow;

/**
 * Runnable whose kind picks the behaviour: 0 tracks which onboarding card is shown, and any other
 * value advances the wine club preview.
 */
public final class OnboardingRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final int position;

    public OnboardingRunnable(BaseActivity activity, int n, int n2) {
        this.kind = n2;
        this.activity = activity;
        this.position = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ProfileOnboardingActivity profileOnboardingActivity = (ProfileOnboardingActivity) this.activity;
                int n = this.position;
                OnboardingFlow.OnboardingGroup onboardingGroup = profileOnboardingActivity.onboardingType;
                OnboardingFlow.OnboardingStep onboardingStep = ProfileOnboardingPagerAdapter.getOnboardingStep(onboardingGroup, n);
                profileOnboardingActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_SHOW, "Type",
                        profileOnboardingActivity.onboardingType != null ? android.support.v4.media.WineFactsHelper.appendAndBuild(new StringBuilder(), profileOnboardingActivity.onboardingType.title, " expanded") : "",
                        "Card", OnboardingFlow.stepTitle(onboardingStep), "Status", OnboardingFlow.isStepCompleted(onboardingStep) ? "Completed" : "Uncompleted");
                return;
            }
            default: {
                WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) this.activity;
                int n = this.position;
                // Moves to the next page and wraps to the first after the last. With 3 pages,
                // position 2 goes to 0.
                wineClubPreviewBaseActivity.showPage(n < WineClubPreviewBaseActivity.PAGES.size() - 1 ? n + 1 : 0);
                return;
            }
        }
    }
}
