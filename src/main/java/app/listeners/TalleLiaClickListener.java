/*
 * Click listener that opens a vintage's details. It first fetches them from the API when the local
 * copy is missing or, if requireTalleLia is set, has no bottle image URI. The fetch hands off to
 * TalleLiaCallback with the id and the bottle view; otherwise openVintage runs at once with the
 * bottle view and the SHOW_ALL_BUYING_OPTIONS source.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.TopListInclude;

import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

public final class TalleLiaClickListener implements View.OnClickListener {
    public final TalleLiaActivity activity;
    public final Vintage vintage;
    /**
     * When false, any locally stored vintage is enough to open it without a fetch.
     */
    public final boolean requireTalleLia;

    public TalleLiaClickListener(TalleLiaActivity args, Vintage vin, boolean requireTalleLia) {
        this.activity = args;
        this.vintage = vin;
        this.requireTalleLia = requireTalleLia;
    }

    @Override
    public final void onClick(View view) {
        TalleLiaActivity talleLiaActivity = this.activity;
        Vintage vin = this.vintage;
        boolean neesTalleLia = this.requireTalleLia;

        ImageView bottle = talleLiaActivity.bottle;

        AnalyticsSource source = AnalyticsSource.SHOW_ALL_BUYING_OPTIONS;

        // Fetch the vintage details first when the local copy is missing or lacks the needed data
        Vintage mVintage = DatabaseHelper.getVintageDao2().load(vin.getId());
        if (mVintage == null || (neesTalleLia && VintageUtils.getBottleUri(mVintage) == null)) {
            // The id is sent as a string, and the stored "pref_key_state" preference, or null if
            // it is unset, goes as the last argument.
            talleLiaActivity.api.getVintageDetails(String.valueOf(vin.getId()), true, TopListInclude.reference, true, null, null, talleLiaActivity.preferences.getString("pref_key_state", null)).enqueue(new TalleLiaCallback(talleLiaActivity, vin.getId(), bottle));
            return;
        }

        TalleLiaActivity.openVintage(talleLiaActivity, vin.getId(), bottle, source);
    }

}
