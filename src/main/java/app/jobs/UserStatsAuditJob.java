/*
 * Downloads the current user's profile, saves it, and compares the backend's counts of user
 * vintages, ratings and wishlist entries with counts from the local database. Each mismatch
 * becomes one APP_AUDIT_REPORT analytics event; the counts themselves are not corrected.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.analytics.AnalyticsTracker;
import app.network3.UserSession;
import app.util2.UserVintageHelper;

import retrofit2.Response;

/**
 * Job that checks if local reported data has diverged from backend reported data.
 */
public final class UserStatsAuditJob extends BaseApiJob {

    public UserStatsAuditJob() {
        super(2, UserStatsAuditJob.class.getSimpleName());
    }

    @Override
    public final void onRun() throws Throwable {
        // download new version of the user
        UserSession.getServiceClient();
        Response<UserBackend> userBackendApiResponse = UserSession.getRestInterface().getUser(null).execute();

        // An unsuccessful response ends the job without saving or comparing anything.
        if (userBackendApiResponse.isSuccessful()) {
            UserBackend backendUserProfile = userBackendApiResponse.body();
            UserSession.saveUserProfile(backendUserProfile);

            // If statistics is null, the first comparison throws inside the try below, the
            // exception is swallowed and no report is sent.
            UserStatistics statistics = backendUserProfile.statistics;

            // check the statistics and compare with the local database
            int userVintagesCount = UserVintageHelper.countForUser(CoreApplication.getUserId());
            int userRatingsCount = VintageQueries.countUserReviews();
            int wishlistEntries = VintageQueries.countWishlistedVintages();

            // compare and log differences
            try {
                // Each report carries two strings, local then server count, each with its field
                // name appended without a separator: 12 local and 13 on the server give
                // 12user_vintages_count-local and 13user_vintages_count-server.
                if (userVintagesCount != statistics.getUser_vintages_count()) {
                    // log difference
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_AUDIT_REPORT, userVintagesCount + "user_vintages_count-local", statistics.getUser_vintages_count() + "user_vintages_count-server");
                }

                // The three checks are independent, so one run can send up to three reports.
                if (userRatingsCount != statistics.getRatings_count()) {
                    // log difference
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_AUDIT_REPORT, userRatingsCount + "ratings_count-local", statistics.getRatings_count() + "ratings_count-server");
                }

                if (wishlistEntries != statistics.getWishlist_count()) {
                    // log difference
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_AUDIT_REPORT, wishlistEntries + "wishlist_count-local", statistics.getWishlist_count() + "wishlist_count-server");
                }
            } catch (Exception ex) {
                // fall through
            }
        }
    }

}
