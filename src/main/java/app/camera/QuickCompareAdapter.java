/*
 * Backs a RecyclerView of comparison rows. Each row is a QuickCompare whose label scan supplies a
 * match and upload status, a rating and an image. addItem marks a new row for a one-time fade-in
 * of its rating, and removeItem also deletes stored rows. onBindViewHolder gives each row one of
 * three looks: a placeholder for id 0, a progress bar while the match status is null, or a rating
 * bubble tinted by getRatingColor. Thumbnails load through Picasso with a rounded transform and a
 * cached bitmap as placeholder, and ThumbnailLoadCallback is the fallback when loading fails.
 */
package app.camera;

import util.SqlBuilder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util2.VintageUtils;

public final class QuickCompareAdapter extends RecyclerView.Adapter {

    public static final int ITEM_TYPE = 0;
    public final List<QuickCompare> items = new ArrayList<>();
    public final Context context;
    public final com.squareup.picasso.Transformation bubbleTransform;
    public final Bitmap gradientBitmap;
    /**
     * Maps item ids to true in addItem; onBindViewHolder fades that row's rating in once, then
     * removes the entry so later binds don't replay it.
     */
    public final HashMap pendingAnimations = new HashMap();

    /**
     * Must be assigned before any row is clicked, because the container's click handler calls it
     * directly.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Picasso LRU cache with a size limit of 100000. It is read under a key built from
     * "quickcompare" and the item id, both as the load placeholder and as the image when the scan
     * has no WineImage.
     */
    public LruCache memoryCache = new LruCache(100000);
    /** Queues the label-scan edits that the compare menus make. */
    public final com.birbit.android.jobqueue.JobManager eventBus;

    public QuickCompareAdapter(FragmentActivity activity) {
        this.context = activity;
        // The job manager is looked up through Hilt's entry point on the application context.
        this.eventBus = ((net.ellazo.PlaceApi) dagger.hilt.android.EntryPointAccessors.fromApplication(activity.getApplicationContext(), net.ellazo.PlaceApi.class)).getJobManager();

        // Decoded once; getRatingColor samples its top row until the bitmap is recycled.
        this.gradientBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ranks_color_gradient_compressed);

        // Rounded-rectangle transform for every thumbnail: white border, 4 dp corners, not oval.
        com.makeramen.roundedimageview.RoundedTransformationBuilder cornersBuilder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
        cornersBuilder.borderColor(ColorStateList.valueOf(Color.WHITE));
        // One density-independent pixel, from the builder's display metrics.
        cornersBuilder.borderWidthDp(1);
        cornersBuilder.cornerRadiusDp(4.0f);
        cornersBuilder.oval(false);
        this.bubbleTransform = cornersBuilder.build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the end and notifies only that position, so existing rows are not rebound; the id
     * is then marked for the fade-in.
     */
    public void addItem(QuickCompare item) {
        items.add(item);
        notifyItemInserted(getItemCount() - 1);
        pendingAnimations.put(item.getId(), true);
    }

    /**
     * Linear scan that skips rows with a null label id. The first match is refreshed in place
     * before its index is returned, and -1 means no match; the adapter is not notified here.
     */
    public int findPositionByLabelId(long labelId) {
        int pos = 0;
        for (QuickCompare item : items) {
            if (item.getLabel_id() != null && item.getLabel_id() == labelId) {
                item.refresh();
                return pos;
            }
            pos++;
        }
        return -1;
    }

    // Picks the color of a rating from the gradient bitmap.
    public int getRatingColor(float r) {
        // Truncated and clamped to 0..255. For example, 3.5 gives 179.2, so column 179; 5.0 gives
        // 256, clamped to 255; negative ratings give 0.
        int i = (int) (r * 51.2f);

        if (i < 0) {
            i = 0;
        } else if (i > 255) {
            i = 255;
        }
        // A recycled bitmap can't be read, so 0, a fully transparent color, is returned instead.
        if (!this.gradientBitmap.isRecycled()) {
            return this.gradientBitmap.getPixel(i, 0);
        }

        return 0;
    }

