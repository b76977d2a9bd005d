/*
 * Base RecyclerView adapter for a strip of at most four bottle thumbnails. Subclasses supply the
 * item total and, for each position, the vintage, image Uri and bottle count; this class inflates
 * one row layout and binds every row from those hooks. Each bind first resets the holder to a
 * placeholder state. It then either shows a "+N" tile in the fourth slot, when there are more
 * items than slots, or loads the thumbnail with Picasso and shows the bottle count. prepareBinding
 * is called once per non-overflow bind, just before the count is read.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewHelper;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public abstract class BottleThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final Context context;

    public BottleThumbnailAdapter(@NonNull FragmentActivity activity) {
        // The activity passed in is kept as the context for the adapter's whole lifetime.
        context = activity;
    }

    public abstract int getItemTotal();

    public abstract Uri getThumbnailUri(int position);

    public abstract int getBottleCount(int position);

    public abstract VintageBackend getVintage(int position);

    public abstract void prepareBinding();

    @Override
    public final int getItemCount() {
        // Caps the strip at four rows. With 2 items it shows 2 rows; with 9 items it shows 4 rows,
        // and the last of those becomes the overflow tile.
        return Math.min(getItemTotal(), 4);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.overview_bottle_item, parent, false);
        return new BottleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BottleViewHolder. The call
        // goes to the typed overload, so a subclass overriding that overload runs on every bind.
        onBindViewHolder((BottleViewHolder) holder, position);
    }

    public void onBindViewHolder(BottleViewHolder holder, int position) {
        holder.bottleCountText.setVisibility(View.GONE);
        holder.vintageUnavailableView.setVisibility(View.GONE);
        holder.extraBottlesText.setVisibility(View.GONE);
        // Holders are recycled, so any pending Picasso load into this ImageView from an earlier
        // position is cancelled, and all optional views are reset. Otherwise an older image, count
        // or overflow label could show up on the new row.
        com.squareup.picasso.Picasso.get().cancelRequest(holder.thumbnailView);
        holder.thumbnailView.setImageResource(R.drawable.thumbnail_placeholder_square);

        // Example: with 7 items, positions 0 to 2 show thumbnails and position 3 shows "+4", which
        // covers items 3 through 6.
        if (position == 3 && getItemTotal() > 4) {
            // Number of bottles not shown as thumbnails
            int remaining = getItemTotal() - 4 + 1;
            String countText = "+" + remaining;
            holder.extraBottlesText.setText(countText);
            holder.extraBottlesText.setVisibility(View.VISIBLE);
            holder.thumbnailView.setImageResource(R.drawable.rounded_gray_background);
        } else {
            // A null vintage skips the image load and leaves the square placeholder, but the
            // bottle count below is still shown.
            VintageBackend vintage = getVintage(position);
            if (vintage != null) {
                Uri thumbUri = getThumbnailUri(position);

                // A null Uri also leaves the placeholder in place.
                if (thumbUri != null) {
                    com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.get().load(thumbUri);
                    req.placeholder(R.drawable.thumbnail_placeholder_square);
                    req.error(R.drawable.thumbnail_placeholder_square);
                    req.noFade();
                    req.fit();
                    req.centerCrop();
                    req.transform(ViewHelper.getTransforms());
                    // No callback is passed here, so a failed load just shows the error drawable
                    // set above.
                    req.into(holder.thumbnailView, null);
                }
            }

            // Runs before getBottleCount so a subclass can get ready for this position's reads; it
            // is never called for the overflow tile.
            prepareBinding();
            holder.bottleCountText.setText(String.valueOf(getBottleCount(position)));
            holder.bottleCountText.setVisibility(View.VISIBLE);
        }
    }

    public static final class BottleViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnailView;
        public final TextView bottleCountText;
        public final ImageView vintageUnavailableView;
        public final TextView extraBottlesText;

        public BottleViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.bottle_image_view);
            bottleCountText = itemView.findViewById(R.id.bottle_count_text_view);
            vintageUnavailableView = itemView.findViewById(R.id.vintage_unavailable_image_view);
            extraBottlesText = itemView.findViewById(R.id.extra_bottles_text_view);
        }
    }
}
