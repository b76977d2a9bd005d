package app.listeners;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Network failures are ignored; a successful response updates the match for the stored query.
 */
public final class WineListVintageCallback implements w20.d_2<VintageBackend> {
    public final WineListResultActivity activity;
    public final String searchQuery;

    public WineListVintageCallback(WineListResultActivity args, String query) {
        this.activity = args;
        this.searchQuery = query;
    }

    @Override
    public final void l(w20.b_2<VintageBackend> apiCall, Throwable throwable) {
    }

    @Override
    public final void w(w20.b_2<VintageBackend> apiCall, w20.y_2<VintageBackend> apiResponse) {
        if (apiResponse.a()) {
            long id = apiResponse.b.getId();
            // An id of zero or less is not treated as a match and changes nothing.
            if (id > 0) {
                this.activity.updateMatch(id, this.searchQuery);
            }
        }
    }

}
