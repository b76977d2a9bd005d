/*
 * A row tap first resolves the row's user vintage through MyWinesAdapter.loadVintage. It then logs
 * a wine-list press tagged with the host's title and opens VintageDetailsActivity from the host's
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.analytics.AnalyticsTracker;

/**
 * Opens the wine page of the tapped row in MyWinesAdapter, for the row's user vintage.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final MyWinesAdapter host;
    public final FeedItemViewHolder row;

    public ItemClickListener(MyWinesAdapter host, FeedItemViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        UserVintage vintage = MyWinesAdapter.loadVintage(this.row);
        if (vintage == null) {
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this.host.title, "Button", "Wine");
        Intent intent = new Intent(this.host.activity, VintageDetailsActivity.class);
        // The server id is optional, while the local id is always added, so a vintage without a
        // server id can still be opened by its local id.
        if (vintage.getVintage_id() != null) {
            intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
        }
        intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
        this.host.activity.startActivity(intent);
    }
}
