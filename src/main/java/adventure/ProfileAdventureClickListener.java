/*
 * Handles taps on ProfileAdventureAdapter rows. It looks up the tapped UserAdventure by the
 * holder's current position, opens the adventure screen with that adventure's id, and then records
 * a profile list-item analytics event.
 */
package adventure;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import app.analytics.AnalyticsTracker;

public final class ProfileAdventureClickListener extends SingleClickListener {
    public final ProfileAdventureAdapter adapter;
    public final ProfileAdventureAdapter.ProfileAdventureViewHolder holder;

    public ProfileAdventureClickListener(ProfileAdventureAdapter adapter, ProfileAdventureAdapter.ProfileAdventureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        ProfileAdventureAdapter adapter = this.adapter;
        ProfileAdventureAdapter.ProfileAdventureViewHolder holder = this.holder;
        // A negative position means the holder is not bound to a row, so the tap is ignored before
        // any list access.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        UserAdventure adventure = adapter.adventures.get(position);
        Intent intent = new Intent(adapter.context, WineAdventureActivity.class);
        intent.putExtra("ARG_ADVENTURE_ID", adventure.adventure.id);
        adapter.context.startActivity(intent);

        // The event is tracked only after startActivity has been called, and skipped taps record
        // nothing.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Adventure");
    }
}
