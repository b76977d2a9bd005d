package stats;

import com.soltator.CoreApplication;

import app.jobs.BaseApiJob;
import app.orderhistory.UserDataLoader;

/**
 * Job that downloads the signed-in user's extended statistics (wine styles, rated regions, rated
 * grapes and taste profile) into local storage.
 */
public final class FetchUserExtendedStatsJob extends BaseApiJob {

    public FetchUserExtendedStatsJob() {
        super(2, FetchUserExtendedStatsJob.class.getSimpleName());
    }

    @Override
    public final void onRun() throws Throwable {
        UserDataLoader.syncUserPreferences(CoreApplication.getUserId());
    }
}
