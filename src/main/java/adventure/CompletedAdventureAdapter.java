/*
 * Lists finished adventures as rows with a badge image and a name. Taps are handled by a
 * RowClickListener attached to each row's selectable view, built with this adapter and the holder.
 * Binding loads the badge through Picasso or clears it when the adventure has no badge image.
 */
package adventure;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public final class CompletedAdventureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public List<UserAdventure> adventures = new ArrayList<>();

    public CompletedAdventureAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CompletedViewHolder holder = new CompletedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_completed_item, parent, false));
        // The listener goes on the selectable_view child rather than on itemView, and it is
        // created once per holder.
        holder.selectableView.setOnClickListener(new com.stripe.android.view.RowClickListener(27, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompletedViewHolder completedViewHolder = (CompletedViewHolder) holder;

        UserAdventure adventure = adventures.get(position);
        // Both the image object and its badge URL must be non-null before a load starts.
        if (adventure.adventure.image != null && adventure.adventure.image.badge != null) {
            Picasso.get().load(adventure.adventure.image.badge).into(completedViewHolder.badge, null);
        } else {
            // When there is no badge, any in-flight request is cancelled so a recycled row cannot
            // later show a stale badge.
            Picasso.get().cancelRequest(completedViewHolder.badge);
            completedViewHolder.badge.setImageDrawable(null);
        }

        completedViewHolder.name.setText(adventure.adventure.name);
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    public final class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView badge;
        public final TextView name;
        public final View selectableView;

        public CompletedViewHolder(View v) {
            super(v);
            badge = v.findViewById(R.id.badge);
            name = v.findViewById(R.id.name);
            selectableView = v.findViewById(R.id.selectable_view);
        }
    }
}
