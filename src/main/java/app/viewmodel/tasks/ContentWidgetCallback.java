/*
 * Decides whether a loaded content widget should be shown at app launch and reports the outcome to
 * MainViewModel.contentWidgets as an ApiResult. A widget passes only if its page is "app_launch"
 * (case-insensitive) and its conditionCheck against the view model's session and preferences
 * holds. In that case its image is prefetched and Success is posted, while every other outcome,
 * onFailure included, posts Failure(null, null).
 */
package app.viewmodel.tasks;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.viewModels.MainViewModel;

import app.util2.ApiResult;
import app.util2.ContentWidgetListener;

public final class ContentWidgetCallback implements ContentWidgetListener {
    public final MainViewModel viewModel;

    public ContentWidgetCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onFailure() {
        this.viewModel.contentWidgets.postValue(new ApiResult.Failure(null, null));
    }

    @Override
    public final void onWidgetLoaded(ContentWidget contentWidget) {
        if ("app_launch".equalsIgnoreCase(contentWidget.page)) {
            MainViewModel mainViewModel = this.viewModel;
            if (contentWidget.conditionCheck(mainViewModel.session, mainViewModel.preferences)) {
                String imageUrl = contentWidget.getImageUrl();
                // Picasso's fetch downloads the image into its cache without a target, so the
                // widget image is ready once it is displayed.
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    com.squareup.picasso.Picasso.get().load(imageUrl).fetch();
                }
                this.viewModel.contentWidgets.postValue(new ApiResult.Success(contentWidget));
                // Returning here keeps the Failure post below from overwriting the Success just
                // posted.
                return;
            }
        }
        this.viewModel.contentWidgets.postValue(new ApiResult.Failure(null, null));
    }
}
