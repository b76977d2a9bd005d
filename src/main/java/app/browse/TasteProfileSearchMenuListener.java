/*
 * Returns the user's chosen style, region and grape ids to the calling screen when the menu item
 * is tapped. The ids are packed into the activity's own intent, sent back as an OK result, and the
 * screen then closes.
 */
package app.browse;

import android.app.Activity;
import android.view.MenuItem;

import com.soltator.marketsection.activities.TasteProfileSearchActivity;

import kp.TasteProfileSearchData;

public final class TasteProfileSearchMenuListener implements MenuItem.OnMenuItemClickListener {
    public final TasteProfileSearchActivity activity;

    public TasteProfileSearchMenuListener(TasteProfileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final TasteProfileSearchActivity activity = this.activity;
        int i = TasteProfileSearchActivity.NO_VALUE;
        // Reuses the launching intent as the result carrier, so any extras it already had are
        // returned too.
        activity.getIntent().putExtra("taste profile search data", new TasteProfileSearchData(activity.wineStyleIds, activity.regionIds, activity.grapeIds));
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.supportFinishAfterTransition();
        // Returning true marks the click as handled, so no further menu handling runs.
        return true;
    }
}
