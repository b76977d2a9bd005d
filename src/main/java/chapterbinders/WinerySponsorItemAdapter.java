/*
 * Binds the sponsor header row of a chapter list. The item at the position is cast to a sponsor
 * band, its winery's name is shown, and the winery's large image is loaded with Picasso into the
 * row. Both branches hand a PostponedTransitionCallback built from this adapter the outcome, so
 * the screen is released whether or not there is an image to load.
 */
package chapterbinders;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.WinerySponsorHeaderBand;
import com.squareup.picasso.Picasso;

import adventure.ChapterAdapter;
import adventure.binders.ListBinderAdapter;
import adventure.binders.PostponedTransitionCallback;
import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

/**
 * Binds the sponsoring winery's image and name; the screen's postponed enter transition resumes
 * once the image has loaded or failed.
 */
public final class WinerySponsorItemAdapter extends ListBinderAdapter {

    public WinerySponsorItemAdapter(ChapterAdapter chapterAdapter, Context context, FragmentManager fragmentManager, AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SponsorViewHolder holder = (SponsorViewHolder) viewHolder;
        // The item at this position must be a WinerySponsorHeaderBand; any other type throws
        // ClassCastException here.
        final WinerySponsorHeaderBand band = (WinerySponsorHeaderBand) getItem(position);
        final Winery winery = band.winery;
        holder.name.setText(winery.getName());
        // The winery may have no large image variation, in which case this is null and no load is
        // started.
        final Uri imageUri = VintageUtils.getVariationLargeUri(winery.getWineImage());
        if (imageUri != null) {
            Picasso.get().load(imageUri).into(holder.image, new PostponedTransitionCallback(this));
        } else {
            // Clearing the image stops a recycled row from still showing the previous winery's
            // picture.
            holder.image.setImageDrawable(null);
            // Because no load runs, the callback's success path is called directly so the waiting
            // transition is still released.
            new PostponedTransitionCallback(this).onSuccess();
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // The view is not attached here because RecyclerView adds the row itself.
        return new SponsorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.winery_sponsor_header_item, viewGroup, false));
    }

    public static final class SponsorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public SponsorViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
