/*
 * Retrofit callback that, on a successful response with a positive vintage id, points the match
 * selected at construction to that id while keeping the match's own text; failures and other
 * responses are ignored.
 */
package app.listeners;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Updates the match that was selected when the request was made, using its text.
 */
public final class WineListResultIdCallback implements retrofit2.Callback<VintageBackend> {
    public final WineListResultActivity activity;
    public final MenuScanMatch<Vintage> match;

    public WineListResultIdCallback(WineListResultActivity args) {
        this.activity = args;
        // The selection is captured now, so a different match selected while the request runs does
        // not receive this result.
        this.match = args.selectedMatch;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> apiCall, retrofit2.Response<VintageBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            long id = apiResponse.body().getId();
            // Ids of 0 or below leave the match unchanged.
            if (id > 0) {
                this.activity.updateMatch(this.match, id, this.match.getText());
            }
        }
    }

}
