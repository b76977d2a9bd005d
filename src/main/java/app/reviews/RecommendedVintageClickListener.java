/*
 * Opens the vintage page when a recommended vintage cell is tapped. If the vintage is already
 * stored locally with a bottle image and an image id, the page opens at once with the cell's
 * bottle view as shared view. Otherwise the cell's progress view is shown and vintage details are
 * requested over the REST interface; VintageDetailsCallback then hides the progress view and opens
 * the page when the request ends.
 */
package app.reviews;

import android.view.View;
import android.widget.ImageView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.retrofit.TopListInclude;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

public final class RecommendedVintageClickListener implements View.OnClickListener {
    public final WineHighlightBackend highlight;
    public final RecommendedVintagesAdapter.VintageItemsAdapter adapter;
    public final RecommendedVintagesAdapter.VintageItemsAdapter.VintageItemViewHolder holder;

    public RecommendedVintageClickListener(RecommendedVintagesAdapter.VintageItemsAdapter vintageItemsAdapter, RecommendedVintagesAdapter.VintageItemsAdapter.VintageItemViewHolder vintageItemViewHolder, WineHighlightBackend wineHighlightBackend) {
        this.adapter = vintageItemsAdapter;
        this.holder = vintageItemViewHolder;
        this.highlight = wineHighlightBackend;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.adapter.getOwner().activity;
        RecommendedVintagesAdapter.VintageItemsAdapter.VintageItemViewHolder with = this.holder;
        View progress = with.progressBar;
        long vintageId = this.highlight.vintage_id;
        ImageView bottle = with.bottleView;
        AnalyticsSource pageSource = AnalyticsSource.WINE_PAGE_RECOMMENDED_VINTAGES;
        // 8 is View.GONE; setVisibilityIfPresent skips a null progress view.
        RecommendedVintagesAdapter.setVisibilityIfPresent(8, progress);
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        // If any of the three is missing, the tap takes the network path; a stored vintage with no
        // image id is one example.
        if (vintage == null || VintageUtils.getBottleUri(vintage) == null || vintage.getImage_id() == null) {
            // 0 is View.VISIBLE, so the progress view shows while the request runs.
            RecommendedVintagesAdapter.setVisibilityIfPresent(0, progress);
            // The returned instance is unused; the call comes before the static rest interface is
            // used.
            UserSession.getInstance();
            UserSession.getRestInterface()
                    .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null))
                    .enqueue(new VintageDetailsCallback(vintageId, progress, bottle, activity));
        } else {
            RecommendedVintagesAdapter.setVisibilityIfPresent(8, progress);
            // The bottle view goes to the intent builder as its shared view.
            RecommendedVintagesAdapter.openVintagePage(activity, vintageId, bottle, pageSource);
        }
    }
}
