package app.listeners;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Updates the match using the text shown in the selected match view.
 */
public final class WineListResultIdCallback implements w20.d_2<VintageBackend> {
    public final WineListResultActivity activity;

    public WineListResultIdCallback(WineListResultActivity args) {
        this.activity = args;
    }

    @Override
    public final void l(w20.b_2<VintageBackend> apiCall, Throwable throwable) {
    }

    @Override
    public final void w(w20.b_2<VintageBackend> apiCall, w20.y_2<VintageBackend> apiResponse) {
        if (apiResponse.a()) {
            long id = apiResponse.b.getId();
            // Ids of zero or less are ignored.
            if (id > 0) {
                this.activity.updateMatch(id, this.activity.selectedMatch.getText());
            }
        }
    }

}
