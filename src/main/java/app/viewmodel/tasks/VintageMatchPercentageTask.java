/*
 * Runs one of two vintage details jobs on a worker thread, with the constructor's argument order
 * choosing the job. With (vintage, model) it shows the cached match percentage from the local
 * database at once, then refreshes it from the API, stores it and posts the stored row. With
 * (model, vintage) it runs the cellar sync job. Both jobs count down the view model's loadLatch
 * once at the end.
 */
package app.viewmodel.tasks;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.MatchPercentageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.core.DatabaseHelper;
import app.jobs.CellarSyncJob;

import java.io.IOException;

public final class VintageMatchPercentageTask implements Runnable {
    // 0 refreshes the match percentage, 1 runs the cellar sync job
    public final int mode;
    public final Vintage vintage;
    public final VintageDetailsViewModel viewModel;

    /**
     * The (view model, vintage) order selects mode 1, the cellar sync.
     */
    public VintageMatchPercentageTask(VintageDetailsViewModel model, Vintage vintage) {
        this.mode = 1;
        this.viewModel = model;
        this.vintage = vintage;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Vintage matchVintage = this.vintage;
                VintageDetailsViewModel model = this.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "this$0");
                // The cached row is posted first, possibly null when nothing is stored, so the UI
                // has a value before the network round trip.
                MatchPercentage match = DatabaseHelper.getDaoSession().getMatchPercentageDao().load(matchVintage.getId());
                model.matchPercentage.postValue(match);
                long vintageId = matchVintage.getId();
                try {
                    retrofit2.Response<MatchPercentageBackend> response = model.getApi().getMatchPercentage(CoreApplication.getUserId(), vintageId).execute();
                    if (response.isSuccessful()) {
                        MatchPercentageBackend body = response.body();
                        // A successful response without a body still stores a row, with a match
                        // percentage of 0 and a null status.
                        DatabaseHelper.getDaoSession().getMatchPercentageDao().insertOrReplace(new MatchPercentage(vintageId, body != null ? body.matchPercentage : 0, body != null ? body.status : null));
                        MatchPercentageDao matchPercentageDao = DatabaseHelper.getDaoSession().getMatchPercentageDao();
                        // Posting the reloaded row rather than the constructed object shows
                        // exactly what the DAO now holds.
                        MatchPercentage load = matchPercentageDao.load(Long.valueOf(vintageId));
                        model.matchPercentage.postValue(load);
                    }
                } catch (IOException ignored) {
                }
                // Reached after success, after a failed response or after an IOException; other
                // exceptions skip it.
                model.loadLatch.countDown();
                return;
            default:
                VintageDetailsViewModel syncModel = this.viewModel;
                Vintage syncVintage = this.vintage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncModel, "this$0");
                try {
                    // Any Throwable from the sync is swallowed, so the countdown below is always
                    // reached.
                    new CellarSyncJob(syncVintage).onRun();
                } catch (Throwable ignored) {
                }
                syncModel.loadLatch.countDown();
                return;
        }
    }

    /**
     * The (vintage, view model) order selects mode 0, the match percentage refresh.
     */
    public VintageMatchPercentageTask(Vintage vintage, VintageDetailsViewModel model) {
        this.mode = 0;
        this.vintage = vintage;
        this.viewModel = model;
    }
}
