package app.orderhistory;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import app.network3.UserSession;
import featured.LoadStatus;

/**
 * Maps each chosen club option to a LiveData of that option's preview contents: a preview cached
 * for the current query, option position and club is posted at once; otherwise the preview is
 * requested and PreviewContentsCallback posts and caches it.
 */
public final class PreviewContentsFunction implements androidx.arch.core.util.Function {
    public final WineClubPreviewViewModel viewModel;

    public PreviewContentsFunction(WineClubPreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        WineClubOptions options = (WineClubOptions) obj;
        String query = viewModel.queryLiveData.getValue();
        MutableLiveData resultLiveData = new MutableLiveData();
        MixedCaseWithCosts cached = viewModel.previewCache.get(new WineClubPreviewViewModel.PreviewCacheKey(query, options.position, viewModel.clubId));
        if (cached != null) {
            resultLiveData.postValue(cached);
            viewModel.previewStatusLiveData.postValue(LoadStatus.SUCCESSFUL);
            return resultLiveData;
        }
        viewModel.previewStatusLiveData.postValue(LoadStatus.RUNNING);
        UserSession.getRestInterface().getWineClubPreview(viewModel.clubId, options.position, null)
                .enqueue(new PreviewContentsCallback(viewModel, resultLiveData, options, query));
        return resultLiveData;
    }
}
