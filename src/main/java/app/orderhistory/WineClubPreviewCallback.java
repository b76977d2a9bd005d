/*
 * Handles the wine-clubs list response for the preview screen. It looks for the club whose id
 * matches the view model's clubId and posts it to the LiveData created by WineClubLookupFunction.
 * A match sets statusLiveData to SUCCESSFUL and logs a "Success True" event. A failed call, an
 * unsuccessful response or a list without the club sets FAILED and logs "Success False". Events
 * are tagged with the view model's trackingAction and its page name.
 */
package app.orderhistory;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsTracker;

import com.soltator.jsonModels.WineClub;

import featured.LoadStatus;

import java.util.Iterator;
import java.util.List;


public final class WineClubPreviewCallback implements retrofit2.Callback<List<WineClub>> {

    public final MutableLiveData resultLiveData;

    public final WineClubPreviewViewModel viewModel;

    @Override
    public final void onFailure(retrofit2.Call<List<WineClub>> call, Throwable th2) {
        viewModel.statusLiveData.postValue(LoadStatus.FAILED);
        AnalyticsTracker.getInstance()
                .track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type", viewModel.getPageName(),
                        "Page", "Preview Wine Club", "Action", "Response received", "Success", "False");

    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineClub>> call, retrofit2.Response<List<WineClub>> response) {
        boolean success;
        success = response.isSuccessful();
        if (success) {
            Iterator<WineClub> iterator = response.body().iterator();
            while (iterator.hasNext()) {
                WineClub club = iterator.next();

                // Only the first club whose id matches is used.
                if (viewModel.clubId == club.id) {
                    resultLiveData.postValue(club);
                    viewModel.statusLiveData.postValue(LoadStatus.SUCCESSFUL);
                    AnalyticsTracker.getInstance()
                            .track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                                    viewModel.getPageName(), "Page", "Preview Wine Club", "Action",
                                    "Response received", "Success", "True");


                    // Returning skips the failure status and event below.
                    return;
                }
            }
        }
        // Reached for an unsuccessful response or when no club matches; the result LiveData keeps
        // the null the lookup function posted.
        viewModel.statusLiveData.postValue(LoadStatus.FAILED);
        AnalyticsTracker.getInstance().track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                viewModel.getPageName(), "Page", "Preview Wine Club", "Action",
                "Response received", "Success", "False");
    }


    public WineClubPreviewCallback(WineClubPreviewViewModel wineClubPreviewViewModel,
                                   MutableLiveData mutableliveData) {
        viewModel = wineClubPreviewViewModel;
        resultLiveData = mutableliveData;
    }
}
