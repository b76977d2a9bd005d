/*
 * Handles taps on rows of AdventureListAdapter. It reads the holder's current position, takes the
 * matching UserAdventure from the adapter's list, and starts one of two screens. PREVIEW
 * adventures open the comparison screen with the whole UserAdventure as an extra; all others open
 * the adventure screen with only the id. A zoom transition follows.
 */
package adventure;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

public final class AdventureClickListener extends SingleClickListener {
    public final AdventureListAdapter adapter;
    public final AdventureListAdapter.AdventureViewHolder holder;

    public AdventureClickListener(AdventureListAdapter adapter, AdventureListAdapter.AdventureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        AdventureListAdapter adapter = this.adapter;
        AdventureListAdapter.AdventureViewHolder holder = this.holder;
        // The position is read at click time, not at creation, so a recycled holder still maps to
        // the row it shows. A negative value means the holder has no row yet, and returning avoids
        // an out-of-range get.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        UserAdventure adventure = adapter.adventures.get(position);
        Intent intent;
        // Calling equals on the constant means a null type is not an error; it falls to the else
        // branch.
        if (Adventure.Type.PREVIEW.equals(adventure.adventure.type)) {
            intent = new Intent(adapter.activity, WineAdventureCompareActivity.class);
            intent.putExtra("ARG_WINE_USER_ADVENTURE", adventure);
        } else {
            intent = new Intent(adapter.activity, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventure.adventure.id);
        }
        adapter.activity.startActivity(intent);
        // This must run right after startActivity to apply to that transition.
        adapter.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
