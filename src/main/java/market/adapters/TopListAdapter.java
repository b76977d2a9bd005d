/*
 * Feeds a RecyclerView of top lists, where each row shows a name and a picture loaded by Picasso.
 * Rows are counted and fetched by position from the list passed in, which must be non-null. Row
 * taps go to an ItemClickListener given the code 26, this adapter and the holder.
 */
package market.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.util2.VintageUtils;

public final class TopListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<TopList> topLists;

    public TopListAdapter(Context context, List<TopList> topLists) {
        this.topLists = topLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        TopListViewHolder holder = new TopListViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_top_list, parent, false)
        );

        // The listener is attached once per holder when it is created, not on every bind, so
        // recycling rows does not create new listeners.
        holder.itemView.setOnClickListener(new ItemClickListener(26, this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TopListViewHolder viewHolder = (TopListViewHolder) holder;
        TopList topList = topLists.get(position);

        // Holders are recycled, so any load still pending for a previous row is cancelled and the
        // old picture cleared first. Without this a late load could put another row's picture
        // here.
        Picasso.get().cancelRequest(viewHolder.image);
        viewHolder.image.setImageDrawable(null);

        viewHolder.name.setText(topList.getName());

        // The URL comes from VintageUtils.getImageUri when that gives a non-empty string, and
        // otherwise from the image's own location when that is non-empty. With neither, or with no
        // image at all, the view stays blank.
        if (topList.getWineImage() != null) {
            String url = null;
            Uri imageUri = VintageUtils.getImageUri(topList.getWineImage());
            if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
                url = imageUri.toString();
            } else if (!TextUtils.isEmpty(topList.getWineImage().getLocation())) {
                url = topList.getWineImage().getLocation();
            }

            if (url != null) {
                RequestCreator request = Picasso.get().load(url);
                request.fit();
                request.centerCrop();
                request.into(viewHolder.image, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return topLists.size();
    }

    public static final class TopListViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final ImageView image;

        public TopListViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }

    }

}
