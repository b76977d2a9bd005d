/*
 * Shows images from Img items in a RecyclerView, loading each content URL with Picasso scaled to
 * fit and centre-cropped. onCreateViewHolder inflates one media row per holder and attaches a
 * click listener, built from this adapter and the holder, to its image. onBindViewHolder only
 * loads the image for the given position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;
import com.soltator.models.Img;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class MediaAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Every element must be an Img, because binding casts it. 100 is only the starting capacity,
     * not a limit.
     */
    public final ArrayList items = new ArrayList(100);

    public MediaAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Img item = (Img) items.get(i);
        // A bad item or URL clears the holder's image rather than crashing the bind.
        try {
            RequestCreator imageRequest = Picasso.get().load(item.getContentUrl());
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(holder.imageView, null);
        } catch (Exception ignored) {
            // Cancelling stops a load still pending from an earlier binding of this view from
            // appearing after the image is cleared.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        final MediaViewHolder mediaItem = new MediaViewHolder(from.inflate(R.layout.media_item, parent, false));
        // The listener is attached once per created holder rather than on each bind, so recycling
        // does not add it again.
        mediaItem.imageView.setOnClickListener(new com.stripe.android.view.RowClickListener(4, this, mediaItem));
        return mediaItem;
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MediaViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
