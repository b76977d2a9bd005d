package app.listeners;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Updates the match using the text shown in the selected match view.
 */
public final class WineListResultIdCallback implements retrofit2.Callback<VintageBackend> {
    public final WineListResultActivity activity;

    public WineListResultIdCallback(WineListResultActivity args) {
        this.activity = args;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> apiCall, retrofit2.Response<VintageBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            long id = apiResponse.body().getId();
            // Ids of zero or less are ignored.
            if (id > 0) {
                this.activity.updateMatch(id, this.activity.selectedMatch.getText());
            }
        }
    }

}
