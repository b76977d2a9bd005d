/*
 * Requests a winery's wines, passing includeHidden through, and handles each one inside a single
 * transaction. It then posts a UserIdHolder carrying the winery id. Cancelling the job posts
 * WineryJobCancelledEvent.
 */
package app.jobs;

import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.List;

import app.core.DatabaseHelper;
import app.events.UserIdHolder;
import app.events.WineryJobCancelledEvent;
import app.network3.UserSession;

/**
 * Fetches the wines of a winery and saves them to the database.
 */
public final class WineryWinesSyncJob extends BaseApiJob {

    public final long wineryId;
    public final boolean includeHidden;

    public WineryWinesSyncJob(final long wineryId, final boolean includeHidden) {
        super(2, WineryWinesSyncJob.class.getSimpleName());

        this.wineryId = wineryId;
        this.includeHidden = includeHidden;
    }

    @Override
    public final void onCancel(final int runCount, final Throwable e) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new WineryJobCancelledEvent());
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        final retrofit2.Response<List<WineBackend>> response =
                UserSession.getRestInterface().getWineryWines(wineryId, includeHidden, 0).execute();

        if (response.isSuccessful()) {
            final List<WineBackend> wineBackendList = response.body();

            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (WineBackend wine : wineBackendList) {
                    // Each wine is passed to a_2.saveWine with false, then its winery_id is set to
                    // this job's wineryId and update() is called, so the winery id written is the
                    // one requested.
                    androidx.compose.foundation.lazy.layout.a_2.saveWine(wine, false);
                    wine.setWinery_id(wineryId);
                    wine.update();
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }

            // Not posted when the response is not successful; nothing else signals that case.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserIdHolder(wineryId));
        }
    }
}
