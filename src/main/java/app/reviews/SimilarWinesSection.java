/*
 * Shows up to two similar wines in a two-column grid, one cheaper with the same rating and one
 * highly rated in the same price range, plus a button that opens the full explore results. All
 * setup happens when the view holder is created, because binding does nothing; the inner adapter
 * reads the start and end vintages from data to decide its items. The show-all path copies the
 * filters in data into intent extras for the results screen.
 */
package app.reviews;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.FancyPriceView;

import java.io.Serializable;
import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.events.VintageSelection;
import app.listeners.ActionClickListener;
import app.ui.StableIdAdapter;
import app.ui.VintageListAdapter;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import soltator.web.app.R;

public final class SimilarWinesSection extends OptionalHeaderAdapter {

    public final BaseActivity activity;
    public VintageSelection data;

    public SimilarWinesSection(StableIdAdapter parent, BaseActivity activity, VintageSelection data) {
        super(parent);
        this.activity = activity;
        this.data = data;
        if(data == null) {
            // With no data the section's header is hidden.
            headerShown = false;
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Each filter becomes an extra only when present and non-empty, so the results screen sees a
     * missing key instead of an empty value.
     */
    public final void showAllSimilarWines() {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SIMILAR_WINES_SHOW_ALL,
                new Serializable[]{"Type", "New similar wines"});
        final Intent intent = new Intent(activity, ExploreResultsActivity.class);
        if (data.wineTypes != null && !data.wineTypes.isEmpty()) {
            intent.putExtra("styles", data.wineTypes);
        }

        if (data.typeIds != null && !data.typeIds.isEmpty()) {
            intent.putExtra("types", data.typeIds);
        }

        if (data.vintageIds != null && !data.vintageIds.isEmpty()) {
            // The vintage ids travel under the "grapes" key, and the rating bounds below under the
            // price keys.
            intent.putExtra("grapes", data.vintageIds);
        }


        if (data.minRating != null) {
            intent.putExtra("price_min", data.minRating);
        }

        if (data.maxRating != null) {
            intent.putExtra("price_max", data.maxRating);
        }

        if (data.maxRating != null) {
            intent.putExtra("price_max", data.maxRating);
        }
        // This flag is always added, whatever filters data holds.
        intent.putExtra("vc_only", true);
        activity.startActivity(intent);
    }


    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_similar_wines, parent, false);
        final SimilarWinesHolder holder = new SimilarWinesHolder(rootView);

        // Nested scrolling is turned off so the inner grid scrolls with the outer list instead of
        // on its own.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Two columns lay the cheaper and highly rated cards side by side.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.recyclerView.setAdapter(new SimilarWinesAdapter());
        holder.moreButton.setOnClickListener(v -> SimilarWinesSection.this.showAllSimilarWines());
        holder.extraSpace.setVisibility(View.GONE);

        int numberOfWines;
        // With both wines present the more button stays and 2 is reported; otherwise the button is
        // hidden, the spacer takes its place, and 1 is reported even if neither wine exists.
        if(data.startVintage != null && data.endVintage != null) {
            numberOfWines = 2;
        } else {
            holder.moreButton.setVisibility(View.GONE);
            holder.extraSpace.setVisibility(View.VISIBLE);
            numberOfWines = 1;
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SIMILAR_WINES_SHOW,
                "Type", "New similar wines", "Number of wines", numberOfWines);

