/*
 * Shows a wine page's recommended vintages as one card holding a nested grid. The outer adapter
 * makes the card, whose grid uses VintageItemsAdapter. Each cell binds one WineHighlightBackend
 * from backends, showing its highlight label, year, rating, price and a bottle image, and a tap
 * goes through RecommendedVintageClickListener. With exactly one highlight, the grid gets a second
 * "show all" cell and the card hides its own show-all link. The static helpers are shared with the
 * click listener and VintageDetailsCallback.
 */
package app.reviews;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.TextUtils;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.ui.StableIdAdapter;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import soltator.web.app.R;

public final class RecommendedVintagesAdapter extends OptionalHeaderAdapter {

    /**
     * Used for colors, resources and the grid layout managers, and handed to the click listener
     * that starts the vintage page.
     */
    public final BaseActivity activity;
    /**
     * The vintage this card appears for: openComparison sends it as the current vintage, and every
     * cell loads its bottle image from this vintage, not from its own highlight.
     */
    public final Long vintageId;
    /**
     * Highlights to show. They must be set before createViewHolder, which reads their size, and
     * openComparison needs at least one entry.
     */
    public List<WineHighlightBackend> backends;

    public RecommendedVintagesAdapter(StableIdAdapter adapter, BaseActivity activity, Long vintageId) {
        super(adapter);
        this.activity = activity;
        this.vintageId = vintageId;
    }

    /**
     * Null-tolerant setter for views a layout may lack; callers pass View constants as raw
     * numbers, 8 for GONE and 0 for VISIBLE.
     */
    public static void setVisibilityIfPresent(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Starts the vintage detail screen through VintageDetailsIntentBuilder. The bottle may be
     * null, as VintageDetailsCallback.onFailure passes it, and pageSource goes to the builder's
     * fromScreen.
     */
    public static void openVintagePage(FragmentActivity activity, long vintageId, ImageView bottle, AnalyticsSource pageSource) {
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
        builder.setVintageId(vintageId);
        builder.sharedView = bottle;
        builder.fromScreen = pageSource;
        builder.start();
    }

    /**
     * Opens the comparison screen for the wine of the first highlight, with this card's vintage as
     * the current one. Nothing happens when that highlight has no metadata, and an empty list
     * makes get(0) throw.
     */
    public final void openComparison(View view) {
        WineHighlightBackend highlight = this.backends.get(0);
        if (highlight.metadata != null) {
            Intent intent = new Intent(view.getContext(), VintageComparisonActivity.class);
            intent.putExtra("ARG_CURRENT_VINTAGE_ID", this.vintageId);
            intent.putExtra("ARG_WINE_ID", highlight.metadata.wine_id);
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendedVintagesViewHolder vintagesHolder = (RecommendedVintagesViewHolder) holder;
        vintagesHolder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecommendedVintagesViewHolder holder = new RecommendedVintagesViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.recommended_vintages, parent, false));
        int size = this.backends.size();
        holder.recyclerView.setNestedScrollingEnabled(false);
        if (size < 3) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        } else {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
        }
        holder.recyclerView.setAdapter(new VintageItemsAdapter());
        holder.showAllView.setOnClickListener(new ActionClickListener(7, this, holder));
        // The extra space is hidden by default and swapped in for the show-all link when there is
        // a single highlight, because that highlight's show-all cell sits inside the grid instead.
        holder.extraSpaceView.setVisibility(View.GONE);
        if (size == 1) {
            holder.showAllView.setVisibility(View.GONE);
            holder.extraSpaceView.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    public static final class RecommendedVintagesViewHolder extends RecyclerView.ViewHolder {
        public final View extraSpaceView;
        public final RecyclerView recyclerView;
        public final View showAllView;

        public RecommendedVintagesViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            this.showAllView = itemView.findViewById(R.id.show_all_vintages);
            this.extraSpaceView = itemView.findViewById(R.id.extra_space);
        }
    }

