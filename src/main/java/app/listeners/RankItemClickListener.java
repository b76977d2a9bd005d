/*
 * Routes a tap in a rankings list by the tapped Rank's item_view_type: 0 opens the ranked user's
 * profile, 1 loads country rankings, 2 loads friends rankings. Items that are null, not a Rank, or
 * of any other type are ignored, and any exception is logged instead of propagated.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineStyleRankActivity;
import com.soltator.jsonModels.Rank;

import app.navigation.ActivityNavigator;

public final class RankItemClickListener implements AdapterView.OnItemClickListener {
    public final WineStyleRankActivity activity;

    public RankItemClickListener(WineStyleRankActivity wineStyleRankActivity) {
        this.activity = wineStyleRankActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            WineStyleRankActivity wineStyleRankActivity = this.activity;
            // The item is read from the activity's listView adapter at the tapped position rather
            // than from the adapterView argument.
            Object item = wineStyleRankActivity.listView.getAdapter().getItem(i);
            if (!(item == null || !(item instanceof Rank))) {
                Rank rank = (Rank) item;
                int i2 = rank.item_view_type;
                if (i2 == 0) {
                    long id = rank.user.getId();
                    // A user id of 0 opens no profile.
                    if (id != 0) {
                        ActivityNavigator.openUserProfile(wineStyleRankActivity, id);
                    }
                } else if (i2 == 1) {
                    wineStyleRankActivity.loadCountryRankings();
                } else if (i2 == 2) {
                    wineStyleRankActivity.loadFriendsRankings();
                }
            }
        } catch (Exception e) {
            // Logged under the activity's log tag so a bad item does not crash the tap handler.
            Log.e(this.activity.logTag, "Exception : ", e);
        }
    }
}
