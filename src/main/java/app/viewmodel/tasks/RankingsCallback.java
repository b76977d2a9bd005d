/*
 * Feeds the RankViewModel from an asynchronous Rankings request: otherState receives SUCCESSFUL or
 * FAILED, and on success the rankings body is posted as well. A network failure and a non-2xx
 * response both end in FAILED, leaving rankings unchanged.
 */
package app.viewmodel.tasks;

import com.soltator.jsonModels.Rankings;
import com.soltator.viewModels.RankViewModel;

import featured.LoadStatus;

public final class RankingsCallback implements retrofit2.Callback<Rankings> {
    public final RankViewModel viewModel;

    public RankingsCallback(RankViewModel rankViewModel) {
        this.viewModel = rankViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<Rankings> call, Throwable t) {
        this.viewModel.otherState.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void onResponse(retrofit2.Call<Rankings> call, retrofit2.Response<Rankings> response) {
        if (response.isSuccessful()) {
            Rankings rankings = response.body();
            // The status is posted before the data, so an observer reacting to SUCCESSFUL may
            // still read the old rankings until the second post is dispatched.
            this.viewModel.otherState.postValue(LoadStatus.SUCCESSFUL);
            this.viewModel.rankings.postValue(rankings);
            return;
        }
        this.viewModel.otherState.postValue(LoadStatus.FAILED);
    }
}