        return holder;
    }

    public static final class SimilarWinesHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View moreButton;
        public final View extraSpace;

        public SimilarWinesHolder(View rootView) {
            super(rootView);
            this.recyclerView = rootView.findViewById(R.id.recycler_view);
            this.moreButton = rootView.findViewById(R.id.more_similar_wines);
            this.extraSpace = rootView.findViewById(R.id.extra_space);
        }
    }

    public final class SimilarWinesAdapter extends RecyclerView.Adapter {
        public final SimilarWinesSection outer = SimilarWinesSection.this;

        /**
         * Holds the start vintage before the end vintage, so index 0 is the cheaper wine whenever
         * it exists.
         */
        public ArrayList<Vintage> vintages = new ArrayList<>(2);

        public SimilarWinesAdapter() {
            Vintage startVintage = data.startVintage;
            if (startVintage != null) {
                vintages.add(startVintage);
            }

            Vintage endVintage = data.endVintage;
            if (endVintage != null) {
                vintages.add(endVintage);
            }
        }

        @Override
        public int getItemCount() {
            // With only the end vintage present the list has one wine, yet two items are reported,
            // the second being the show-all tile; with both present it returns 2, and with only
            // the start it returns 1.
            int itemCount = vintages.size();
            if (itemCount == 1 && data.endVintage != null) {
                return 2;
            }

            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns a layout id as the view type, which onCreateViewHolder inflates directly;
            // position 1 is the show-all tile only in the end-vintage-only case above.
            if (vintages.size() == 1 && position == 1 && data.endVintage != null) {
                return R.layout.buy_similar_wines_show_all;
            }

            return R.layout.buy_similar_wine_item;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
            final String sectionName;
            final WineItemHolder holder = (WineItemHolder) genericHolder;

            // The same test as in getItemViewType, so the show-all tile only gets a click handler
            // and skips the wine binding.
            if (vintages.size() == 1 && position == 1 && data.endVintage != null) {
                holder.itemView.setOnClickListener(v -> showAllSimilarWines());
            } else {
                final Vintage vintage = vintages.get(position);
                // Any wine other than the start vintage gets the highly rated title.
                if (vintage.equals(data.startVintage)) {
                    holder.title.setText(R.string.cheaper_with_the_same_rating);
                    sectionName = "Cheaper";
                } else {
                    holder.title.setText(R.string.highly_rated_in_the_same_price_range);
                    sectionName = "Highly rated";
                }

                // Initialize price views.
                holder.price.setVisibility(View.GONE);

                PriceAvailability pa = vintage.getPriceAvailability();
                if (pa != null && pa.getCurrency() != null) {
                    MarketPrice mp = pa.getMarketPrice();
                    // A price is shown only when a currency is present and the market price type
                    // is one of the allowed types.
                    if (mp != null && PriceAvailabilityHelper.allowedTypes.contains(mp.getType())) {
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setPrice(mp.getAmount(), pa.getCurrency());
                        // The price view gets an action listener of kind 6 holding this adapter
                        // and the vintage.
                        holder.price.setOnClickListener(new ActionClickListener(6, this, vintage));
                    }
                }

                // Bottle image, with the wine type's bottle as placeholder or fallback
                final Uri bottleUri = VintageUtils.getBottleUri(vintage);
                // A wine with no local wine passes a null type id to the bottle lookup.
                final int bottleResourceId = VintageListAdapter.getBottleResId(
                        vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null
                );

                if (bottleUri != null) {
                    // The image is scaled to fit inside the view, with the type's bottle shown
                    // while it loads.
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(bottleUri);
                    request.fit();
                    request.centerInside();
                    request.placeholder(bottleResourceId);
                    request.into(holder.bottle, null);
                } else {
                    holder.bottle.setImageResource(bottleResourceId);
                }

                // Each wine card carries its section name, so the click handler knows whether the
                // cheaper or the highly rated wine was tapped.
                holder.itemView.setOnClickListener(new SimilarWineClickListener(this, sectionName, vintage, holder));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View rootView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new WineItemHolder(rootView);
        }

        public final class WineItemHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final FancyPriceView price;
            public final ImageView bottle;

            public WineItemHolder(View rootView) {
                super(rootView);

                // The title is looked up by an id from com.facebook.R, so both item layouts must
                // use that id for it to be found.
                this.title = rootView.findViewById(com.facebook.R.id.title);
                this.price = rootView.findViewById(R.id.vc_price);
                this.bottle = rootView.findViewById(R.id.bottle);
            }
        }
    }
}
