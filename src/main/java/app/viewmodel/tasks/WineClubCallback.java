/*
 * Completes the wine club preview request started by WineClubPreviewViewModel. On a successful
 * response it prefetches the case's vintages through MixedCaseHelper, posts the case to wineClub
 * and then marks status SUCCESSFUL. Network failures and non-2xx responses mark status FAILED and
 * leave wineClub unchanged.
 */
package app.viewmodel.tasks;

import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import app.feedback.MixedCaseHelper;
import featured.LoadStatus;

public final class WineClubCallback implements retrofit2.Callback<MixedCaseWithCosts> {
    public final WineClubPreviewViewModel viewModel;

    public WineClubCallback(WineClubPreviewViewModel wineClubPreviewViewModel) {
        this.viewModel = wineClubPreviewViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<MixedCaseWithCosts> call, Throwable t) {
        this.viewModel.status.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void onResponse(retrofit2.Call<MixedCaseWithCosts> call, retrofit2.Response<MixedCaseWithCosts> response) {
        if (response.isSuccessful()) {
            MixedCaseWithCosts mixedCaseWithCosts = response.body();
            MixedCaseHelper.prefetchVintages(mixedCaseWithCosts);
            // Posting the case ahead of SUCCESSFUL means both values are queued for the main
            // thread in that order, so an observer of status does not meet an empty wineClub.
            this.viewModel.wineClub.postValue(mixedCaseWithCosts);
            this.viewModel.status.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.status.postValue(LoadStatus.FAILED);
    }
}