    /**
     * Rows with id 0 are only dropped from the list; any other row is first deleted through
     * delete().
     */
    public void removeItem(int position) {
        QuickCompare item = items.get(position);

        if (item.getId() != 0) {
            item.delete();
        }

        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuickCompareViewHolder quickCompareCell = (QuickCompareViewHolder) holder;
        QuickCompare item = items.get(position);

        // Id 0 is a row with nothing stored yet. The status views are hidden, the bubble is kept
        // invisible so it still takes space, and a placeholder image is shown.
        if (item.getId() == 0) {
            quickCompareCell.ratingText.setVisibility(View.GONE);
            quickCompareCell.darkOverlay.setVisibility(View.GONE);
            quickCompareCell.retryButton.setVisibility(View.GONE);
            quickCompareCell.ratingBubble.setVisibility(View.INVISIBLE);
            quickCompareCell.progressBar.setVisibility(View.GONE);
            quickCompareCell.image.setImageResource(R.drawable.quickcompare_item_placeholder);
        } else {
            String text = "-";

            Objects.toString(item.getLabelScan().getMatch_status());
            // A null match status means matching is still running, so a progress bar stands in for
            // the rating.
            if (item.getLabelScan().getMatch_status() == null) {
                quickCompareCell.ratingText.setVisibility(View.GONE);
                quickCompareCell.ratingBubble.setVisibility(View.INVISIBLE);
                quickCompareCell.progressBar.setVisibility(View.VISIBLE);
            } else {
                quickCompareCell.progressBar.setVisibility(View.GONE);
                quickCompareCell.ratingText.setVisibility(View.VISIBLE);
                quickCompareCell.ratingBubble.setVisibility(View.VISIBLE);

                // Only rows marked by addItem fade in, and only on the first bind after a match
                // status arrives.
                Boolean perform = (Boolean) pendingAnimations.get(item.getId());
                if (perform != null && perform) {
                    quickCompareCell.ratingText.setAlpha(0.0f);
                    quickCompareCell.ratingText.animate()
                            .alpha(1.0f)
                            .start();

                    pendingAnimations.remove(item.getId());
                }

                // The text stays "-" when the average is null or not positive. The tint still uses
                // the average, or 0 when it is null, which gives the gradient's first column.
                if (item.getLabelScan().getVintage() != null && item.getLabelScan().getVintage().getLocal_statistics() != null) {
                    if (item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null && item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() > 0) {
                        text = String.valueOf(item.getLabelScan().getVintage().getLocal_statistics().getRatings_average());
                    }

                    quickCompareCell.ratingText.setText(text);

                    if (item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null) {
                        quickCompareCell.ratingBubble.getBackground().setColorFilter(getRatingColor(item.getLabelScan().getVintage().getLocal_statistics().getRatings_average()), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        quickCompareCell.ratingBubble.getBackground().setColorFilter(getRatingColor(0), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    // With no vintage or no statistics, "?" is shown on a fixed dark tint instead
                    // of a gradient color.
                    quickCompareCell.ratingText.setText("?");
                    quickCompareCell.ratingBubble.getBackground().setColorFilter(Color.parseColor("#1E1E1E"), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // A failed match or a failed upload dims the cell and shows retry; both views are
            // hidden otherwise, so recycled cells don't keep them.
            if (item.getLabelScan().getMatch_status() == MatchStatus.Failed || UploadStatus.Failed == item.getLabelScan().getUpload_status()) {
                quickCompareCell.darkOverlay.setVisibility(View.VISIBLE);
                quickCompareCell.retryButton.setVisibility(View.VISIBLE);
            } else {
                quickCompareCell.darkOverlay.setVisibility(View.GONE);
                quickCompareCell.retryButton.setVisibility(View.GONE);
            }

            WineImage wineImage = item.getLabelScan().getWineImage();

            if (wineImage != null) {
                Uri imageUri = VintageUtils.getImageUri(wineImage);
                if (imageUri != null) {
                    imageUri.toString();
                    // The row's cached bitmap, if there is one, is shown until Picasso finishes.
                    BitmapDrawable placeholder = new BitmapDrawable(context.getResources(), memoryCache.get(SqlBuilder.newBuilder("quickcompare").append(item.getId()).toString()));

                    // Pixel sizes read from the thumbnail dimension resources.
                    int width = context.getResources().getDimensionPixelSize(R.dimen.quick_compare_thumb_width);
                    int height = context.getResources().getDimensionPixelSize(R.dimen.quick_compare_thumb_height);

                    // The image is resized to the thumbnail dimensions before the rounded
                    // transform.
                    RequestCreator imageRequest = Picasso.get().load(imageUri);
                    imageRequest.placeholder(placeholder);
                    imageRequest.resize(width, height);
                    imageRequest.transform(bubbleTransform);

                    imageRequest.into(quickCompareCell.image, new ThumbnailLoadCallback(imageUri, quickCompareCell));
                }
            } else {
                // With no WineImage, only a cached, unrecycled bitmap is shown; otherwise the
                // image view is left as it is.
                Bitmap bitmapImage = memoryCache.get(SqlBuilder.newBuilder("quickcompare").append(item.getId()).toString());

                if (bitmapImage != null && !bitmapImage.isRecycled()) {
                    quickCompareCell.image.setImageBitmap(bitmapImage);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_compare_item, parent, false);

        return new QuickCompareViewHolder(view);
    }

    public final class QuickCompareViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public ImageView image;
        public ImageView ratingBubble;
        public TextView ratingText;
        public RelativeLayout container;
        public ProgressBar progressBar;
        public ImageView darkOverlay;
        public ImageView retryButton;

        public QuickCompareViewHolder(View rowView) {
            super(rowView);
            container = rowView.findViewById(R.id.container);
            image = rowView.findViewById(R.id.image);
            ratingBubble = rowView.findViewById(R.id.rating_bubble);
            ratingText = rowView.findViewById(R.id.rating);
            progressBar = rowView.findViewById(R.id.progress_bar);
            darkOverlay = rowView.findViewById(R.id.dark_overlay);
            retryButton = rowView.findViewById(R.id.retry);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment's listener takes the comparison row id as the item id.
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the holder is being removed or is not yet laid out,
                    // and the click is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(null, v, position, items.get(position).getId());
                }
            });

            retryButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 26));
        }
    }
}
