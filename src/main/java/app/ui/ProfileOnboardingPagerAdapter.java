/*
 * Pages through the onboarding steps of one group. getOnboardingStep turns a page position into a
 * step, and getItem builds a pager fragment for that step from fixed drawable and string
 * resources. BASIC has five pages, in the order CREATE_PROFILE, SCAN_LABEL, SEARCH_WINE,
 * RATE_WINE, SET_PREF. Any other non-null group has four pages, which for LEVEL_UP are SCAN_LIST,
 * COMPARE_WINES, FOLLOW_USER, WISHLIST_WINE. A null group gives no pages.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import app.util2.OnboardingFlow.OnboardingGroup;
import app.util2.OnboardingFlow.OnboardingStep;
import soltator.web.app.R;

public final class ProfileOnboardingPagerAdapter extends FragmentStatePagerAdapter {

    public final OnboardingGroup onboardingPage;

    public ProfileOnboardingPagerAdapter(final FragmentManager fragmentManager,
                                         final OnboardingGroup onboardingPage) {
        // 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed and the others stay started.
        super(fragmentManager, 1);
        this.onboardingPage = onboardingPage;
    }

    public static OnboardingStep getOnboardingStep(final OnboardingGroup onboardingPage,
                                                   final int position) {
        // Position 0, and any position past 4, falls to default, so page 0 of BASIC is
        // CREATE_PROFILE; for example, position 2 gives SEARCH_WINE.
        if (OnboardingGroup.BASIC.equals(onboardingPage)) {
            switch (position) {
                case 1:
                    return OnboardingStep.SCAN_LABEL;
                case 2:
                    return OnboardingStep.SEARCH_WINE;
                case 3:
                    return OnboardingStep.RATE_WINE;
                case 4:
                    return OnboardingStep.SET_PREF;
                default:
                    return OnboardingStep.CREATE_PROFILE;
            }
        }

        // LEVEL_UP starts with SCAN_LIST at position 0 through its default branch, so positions 1
        // to 3 are the other three steps.
        if (OnboardingGroup.LEVEL_UP.equals(onboardingPage)) {
            switch (position) {
                case 1:
                    return OnboardingStep.COMPARE_WINES;
                case 2:
                    return OnboardingStep.FOLLOW_USER;
                case 3:
                    return OnboardingStep.WISHLIST_WINE;
                default:
                    return OnboardingStep.SCAN_LIST;
            }
        }
        // A null group, or any group other than BASIC and LEVEL_UP, maps every position to
        // CREATE_PROFILE.
        return OnboardingStep.CREATE_PROFILE;
    }

    @Override
    public Fragment getItem(int position) {
        final Fragment fragment;
        // Each step passes itself, an image, three strings and a curve drawable, in that order.
        // The curve number is the page position plus 1 for BASIC and plus 2 for LEVEL_UP; for
        // example, LEVEL_UP page 0 (SCAN_LIST) uses curve 2 and BASIC page 0 (CREATE_PROFILE) uses
        // curve 1.
        switch (getOnboardingStep(onboardingPage, position)) {
            case SCAN_LABEL:
                fragment = ProfileOnboardingPagerFragment.newInstance(
                        OnboardingStep.SCAN_LABEL,
                        R.drawable.profile_onboarding_scan,
                        R.string.profile_onboarding_scan_label,
                        R.string.profile_onboarding_scan_label_description,
                        R.string.profile_onboarding_scan_label_button,
                        R.drawable.profile_onboarding_curve_2);
                break;
            case SEARCH_WINE:
                fragment = ProfileOnboardingPagerFragment.newInstance(
                        OnboardingStep.SEARCH_WINE,
                        R.drawable.profile_onboarding_search,
                        R.string.profile_onboarding_search_wine,
                        R.string.profile_onboarding_search_wine_description,
                        R.string.profile_onboarding_search_wine_button,
                        R.drawable.profile_onboarding_curve_3);
                break;
            case RATE_WINE:
                fragment = ProfileOnboardingPagerFragment.newInstance(
                        OnboardingStep.RATE_WINE,
                        R.drawable.profile_onboarding_rate,
                        R.string.profile_onboarding_rate_wine,
                        R.string.profile_onboarding_rate_wine_description,
                        R.string.profile_onboarding_rate_wine_button,
                        R.drawable.profile_onboarding_curve_4);
                break;
            case SET_PREF:
                fragment = ProfileOnboardingPagerFragment.newInstance(OnboardingStep.SET_PREF,
                        R.drawable.profile_onboarding_prefs,
                        R.string.profile_onboarding_set_pref,
                        R.string.profile_onboarding_set_pref_description,
                        R.string.profile_onboarding_set_pref_button,
                        R.drawable.profile_onboarding_curve_5);
                break;
            case SCAN_LIST:
                fragment = ProfileOnboardingPagerFragment.newInstance(OnboardingStep.SCAN_LIST,
                        R.drawable.profile_onboarding_winelist,
                        R.string.profile_onboarding_scan_list,
                        R.string.profile_onboarding_scan_list_description,
                        R.string.profile_onboarding_scan_list_button,
                        R.drawable.profile_onboarding_curve_2);
                break;
            case COMPARE_WINES:
                fragment = ProfileOnboardingPagerFragment.newInstance(OnboardingStep.COMPARE_WINES,
                        R.drawable.profile_onboarding_compare,
                        R.string.profile_onboarding_compare_wines,
                        R.string.profile_onboarding_compare_wines_description,
                        R.string.profile_onboarding_compare_wines_button,
                        R.drawable.profile_onboarding_curve_3);
                break;
            case FOLLOW_USER:
                fragment = ProfileOnboardingPagerFragment.newInstance(OnboardingStep.FOLLOW_USER,
                        R.drawable.profile_onboarding_follow,
                        R.string.profile_onboarding_follow_user,
                        R.string.profile_onboarding_follow_user_description,
                        R.string.profile_onboarding_follow_user_button,
                        R.drawable.profile_onboarding_curve_4);
                break;
            case WISHLIST_WINE:
                fragment = ProfileOnboardingPagerFragment.newInstance(OnboardingStep.WISHLIST_WINE,
                        R.drawable.profile_onboarding_wishlist,
                        R.string.profile_onboarding_wishlist_wine,
                        R.string.profile_onboarding_wishlist_wine_description,
                        R.string.profile_onboarding_wishlist_wine_button,
                        R.drawable.profile_onboarding_curve_5);
                break;
            // Covers CREATE_PROFILE and any step not listed above.
            default:
                fragment = ProfileOnboardingPagerFragment.newInstance(
                        OnboardingStep.CREATE_PROFILE,
                        R.drawable.profile_onboarding_profile,
                        R.string.profile_onboarding_create_profile,
                        R.string.profile_onboarding_create_profile_description,
                        R.string.profile_onboarding_create_profile_button,
                        R.drawable.profile_onboarding_curve_1);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (onboardingPage == null) {
            return 0;
        } else {
            // Must agree with getOnboardingStep: BASIC uses positions 0 to 4, and every other
            // non-null group uses positions 0 to 3.
            return OnboardingGroup.BASIC.equals(onboardingPage) ? 5 : 4;
        }
    }
}
