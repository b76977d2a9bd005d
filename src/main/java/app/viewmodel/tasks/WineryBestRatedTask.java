package app.viewmodel.tasks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.events.VintageListHolder;
import app.jobs.WineryVintagesJob;

/**
 * Loads the best rated wines of the wine's winery for the wine page and posts them, keyed by the
 * winery id, to the view model's list state; the page keeps them only while it still shows that
 * winery. The load latch is counted down even when the load fails.
 */
public final class WineryBestRatedTask implements Runnable {
    public final VintageDetailsViewModel viewModel;
    public final Vintage vintage;
    public final Wine wine;

    public WineryBestRatedTask(VintageDetailsViewModel viewModel, Vintage vintage, Wine wine) {
        this.viewModel = viewModel;
        this.vintage = vintage;
        this.wine = wine;
    }

    @Override
    public final void run() {
        long wineryId = wine.getWinery_id();
        // The page learns the winery first, so it accepts the list that follows for it.
        viewModel.wineryIdData.postValue(wineryId);
        try {
            VintageListHolder holder = new WineryVintagesJob(wineryId, wineryId).fetchWineryVintages();
            if (holder != null) {
                viewModel.viewStateData.postValue(holder);
            }
        } catch (Throwable e) {
            Log.e("VintageDetailsViewModel", "Throwable", e);
        }
        viewModel.loadLatch.countDown();
    }
}
