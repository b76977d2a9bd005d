package app.viewmodel.tasks;

import com.soltator.jsonModels.Rankings;
import com.soltator.viewModels.RankViewModel;

import featured.LoadStatus;

public final class RankingsCallback implements w20.d_2<Rankings> {
    public final RankViewModel viewModel;

    public RankingsCallback(RankViewModel rankViewModel) {
        this.viewModel = rankViewModel;
    }

    @Override
    public final void l(w20.b_2<Rankings> call, Throwable t) {
        this.viewModel.otherState.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void w(w20.b_2<Rankings> call, w20.y_2<Rankings> response) {
        // SUCCESSFUL is posted before the rankings, and the body may be null.
        if (response.a()) {
            Rankings rankings = response.b;
            this.viewModel.otherState.postValue(LoadStatus.SUCCESSFUL);
            this.viewModel.rankings.postValue(rankings);
            return;
        }
        this.viewModel.otherState.postValue(LoadStatus.FAILED);
    }
}
