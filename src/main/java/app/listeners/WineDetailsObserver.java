/*
 * LiveData observer for the vintage details screen whose id, fixed at construction, selects how
 * each emitted value is handled. Ids 0 to 3 store the value on the activity (vintage, winery id,
 * label scan, flag), and id 0 also binds the vintage. Id 4 fills the winery section with that
 * winery's best rated wines once they match the current winery. Any other id handles a
 * content-widget result by opening a take-over screen, showing a take-under header, or neither,
 * and on every path except take-over it starts a scan challenge on a background thread.
 */
package app.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.EditorialTakeOverActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reviews.TakeunderAdapter;
import app.reviews.WineryBinder;
import app.events.VintageListHolder;
import app.util2.ApiResult;
import app.util2.TakeOverTracker;
import analytics.Analytics;

public final class WineDetailsObserver implements Observer {
    public final int id;
    public final VintageDetailsBaseActivity activity;

    public WineDetailsObserver(VintageDetailsBaseActivity args, int kind) {
        this.id = kind;
        this.activity = args;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case casts obj to the type its id expects, so an observer registered with the wrong
        // id throws ClassCastException.
        switch (this.id) {
            case 4:
                VintageDetailsBaseActivity accountActivity = this.activity;
                VintageListHolder holder = (VintageListHolder) obj;
                Analytics.getInstance().log("WineryBestRatedWinesLoadedEvent");
                Long winery_id = holder.id;
                List<Vintage> vintages = holder.vintages;
                // A holder with a null id, or with an id other than the current wineryId, is
                // ignored.
                if (winery_id == null || winery_id.longValue() != accountActivity.wineryId) {
                    return;
                }
                if (vintages == null || vintages.isEmpty()) {
                    return;
                }
                Wine local_wine = accountActivity.vintage != null ? accountActivity.vintage.getLocal_wine() : null;
                // Only show the loaded wines when they belong to the winery of the current vintage
                if (accountActivity.vintage == null || local_wine == null || local_wine.getLocal_winery() == null || local_wine.getLocal_winery().getId() == null || vintages.get(0).getLocal_wine() == null || vintages.get(0).getLocal_wine().getWinery_id() == null || !vintages.get(0).getLocal_wine().getWinery_id().equals(accountActivity.vintage.getLocal_wine().getLocal_winery().getId())) {
                    return;
                }
                WineryBinder wineryBinder = accountActivity.wineryBinder;
                List<Vintage> shownVintages = wineryBinder.wineListAdapter.vintages;
                // The shown list is cleared before adding, so a repeat emission replaces the wines
                // instead of appending them.
                if (shownVintages != null) {
                    shownVintages.clear();
                }
                wineryBinder.wineListAdapter.addVintages(vintages);
                accountActivity.showSection(accountActivity.wineryBinder);
                return;
            case 3:
                VintageDetailsBaseActivity activity2 = this.activity;
                Boolean flag = (Boolean) obj;
                activity2.flag = flag;
                return;
            case 2:
                this.activity.labelScan = (LabelScan) obj;
                return;
            case 1:
                VintageDetailsBaseActivity accountActivity2 = this.activity;
                Long id = (Long) obj;
                accountActivity2.wineryId = id;
                return;
            case 0:
                VintageDetailsBaseActivity activity3 = this.activity;
                activity3.vintage = (Vintage) obj;
                // The field is set before bindVintage, so code reading activity.vintage during
                // binding sees the new value.
                activity3.bindVintage(activity3.vintage);
                return;
            default:
                VintageDetailsBaseActivity accountActivity3 = this.activity;
                ApiResult result = (ApiResult) obj;
                // Any other ApiResult skips both widgets and goes straight to the scan challenge.
                if (result instanceof ApiResult.Success) {
                    ContentWidget contentWidget = (ContentWidget) ((ApiResult.Success) result).getBody();
                    ContentWidget.CampaignType campaignType = contentWidget.type;
                    if (campaignType == ContentWidget.CampaignType.editorial_card_take_over) {
                        Intent i = new Intent(accountActivity3, EditorialTakeOverActivity.class);
                        i.putExtra("content_widget", contentWidget);

                        // The take-over screen is started before tracking and showWidget, and
                        // unlike the other paths this one starts no scan challenge.
                        accountActivity3.startActivity(i);

                        VintageDetailsViewModel vintageDetailsViewModel = accountActivity3.vintageDetailsViewModel;

                        TakeOverTracker takeOverTracker = vintageDetailsViewModel.shopSource;
                        // shopSource may be null, in which case the widget is shown without
                        // tracking.
                        if (takeOverTracker != null) {
                            takeOverTracker.track(ContentWidget.CampaignType.editorial_card_take_over, contentWidget);
                        }
                        accountActivity3.showWidget(contentWidget);
                    } else if (campaignType == ContentWidget.CampaignType.editorial_card_take_under) {
                        TakeunderAdapter takeunderAdapter = accountActivity3.takeunderAdapter;
                        takeunderAdapter.setContentWidget(contentWidget);
                        // headerShown is set before refresh, so the refreshed adapter includes the
                        // take-under header.
                        takeunderAdapter.headerShown = true;
                        takeunderAdapter.refresh();
                        // UiUpdateTask with kind 0 runs on the activity's handler 1000 ms later.
                        accountActivity3.handler.postDelayed(new UiUpdateTask(accountActivity3, 0), 1000L);
                        VintageDetailsViewModel vintageDetailsViewModel3 = accountActivity3.vintageDetailsViewModel;
                        TakeOverTracker takeOverTracker3 = vintageDetailsViewModel3.shopSource;
                        if (takeOverTracker3 != null) {
                            takeOverTracker3.track(ContentWidget.CampaignType.editorial_card_take_under, contentWidget);
                        }
                        accountActivity3.showWidget(contentWidget);
                        startScanChallenge(accountActivity3);
                    } else {
                        startScanChallenge(accountActivity3);
                    }
                } else {
                    startScanChallenge(accountActivity3);
                }
                return;
        }
    }

    /**
     * Runs a SCAN ChallengeRunnable on a fresh single-thread executor; shutdown() lets the queued
     * task finish and then the thread ends, so no executor is kept or reused.
     */
    private static void startScanChallenge(VintageDetailsBaseActivity activity) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ChallengeRunnable(activity, Challenge.Action.SCAN));
        executor.shutdown();
    }

}
