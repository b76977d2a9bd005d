/*
 * Applies a winery load result to the winery details screen. A success copies the id, SEO name and
 * winery into the activity, pushes the winery to the pager adapter when there is one, and rebinds.
 * For data not taken from cache, it also starts app indexing and queues a background sync of the
 * winery's wines. Any other result, null included, switches to an error state whose text depends
 * on network connectivity.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.viewModels.WineryDetailsViewModel;

import app.util2.ApiResult;
import app.jobs.WineryWinesSyncJob;
import app.util.CompatUtils;
import soltator.web.app.R;

public final class WineryDetailsObserver implements Observer {
    public final WineryDetailsActivity activity;
    public final boolean fromCache;

    @Override
    public final void onChanged(Object obj) {
        WineryDetailsActivity wineryDetailsActivity = this.activity;
        boolean fromCache = this.fromCache;
        ApiResult apiResult = (ApiResult) obj;
        int i = WineryDetailsActivity.DEFAULT_INDEX;
        wineryDetailsActivity.getClass();
        if (apiResult instanceof ApiResult.Success) {
            WineryDetailsViewModel.WineryData wineryData = (WineryDetailsViewModel.WineryData) ((ApiResult.Success) apiResult).getBody();
            wineryDetailsActivity.wineryId = wineryData.getWineryId();
            wineryDetailsActivity.seoName = wineryData.getWinerySeo();
            Winery winery = wineryData.getWinery();
            wineryDetailsActivity.winery = winery;
            WineryDetailsActivity.WineryPagerAdapter wineryPagerAdapter = wineryDetailsActivity.pagerAdapter;
            // The pager adapter may not exist yet; when it does, it gets the new winery and is
            // told to refresh.
            if (wineryPagerAdapter != null) {
                wineryPagerAdapter.winery = winery;
                wineryPagerAdapter.notifyDataSetChanged();
            }
            wineryDetailsActivity.bindWineryData();
            // Cached results skip indexing and syncing, so these run only once fresh data arrives.
            if (!fromCache) {
                wineryDetailsActivity.startAppIndexing(wineryDetailsActivity.winery);
                wineryDetailsActivity.jobManager.addJobInBackground(new WineryWinesSyncJob(wineryDetailsActivity.wineryId, true));
                return;
            }
            return;
        }
        // Shows child index 2 of the view switcher, whose error texts are filled in below.
        wineryDetailsActivity.binding.viewSwitcher.setDisplayedChild(2);
        // When connected, the problem is reported with connectivity messages; when offline, with
        // no-internet and try-again-online messages.
        if (CompatUtils.isNetworkConnected()) {
            wineryDetailsActivity.binding.errorView.txtErrorMessage.setText(wineryDetailsActivity.getResources().getString(R.string.networkconnectivity_title));
            wineryDetailsActivity.binding.errorView.txtTryAgain.setText(wineryDetailsActivity.getResources().getString(R.string.networkconnectivity_desc));
            return;
        }
        wineryDetailsActivity.binding.errorView.txtErrorMessage.setText(wineryDetailsActivity.getResources().getString(R.string.no_internet_connection));
        wineryDetailsActivity.binding.errorView.txtTryAgain.setText(wineryDetailsActivity.getResources().getString(R.string.try_again_when_you_are_online));
    }

    public WineryDetailsObserver(WineryDetailsActivity wineryDetailsActivity, boolean fromCache) {
        this.activity = wineryDetailsActivity;
        this.fromCache = fromCache;
    }
}
