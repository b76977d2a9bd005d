/*
 * Handles the vintage search response for WineListForChangeWine and updates its list, empty state
 * and offline screen. On success, each returned vintage is mapped to its local database copy, with
 * missing ones saved, and the list is rebuilt as one section in a new RankSectionAdapter; an empty
 * result instead shows the footer separator labelled with the search query. A failed call or an
 * unsuccessful response shows the offline layout, with error text chosen by HTTP status.
 */
package app.listeners;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.RankSectionAdapter;
import adapters.VintageSection;
import app.core.DatabaseHelper;
import app.util2.TextUtilities;
import app.util2.VintageUtils;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public final class WineListVintageResponseCallback implements retrofit2.Callback<List<VintageBackend>> {
    public final WineListForChangeWine activity;

    public WineListVintageResponseCallback(WineListForChangeWine wineList) {
        activity = wineList;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<VintageBackend>> apiCall, Throwable t) {
        // loadingProgress may be null here, so it is checked before it is hidden.
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }

        activity.offlineScreenLayout.setVisibility(View.VISIBLE);
        activity.errorMessageText.setText(activity.getString(R.string.no_internet_connection));
        activity.tryAgainText.setText(activity.getString(R.string.try_again_when_you_are_online));
    }

    @Override
    public final void onResponse(retrofit2.Call<List<VintageBackend>> apiCall, retrofit2.Response<List<VintageBackend>> response) {
        if (response.isSuccessful()) {
            if (activity.loadingProgress != null) {
                activity.loadingProgress.setVisibility(View.GONE);
            }

            List<VintageBackend> wines = response.body();
            List<Vintage> localVintages = new ArrayList<>();
            // Lookups and saves share one transaction; it is marked successful only after the
            // whole list is processed, and the finally block ends it even if a save throws.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (VintageBackend vintageBackend : wines) {
                    // A vintage missing locally is saved and then reloaded, so the list holds the
                    // stored copy; the response order is kept.
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                    if (vintage == null) {
                        VintageUtils.saveVintage(vintageBackend, false);
                        localVintages.add(DatabaseHelper.getVintageDao2().load(vintageBackend.getId()));
                    } else {
                        localVintages.add(vintage);
                    }
                }

                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }

            // Each response replaces the adapter, so earlier sections are dropped.
            activity.listAdapter = new RankSectionAdapter(activity);
            if (localVintages.size() > 0) {
                VintageSection wineSection = new VintageSection(activity, localVintages);
                activity.listAdapter.addSection(activity.getString(R.string.matching_wines_caps), wineSection);
                activity.wineListView.setVisibility(View.VISIBLE);
                activity.noWineMatchText.setVisibility(View.GONE);

                if (activity.addWineFooterView != null) {
                    // When there are matches, the footer separator is hidden.
                    final RelativeLayout separator = (RelativeLayout) activity.addWineFooterView.findViewById(R.id.serprator);
                    if (separator != null) {
                        separator.setVisibility(View.GONE);
                    }
                }

                activity.wineListView.setAdapter(activity.listAdapter);
                activity.loadingProgress.setVisibility(View.GONE);
            } else {
                if (activity.addWineFooterView != null) {
                    activity.addWineFooterView.findViewById(R.id.serprator).setVisibility(View.VISIBLE);
                    TextView separatorText = (TextView) activity.addWineFooterView.findViewById(R.id.txtListSeparator);
                    // The label is the caps heading plus the upper-cased query; for example, the
                    // query "rioja" gives the heading followed by " RIOJA".
                    separatorText.setText(activity.getString(R.string.matching_wines_caps) + " " + activity.searchView.getQuery().toString().toUpperCase());
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12sp.
                    separatorText.setTextSize(2, 12.0f);
                }

                activity.loadingProgress.setVisibility(View.GONE);
                // With no matches, the adapter is cleared and the list is left empty.
                activity.wineListView.setAdapter(null);
            }

            // Arriving from CaptureCameraActivity overrides either branch above: the list is
            // hidden and the no-match message is shown, even when vintages were found.
            if (!TextUtils.isEmpty(activity.fromScreen) && TextUtils.equals(activity.fromScreen, "CaptureCameraActivity")) {
                String query = activity.searchView.getQuery().toString().toUpperCase();

                activity.wineListView.setVisibility(View.GONE);
                activity.loadingProgress.setVisibility(View.GONE);
                activity.noWineMatchText.setVisibility(View.VISIBLE);
                String escapedHtml = activity.getResources().getString(R.string.no_wines_found_matching);
                // Two-line HTML: the no-match message in the smoke colour, then the upper-cased
                // query in the lighter smoke colour on a new line.
                final String html = "<font color=" + TextUtilities.getHexString(activity, R.color.smoke) + ">" + escapedHtml
                        + "</font><br><font color=" + TextUtilities.getHexString(activity, R.color.smoke_light) + ">" + query + "</font>";
                activity.noWineMatchText.setText(Html.fromHtml(html));
            }
        } else {
            if (activity.loadingProgress != null) {
                activity.loadingProgress.setVisibility(View.GONE);
            }

            activity.offlineScreenLayout.setVisibility(View.VISIBLE);

            int code = response.code();
            // Status 500 or 503 shows the network-connectivity title and description; any other
            // code, such as 404, shows the same no-internet text as onFailure.
            if (code == 500 || code == 503) {
                activity.errorMessageText.setText(activity.getString(R.string.networkconnectivity_title));
                activity.tryAgainText.setText(activity.getString(R.string.networkconnectivity_desc));
            } else {
                activity.errorMessageText.setText(activity.getString(R.string.no_internet_connection));
                activity.tryAgainText.setText(activity.getString(R.string.try_again_when_you_are_online));
            }
        }
    }
}
