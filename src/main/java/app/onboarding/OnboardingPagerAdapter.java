/*
 * Supplies the onboarding pager's pages, choosing the page count and the OnboardingStep shown on
 * each page from mode.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.wine.attributes.OnboardingStep;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import codes.FieldTypeCodes;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {

    public final int mode;

    public OnboardingPagerAdapter(Fragment fragment, int mode) {
        super(fragment);
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // When mode matches code 1 there is one page, code 3 gives five pages, and anything else
        // six.
        return FieldTypeCodes.matches(1, mode)
                ? 1
                : FieldTypeCodes.matches(3, mode) ? 5 : 6;
    }

    @Override
    public Fragment createFragment(int position) {
        if (FieldTypeCodes.matches(1, mode)) {
            // The single page shows the last step and is marked as last.
            return OnboardingMessageFragment.newInstance(OnboardingStep.values()[OnboardingStep.values().length - 1], true, 0);
        }
        // Code 3 skips the first step, so position 0 shows the step at index 1.
        int slide = position + (FieldTypeCodes.matches(3, mode) ? 1 : 0);
        boolean isLast = position == getItemCount() - 1;
        final OnboardingStep title = OnboardingStep.values()[slide];
        // Only step FOUR gets 2 as the third argument; every other step gets 0.
        if (OnboardingStep.FOUR.equals(title)) {
            return OnboardingMessageFragment.newInstance(title, isLast, OnboardingStep.FOUR.equals(title) ? 2 : 0);
        }
        return OnboardingMessageFragment.newInstance(title, isLast, 0);
    }

}
