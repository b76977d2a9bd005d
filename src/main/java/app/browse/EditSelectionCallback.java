/*
 * Retrofit callback for a map of vintages that hides the progress indicator and then always calls
 * updateSelection with the activity's style, region and grape ids. On success it first appends the
 * grape ids of every vintage's wine to grapeIds.
 */
package app.browse;

import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class EditSelectionCallback implements retrofit2.Callback<Map<String, VintageBackend>> {
    public final EditYourSelectionActivity activity;

    public EditSelectionCallback(EditYourSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Map<String, VintageBackend>> call, Throwable throwable) {
        // On failure the selection is still updated, using only the ids the activity already
        // holds.
        this.activity.setProgressVisible(false);
        EditYourSelectionActivity.updateSelection(this.activity, this.activity.styleIds, activity.regionIds, activity.grapeIds);
    }

    @Override
    public final void onResponse(retrofit2.Call<Map<String, VintageBackend>> call, retrofit2.Response<Map<String, VintageBackend>> response) {
        this.activity.setProgressVisible(false);
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                // Entries with no wine or no grape list are skipped; ids are appended to whatever
                // grapeIds already contains.
                for (VintageBackend backend : (Collection<VintageBackend>) ((Map) body).values()) {
                    WineBackend wineBackend = backend.wine;
                    if (wineBackend != null) {
                        List<Long> grapes = wineBackend.grapes;
                        if (grapes != null) {
                            this.activity.grapeIds.addAll(grapes);
                        }
                    }
                }
            }
        }
        // Also reached for unsuccessful responses or an empty body, so the selection updates
        // whatever the outcome.
        EditYourSelectionActivity.updateSelection(this.activity, this.activity.styleIds, activity.regionIds, activity.grapeIds);
    }
}
