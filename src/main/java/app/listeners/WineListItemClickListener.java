/*
 * Handles taps in WineListForChangeWine's result list and either returns a wine choice to the
 * caller or hands off to SelectVintageActivity. A SearchWines row finishes at once with its wine
 * id and a year. A Vintage row becomes activity.selectedVintage and finishes only when the user's
 * local vintage already has a year; otherwise it starts SelectVintageActivity for a result,
 * passing the year, the source, an optional mask id and the vintage type.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.util2.VintageUtils;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class WineListItemClickListener implements AdapterView.OnItemClickListener {
    public final WineListForChangeWine activity;

    public WineListItemClickListener(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l2) {
        Object itemAtPosition = parent.getItemAtPosition(position);
        // The year defaults to the caller's vintage_name extra and is used when no local vintage
        // year exists.
        String vintageYear = activity.getIntent().getStringExtra("vintage_name");
        if (itemAtPosition instanceof SearchWines) {
            SearchWines searchWines = (SearchWines)itemAtPosition;
            int selectedWineId = searchWines.wine_id;
            activity.selectedWineId = selectedWineId;
            Intent intent = new Intent();
            // Here the local year wins whenever a local vintage exists, even if that year is
            // empty.
            if (activity.userVintage != null && activity.userVintage.getLocal_vintage() != null) {
                vintageYear = activity.userVintage.getLocal_vintage().getYear();
            }
            intent.putExtra("vintage_year", vintageYear);
            intent.putExtra("wine_id", activity.selectedWineId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.supportFinishAfterTransition();
        } else if (itemAtPosition instanceof Vintage) {
            // Server vintages are saved locally before they are selected.
            if (itemAtPosition instanceof VintageBackend) {
                activity.selectedVintage = (VintageBackend)itemAtPosition;
                VintageUtils.saveVintage((VintageBackend) itemAtPosition, false);
            } else {
                activity.selectedVintage = (Vintage)itemAtPosition;
            }
            // A non-empty local year means no year choice is needed, so the result is returned
            // immediately.
            if (activity.userVintage != null && activity.userVintage.getLocal_vintage() != null && !TextUtils.isEmpty(activity.userVintage.getLocal_vintage().getYear())) {
                Intent intent = new Intent();
                intent.putExtra("vintage_year", activity.userVintage.getLocal_vintage().getYear());
                intent.putExtra("wine_id", activity.selectedVintage.getWine_id());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.supportFinishAfterTransition();
            } else {
                Intent intent = new Intent(activity, SelectVintageActivity.class);
                // An empty or missing year is left out rather than passed as an empty extra.
                if (!TextUtils.isEmpty(vintageYear)) {
                    intent.putExtra("vintage_name", vintageYear);
                }
                intent.putExtra("from", "WineListForChangeWine");
                // The mask id is sent only when the caller set ARG_HANDLE_VINTAGE_MASK to true.
                if (activity.getIntent().getBooleanExtra("ARG_HANDLE_VINTAGE_MASK", false) && activity.selectedVintage != null) {
                    intent.putExtra("ARG_VINTAGE_ID_FOR_MASK", activity.selectedVintage.getId());
                }
                Vintage vintage = activity.selectedVintage;
                // VINTAGE_TYPE is null when the selected vintage has no local wine.
                VintageType vintage_type = null;
                if (vintage != null && vintage.getLocal_wine() != null) {
                    vintage_type = vintage.getLocal_wine().getVintage_type();
                }
                intent.putExtra("VINTAGE_TYPE", vintage_type);
                // Request code 2 tags the result that comes back from SelectVintageActivity.
                activity.startActivityForResult(intent, 2);
            }
        }
    }
}
