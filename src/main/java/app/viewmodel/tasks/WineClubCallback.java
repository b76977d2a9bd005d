package app.viewmodel.tasks;

import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import app.feedback.MixedCaseHelper;
import featured.LoadStatus;

/**
 * Posts FAILED on transport errors and on unsuccessful HTTP responses, and SUCCESSFUL only after
 * the club is posted.
 */
public final class WineClubCallback implements w20.d_2<MixedCaseWithCosts> {
    public final WineClubPreviewViewModel viewModel;

    public WineClubCallback(WineClubPreviewViewModel wineClubPreviewViewModel) {
        this.viewModel = wineClubPreviewViewModel;
    }

    @Override
    public final void l(w20.b_2<MixedCaseWithCosts> call, Throwable t) {
        this.viewModel.status.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void w(w20.b_2<MixedCaseWithCosts> call, w20.y_2<MixedCaseWithCosts> response) {
        if (response.a()) {
            MixedCaseWithCosts mixedCaseWithCosts = response.b;
            // Runs before the club is posted, with a body that may be null.
            MixedCaseHelper.prefetchVintages(mixedCaseWithCosts);
            this.viewModel.wineClub.postValue(mixedCaseWithCosts);
            this.viewModel.status.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.status.postValue(LoadStatus.FAILED);
    }
}
