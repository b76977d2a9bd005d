/*
 * Handles the asynchronous response to a mixed-case preview request and writes the outcome back
 * into the owning WineClubPreviewViewModel. On success it publishes the case to the result
 * LiveData given at construction. It also caches the case under the query, option position and
 * club id, and logs whether the case matches the contents captured before a forced refresh. A
 * failed call or an unsuccessful response sets the preview status to FAILED and clears that
 * captured snapshot. Every outcome is also sent as an analytics event tagged with the page name.
 */
package app.orderhistory;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsTracker;
import app.feedback.MixedCaseHelper;

import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import featured.LoadStatus;


public final class PreviewContentsCallback implements retrofit2.Callback<MixedCaseWithCosts> {

    public final WineClubOptions options;

    public final String query;

    public final MutableLiveData resultLiveData;

    public final WineClubPreviewViewModel viewModel;

    @Override
    public final void onFailure(retrofit2.Call<MixedCaseWithCosts> call, Throwable th2) {
        viewModel.previewStatusLiveData.postValue(LoadStatus.FAILED);
        // The snapshot is set by updateQuery on a forced refresh and is only useful for the next
        // response, so a failure discards it.
        viewModel.lastPreviewContents = null;
        AnalyticsTracker.getInstance().track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                viewModel.getPageName(), "Page", "Preview", "Action", "Response received", "Success",
                "False"
        );
    }


    @Override
    public final void onResponse(retrofit2.Call<MixedCaseWithCosts> call, retrofit2.Response<MixedCaseWithCosts> response) {
        if (response.isSuccessful()) {
            MixedCase mixedCase = response.body();
            MixedCaseHelper.prefetchVintages(mixedCase);
            // postValue hands the value to the main thread, so this works whichever thread runs
            // the callback.
            resultLiveData.postValue(mixedCase);
            // Outside the US the key ignores the query, so previews for different queries with the
            // same position and club share one entry.
            viewModel.previewCache.put(new WineClubPreviewViewModel.PreviewCacheKey(query, options.position, viewModel.clubId),
                    (MixedCaseWithCosts) mixedCase);
            MixedCase lastContents = viewModel.lastPreviewContents;
            // The comparison needs a snapshot from a forced refresh, and both cases must have
            // contents; otherwise it is skipped and the snapshot is left in place.
            if (lastContents != null && lastContents.contents != null && mixedCase != null &&  mixedCase.contents != null) {
                if (lastContents.sameContents(mixedCase)) {
                    AnalyticsTracker.getInstance()
                            .track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                                    viewModel.getPageName(), "Page", "Preview", "Action",
                                    "Same preview contents", "True"
                            );

                }
                // Clearing the snapshot after one comparison means later responses are not
                // compared against stale contents.
                viewModel.lastPreviewContents = null;
            }
            AnalyticsTracker.getInstance()
                    .track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                            viewModel.getPageName(), "Page", "Preview", "Action", "Response received",
                            "Success", "True"
                    );

            viewModel.previewStatusLiveData.postValue(LoadStatus.SUCCESSFUL);
        } else {
            // A non-2xx response is treated like a failed call, with the same status, snapshot
            // reset and analytics values.
            viewModel.previewStatusLiveData.postValue(LoadStatus.FAILED);
            viewModel.lastPreviewContents = null;
            AnalyticsTracker.getInstance()
                    .track(viewModel.trackingAction, "Club ID", viewModel.clubId, "Type",
                            viewModel.getPageName(), "Page", "Preview", "Action", "Response received",
                            "Success", "False"
                    );

        }
    }

    public PreviewContentsCallback(WineClubPreviewViewModel wineClubPreviewViewModel, MutableLiveData mutableliveData, WineClubOptions options, String query) {
        viewModel = wineClubPreviewViewModel;
        resultLiveData = mutableliveData;
        this.options = options;
        this.query = query;
    }
}
