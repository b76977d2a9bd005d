/*
 * Binds UserAdventure items to card rows in a RecyclerView. Each holder gets one
 * AdventureClickListener at creation, and the listener reads this adapter's list and activity when
 * clicked. Binding fills three views: the card image is loaded through Picasso or cleared, a
 * circular progress bar shows completed progress, and a marker is shown when AdventureManager
 * finds the adventure eligible for engagement.
 */
package adventure;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import adventure2.AdventureManager;
import com.squareup.picasso.Picasso;

public final class AdventureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * Callers replace or edit this public list directly; nothing here notifies the RecyclerView,
     * so callers must.
     */
    public List<UserAdventure> adventures = new ArrayList<>();

    public AdventureListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdventureViewHolder holder = new AdventureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_adventure_item, parent, false));
        // There is one listener per holder, not per bind; it looks up the row by position when
        // tapped.
        holder.itemView.setOnClickListener(new AdventureClickListener(this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdventureViewHolder adventureHolder = (AdventureViewHolder) holder;

        UserAdventure adventure = adventures.get(position);
        if (adventure.adventure.image != null && adventure.adventure.image.card != null) {
            Picasso.get().load(adventure.adventure.image.card).into(adventureHolder.image, null);
        } else {
            // Cancelling the pending load and clearing the drawable stops a recycled row from
            // later showing the previous item's card.
            Picasso.get().cancelRequest(adventureHolder.image);
            adventureHolder.image.setImageDrawable(null);
        }

        // Zero progress hides the bar entirely. For example, 0 sets GONE, while 40 sets the bar to
        // 40 and shows it.
        if (adventure.getCompletedProgress() > 0) {
            adventureHolder.progress.setPercentage(adventure.getCompletedProgress());
            adventureHolder.progress.setVisibility(View.VISIBLE);
        } else {
            adventureHolder.progress.setVisibility(View.GONE);
        }

        if (AdventureManager.isEligibleForEngagement(adventure)) {
            adventureHolder.newIndicator.setVisibility(View.VISIBLE);
        } else {
            adventureHolder.newIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    public final class AdventureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final CircularProgressIndicator progress;
        public final ImageView newIndicator;

        public AdventureViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.image);
            progress = v.findViewById(R.id.progress);
            newIndicator = v.findViewById(R.id.new_indicator);
        }
    }
}
