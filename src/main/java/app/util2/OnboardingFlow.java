/*
 * Tracks which onboarding steps the user has completed, with each step belonging to one of two
 * groups. isStepCompleted first looks for a stored flag in the wine-list preferences. If none is
 * set, it derives completion from local data: database counts, user statistics, or usage flags
 * stored in the same preferences. A positive result is written back as a flag, so a step stays
 * completed even if the underlying data later disappears. countCompleted adds up these checks for
 * a group, and stepTitle supplies display labels.
 */
package app.util2;

import app.core.DatabaseHelper;
import app.social.UserUtils;
import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRelationshipDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;

import java.util.ArrayList;

public final class OnboardingFlow {

    public static boolean enabled = false;

    /**
     * Declaration order sets the order in which stepsIn returns steps and so the order of checks
     * in countCompleted.
     */
    public enum OnboardingStep {
        CREATE_PROFILE(OnboardingGroup.BASIC),
        SCAN_LABEL(OnboardingGroup.BASIC),
        SEARCH_WINE(OnboardingGroup.BASIC),
        RATE_WINE(OnboardingGroup.BASIC),
        SET_PREF(OnboardingGroup.BASIC),
        SCAN_LIST(OnboardingGroup.LEVEL_UP),
        COMPARE_WINES(OnboardingGroup.LEVEL_UP),
        FOLLOW_USER(OnboardingGroup.LEVEL_UP),
        WISHLIST_WINE(OnboardingGroup.LEVEL_UP);

        public final OnboardingGroup group;

        OnboardingStep(OnboardingGroup group) {
            this.group = group;
        }

        /**
         * Returns a raw list in declaration order; for example, LEVEL_UP gives [SCAN_LIST,
         * COMPARE_WINES, FOLLOW_USER, WISHLIST_WINE].
         */
        public static ArrayList stepsIn(OnboardingGroup group) {
            ArrayList s = new ArrayList<>();
            for (OnboardingStep step : OnboardingStep.values()) {
                if (step.group.equals(group)) {
                    s.add(step);
                }
            }
            return s;
        }
    }

    public enum OnboardingGroup {
        BASIC("Progress bar"),
        LEVEL_UP("Level up");

        public final String title;

        OnboardingGroup(String title) {
            this.title = title;
        }
    }

    /**
     * The flag key is "profile onboarding " plus the constant name, for example "profile
     * onboarding RATE_WINE". A false result is not stored, so the derived check runs again on
     * every call until it passes.
     */
    public static boolean isStepCompleted(OnboardingStep step) {
        if (CoreApplication.instance.getWineListPreferences().getBoolean("profile onboarding " + step.toString(), false)) {
            return true;
        }
        boolean s = false;
        switch (step) {
            case CREATE_PROFILE:
                s = UserUtils.hasPersonalEmail();
                break;
            case SCAN_LABEL:
                s = !VintageQueries.getRecentUserVintages().isEmpty();
                break;
            // Counts only preference rows of the current user whose TypeOf is DECLARED.
            case SET_PREF:
                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
                qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserWinePreferenceDao.Properties.UserId),
                        new org.greenrobot.greendao.query.WhereCondition[]{UserWinePreferenceDao.Properties.TypeOf.eq(TypeOf.DECLARED)});
                s = qb.count() != 0;
                break;
            case RATE_WINE:
                s = VintageQueries.countUserReviews() != 0;
                break;
            // Either search table having any row is enough.
            case SEARCH_WINE:
                s = DatabaseHelper.getDaoSession().getGarvoDexSearchDao().count() != 0
                        || DatabaseHelper.getDaoSession().getWineSearchHistoryDao().count() != 0;
                break;
            case SCAN_LIST:
                s = CoreApplication.instance.getWineListPreferences()
                        .getBoolean("WINE_LIST_SCANNER_USED", false);
                break;
            case COMPARE_WINES:
                s = CoreApplication.instance.getWineListPreferences()
                        .getBoolean("COMPARE_MODE_USED", false);
                break;
            // Uses the following count from the user's statistics when available, and otherwise
            // counts locally stored relationships marked as followed by the current user.
            case FOLLOW_USER:
                if (UserUtils.getCurrentUser() != null
                        && UserUtils.getCurrentUser().getUserStatistics() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getFollowings_count() > 0) {
                    s = true;
                } else {
                    org.greenrobot.greendao.query.QueryBuilder qb2 = DatabaseHelper.getDaoSession().getUserRelationshipDao().queryBuilder();
                    qb2.where(UserRelationshipDao.Properties.Is_followed_by_me.eq(true), new org.greenrobot.greendao.query.WhereCondition[0]);
                    s = qb2.count() > 0;
                }
                break;
            case WISHLIST_WINE:
                s = VintageQueries.countWishlistedVintages() > 0;
                break;
        }
        // Only true is persisted, which makes completion a one-way latch per step.
        if (s) {
            CoreApplication.instance.getWineListPreferences().edit()
                    .putBoolean("profile onboarding " + step.toString(), true).apply();
        }
        return s;
    }

    /**
     * Java requires a return after a switch on an enum; every current constant returns inside the
     * switch, so the trailing value is reached only for a constant with no case.
     */
    public static String stepTitle(OnboardingStep step) {
        switch (step) {
            case CREATE_PROFILE:
                return "Create profile";
            case SCAN_LABEL:
                return "Scan label";
            case SEARCH_WINE:
                return "Search wine";
            case RATE_WINE:
                return "Rate wine";
            case SET_PREF:
                return "Set preferences";
            case SCAN_LIST:
                return "Scan list";
            case COMPARE_WINES:
                return "Compare wines";
            case FOLLOW_USER:
                return "Follow user";
            case WISHLIST_WINE:
                return "Wishlist wine";
        }
        return "Create profile";
    }

    /**
     * Result ranges from 0 to the group size (5 for BASIC, 4 for LEVEL_UP). Each check may run
     * database queries and may persist a completion flag.
     */
    public static int countCompleted(OnboardingGroup group) {
        int counter = 0;
        for (OnboardingStep step : (ArrayList<OnboardingStep>) OnboardingStep.stepsIn(group)) {
            if (OnboardingFlow.isStepCompleted(step)) {
                counter++;
            }
        }
        return counter;
    }

}
