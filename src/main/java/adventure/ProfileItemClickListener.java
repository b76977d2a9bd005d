/*
 * Handles taps on AdventureAdapter rows. It compares CoreApplication.getUserId() with the
 * adapter's adventureId to decide which screen to open. A match opens the adventure screen with
 * the adventure's id and logs an analytics event. Otherwise it opens the comparison screen with
 * the whole UserAdventure and that id as arg_user_id.
 */
package adventure;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

import app.analytics.AnalyticsTracker;

public final class ProfileItemClickListener extends SingleClickListener {
    public final AdventureAdapter adapter;
    public final AdventureAdapter.AdventureViewHolder holder;

    public ProfileItemClickListener(AdventureAdapter adapter, AdventureAdapter.AdventureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        AdventureAdapter adapter = this.adapter;
        AdventureAdapter.AdventureViewHolder holder = this.holder;
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        UserAdventure adventure = adapter.adventures.get(position);
        // The comparison uses ==, so both sides are compared as numbers.
        boolean ownAdventure = CoreApplication.getUserId() == adapter.adventureId;

        Intent intent;
        if (ownAdventure) {
            intent = new Intent(adapter.activity, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventure.adventure.id);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Adventure");
        } else {
            intent = new Intent(adapter.activity, WineAdventureCompareActivity.class);
            intent.putExtra("ARG_WINE_USER_ADVENTURE", adventure);
            // Only this branch passes the user id extra, and only the other branch records
            // analytics.
            intent.putExtra("arg_user_id", adapter.adventureId);
        }
        adapter.activity.startActivity(intent);
    }
}
