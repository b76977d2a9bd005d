/*
 * Retrofit callback that points a scanned match at the vintage id returned by the server,
 * labelling it with the query given at construction instead of the match's own text.
 */
package app.listeners;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Network failures are ignored; a successful response updates the match that was selected when the
 * request was made, for the stored query.
 */
public final class WineListVintageCallback implements retrofit2.Callback<VintageBackend> {
    public final WineListResultActivity activity;
    /**
     * The query becomes the text passed to updateMatch, whatever text the match itself carries.
     */
    public final String searchQuery;
    public final MenuScanMatch<Vintage> match;

    public WineListVintageCallback(WineListResultActivity args, String query) {
        this.activity = args;
        this.searchQuery = query;
        this.match = args.selectedMatch;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> apiCall, retrofit2.Response<VintageBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            long id = apiResponse.body().getId();
            // Ids of 0 or below are treated as no vintage and leave the match unchanged.
            if (id > 0) {
                this.activity.updateMatch(this.match, id, this.searchQuery);
            }
        }
    }

}
