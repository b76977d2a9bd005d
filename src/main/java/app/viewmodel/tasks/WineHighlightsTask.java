/*
 * Runs one of two vintage details jobs picked by mode. Mode 0 handles winery sponsorship: when the
 * local winery's status equals 3 it asks the view model to fetch the sponsorship, otherwise it
 * deletes any stored sponsorship rows for the wine's winery; it always counts down loadLatch. Mode
 * 1 requests wine highlights for the user's stored country and state and posts a non-empty result
 * to highlights, without touching loadLatch. The highlights request is made only for a vintage
 * with an empty year that is not marked non-vintage and has no local corrections.
 */
package app.viewmodel.tasks;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.core.DatabaseHelper;
import app.util2.VintageUtils;

import java.io.IOException;
import java.util.List;

public final class WineHighlightsTask implements Runnable {
    // 0 loads the winery sponsorship, 1 loads the wine highlights
    public final int mode;
    public final VintageDetailsViewModel viewModel;
    public final Vintage vintage;

    public WineHighlightsTask(VintageDetailsViewModel vintageDetailsViewModel, Vintage vintage, int mode) {
        this.mode = mode;
        this.viewModel = vintageDetailsViewModel;
        this.vintage = vintage;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                VintageDetailsViewModel vintageDetailsViewModel = this.viewModel;
                Vintage vintage = this.vintage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vintageDetailsViewModel, "this$0");
                vintage.getId();
                try {
                    // The null checks on the local wine and winery come first, so a vintage
                    // without that local data falls into the delete branch; there a missing local
                    // wine makes the query throw, which the inner catch swallows.
                    if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null && 3 == vintage.getLocal_wine().getLocal_winery().getStatus()) {
                        Number number = vintage.getLocal_wine().getLocal_winery().getId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number, "vintage.local_wine.local_winery.id");
                        vintageDetailsViewModel.fetchWinerySponsorship(number.longValue());
                    } else {
                        try {
                            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getWinerySponsorshipDao().queryBuilder();
                            queryBuilder.where(WinerySponsorshipDao.Properties.WineryId.eq(vintage.getLocal_wine().getWinery_id()), new org.greenrobot.greendao.query.WhereCondition[0]);
                            // This delete runs in SQL only and leaves entities already held in
                            // greenDAO's identity scope in memory.
                            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Both catches swallow everything above, so mode 0 counts down exactly once
                // whatever happens.
                vintageDetailsViewModel.loadLatch.countDown();
                return;
            default:
                VintageDetailsViewModel highlightsModel = this.viewModel;
                Vintage highlightsVintage = this.vintage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highlightsModel, "this$0");
                UserVintage userVintage = highlightsModel.userVintage;
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("GetWineHighlightsEvent");
                try {
                    int unsetFlag = VintageUtils.UNSET_FLAG;
                    // Highlights are requested only when TextUtils.isEmpty finds the year null or
                    // "": a year of "2015" skips the request, and so does a null vintage.
                    if (highlightsVintage != null && TextUtils.isEmpty(highlightsVintage.getYear())) {
                        Wine localWine = highlightsVintage.getLocal_wine();
                        // A null non_vintage flag counts as not non-vintage, since only
                        // Boolean.TRUE matches; a user vintage with local corrections blocks the
                        // request.
                        if ((userVintage == null || userVintage.getLocal_corrections() == null)
                                && (localWine == null || !kotlin.jvm.internal.Intrinsics.areEqual(Boolean.TRUE, localWine.getNon_vintage()))) {
                            // Country and state come from shared preferences, and the stored state
                            // is converted to a state code using the app resources before the
                            // blocking call.
                            retrofit2.Response apiResponse = highlightsModel.getApi().getWineHighlights(highlightsVintage.getWine_id(), 0, 3, highlightsModel.getSharedPreferences().getString("pref_key_country", null), Address.getStateCode(highlightsModel.getSharedPreferences().getString("pref_key_state", null), CoreApplication.instance.getResources())).execute();
                            if (apiResponse.isSuccessful()) {
                                List list = (List) apiResponse.body();
                                // A null or empty list posts nothing, so highlights keeps its
                                // previous value; an IOException does the same.
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                highlightsModel.highlights.postValue(list);
                                return;
                            }
                        }
                    }
                    return;
                } catch (IOException ignored) {
                    return;
                }
        }
    }
}