    /**
     * Inner grid adapter; it reads the enclosing adapter's backends, activity and vintageId on
     * every call.
     */
    public final class VintageItemsAdapter extends RecyclerView.Adapter {
        public final RecommendedVintagesAdapter outer = RecommendedVintagesAdapter.this;

        VintageItemsAdapter() {
        }

        final RecommendedVintagesAdapter getOwner() {
            return RecommendedVintagesAdapter.this;
        }

        @Override
        public final int getItemCount() {
            int size = RecommendedVintagesAdapter.this.backends.size();
            // A single vintage gets an extra "show all" cell
            return size == 1 ? 2 : size;
        }

        @Override
        public final int getItemViewType(int position) {
            // The layout resource id doubles as the view type, so onCreateViewHolder inflates it
            // directly; only position 1 of a one-item list is the show-all cell.
            if (RecommendedVintagesAdapter.this.backends.size() != 1 || position != 1) {
                return R.layout.recommended_vintage_item;
            }
            return R.layout.recommended_vintage_show_all;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VintageItemViewHolder holderItem = (VintageItemViewHolder) holder;
            // The show-all cell gets only a click listener and returns before any item view is
            // touched.
            if (RecommendedVintagesAdapter.this.backends.size() == 1 && position == 1) {
                holderItem.itemView.setOnClickListener(new ClickHandler2(8, this, holderItem));
                return;
            }
            // Holders are recycled, so every field is reset before the optional parts below set it
            // again; the highlight label and image stay empty when highlight_type is null.
            holderItem.progressBar.setVisibility(View.GONE);
            WineHighlightBackend highlight = RecommendedVintagesAdapter.this.backends.get(position);
            holderItem.titleView.setText(null);
            holderItem.titleView.setTextColor(ContextCompat.getColor(RecommendedVintagesAdapter.this.activity, R.color.smoke_light));
            holderItem.highlightImageView.setImageDrawable(null);
            if (highlight.highlight_type != null) {
                holderItem.titleView.setText(highlight.highlight_type.getText());
                holderItem.titleView.setTextColor(ContextCompat.getColor(RecommendedVintagesAdapter.this.activity, highlight.highlight_type.getTextColor()));
                holderItem.highlightImageView.setImageResource(highlight.highlight_type.getDrawableId());
            }
            holderItem.yearView.setText(null);
            holderItem.nonVcPriceView.setVisibility(View.GONE);
            holderItem.priceView.setVisibility(View.GONE);
            // Rating views use INVISIBLE rather than GONE, so they keep their space while hidden.
            holderItem.ratingView.setVisibility(View.INVISIBLE);
            holderItem.ratingBar.setVisibility(View.INVISIBLE);
            holderItem.reviewsView.setVisibility(View.INVISIBLE);
            if (highlight.metadata != null) {
                holderItem.yearView.setText(highlight.metadata.vintage_year);
                // A zero average counts as no ratings, so the three rating views stay hidden.
                if (highlight.metadata.ratings_average > 0.0F) {
                    holderItem.ratingView.setVisibility(View.VISIBLE);
                    holderItem.ratingBar.setVisibility(View.VISIBLE);
                    holderItem.reviewsView.setVisibility(View.VISIBLE);
                    holderItem.ratingView.setText(Float.toString(highlight.metadata.ratings_average));
                    holderItem.ratingBar.setRating(highlight.metadata.ratings_average);
                    TextView reviewsView = holderItem.reviewsView;
                    Resources resources = RecommendedVintagesAdapter.this.activity.getResources();
                    long ratingsCount = highlight.metadata.ratings_count;
                    // The count picks the plural form after a cast to int and is also the format
                    // argument; in English, 1 selects the singular string and 250 the plural one.
                    reviewsView.setText(resources.getQuantityString(R.plurals.ratings_plural, (int) ratingsCount, new Object[]{Long.valueOf(ratingsCount)}));
                }
                PriceAvailabilityResponse.Price price = highlight.metadata.price;
                // Without a price or a currency, no price is shown. A price type found in
                // PriceAvailabilityHelper.allowedTypes uses the clickable FancyPriceView; any
                // other type shows a plain average price formatted for the current locale.
                if (!(price == null || price.currency == null)) {
                    if (PriceAvailabilityHelper.allowedTypes.contains(price.type)) {
                        holderItem.priceView.setVisibility(View.VISIBLE);
                        holderItem.priceView.setPrice(price.amount, price.currency);
                        holderItem.priceView.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(10, this, highlight));
                    } else {
                        holderItem.nonVcPriceView.setVisibility(View.VISIBLE);
                        holderItem.nonVcPriceView.setText(TextUtils.avgPriceFormatter(price.amount, price.currency, LocaleProvider.getInstance().getLocale()));
                    }
                }
            }
            // The vintage is looked up by this adapter's vintageId, so every cell shows the same
            // bottle; if it is not stored locally, a placeholder drawable is shown.
            Vintage vintage = DatabaseHelper.getVintageDao().load(RecommendedVintagesAdapter.this.vintageId);
            if (vintage != null) {
                WineType wineType = null;
                if (vintage.getLocal_wine() != null) {
                    wineType = vintage.getLocal_wine().getType_id();
                }
                Uri bottleUri = VintageUtils.getBottleUri(vintage);
                // The fallback bottle comes from the local wine's type; wineType stays null when
                // the vintage has no local wine.
                int bottleResId = VintageListAdapter.getBottleResId(wineType);
                if (bottleUri != null) {
                    // Picasso loads the URI without fade-in and shows the type's bottle as a
                    // placeholder until the image arrives.
                    RequestCreator load = Picasso.get().load(bottleUri);
                    load.noFade();
                    load.fetch();
                    load.placeholder(bottleResId);
                    load.into(holderItem.bottleView, null);
                } else {
                    holderItem.bottleView.setImageResource(bottleResId);
                }
            } else {
                ImageView imageView = holderItem.bottleView;
                imageView.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(imageView.getContext()));
            }
            // A new listener is set on every bind, so a tap always acts on the highlight now shown
            // in this cell.
            holderItem.itemView.setOnClickListener(new RecommendedVintageClickListener(this, holderItem, highlight));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new VintageItemViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, viewType, viewGroup, false));
        }

        /**
         * Looks up every cell view once; the show-all cell shares this class, but only its item
         * view is used.
         */
        public final class VintageItemViewHolder extends RecyclerView.ViewHolder {
            public final ImageView bottleView;

            public final ImageView highlightImageView;

            public final View progressBar;

            public final FancyPriceView priceView;

            public final TextView ratingView;

            public final IndicatorRatingBar ratingBar;

            public final TextView nonVcPriceView;

            public final TextView reviewsView;

            public final TextView titleView;

            public final TextView yearView;

            public VintageItemViewHolder(View itemView) {
                super(itemView);
                this.progressBar = itemView.findViewById(R.id.progress_bar_start_vintage);
                this.titleView = (TextView) itemView.findViewById(com.facebook.R.id.title);
                this.yearView = (TextView) itemView.findViewById(R.id.year);
                this.ratingView = (TextView) itemView.findViewById(R.id.rating);
                this.priceView = (FancyPriceView) itemView.findViewById(R.id.vc_price);
                this.nonVcPriceView = (TextView) itemView.findViewById(R.id.non_vc_price);
                this.reviewsView = (TextView) itemView.findViewById(R.id.reviews);
                this.ratingBar = (IndicatorRatingBar) itemView.findViewById(R.id.indicator_rating_bar);
                this.bottleView = (ImageView) itemView.findViewById(R.id.bottle);
                this.highlightImageView = (ImageView) itemView.findViewById(R.id.highlight_type_image);
            }
        }
    }
}
