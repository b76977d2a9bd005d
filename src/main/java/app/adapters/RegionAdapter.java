/*
 * Adapter for a region browser with three row kinds: a country header, a region that can list its
 * sub-regions, and a rated region without that link. Items live in two parallel lists, sourceItems
 * and items, and items is what the RecyclerView shows. replaceItems and removeItems edit both
 * lists together. Stable ids come from each region's wineId, and DiffUtil matches rows on that
 * same id. When attached, the adapter installs two decorations, including the header overlay that
 * reads items back through getItem.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks3.SearchFilter.SearchSelection;
import codes.FieldTypeCodes;
import app.listeners.ClickActionHandler;
import app.listeners.ClickHandler;
import app.reviews.DispatchClickListener;

public final class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COUNTRY = 0;
    private static final int TYPE_SUB_REGION = 1;
    private static final int TYPE_REGION = 2;

    /**
     * Holds the initial selection, indexed by each selection's sourceId; a repeated sourceId keeps
     * the later entry.
     */
    public final HashMap<Object, SearchSelection> itemsByKey = new HashMap<>();

    public final ArrayList<RegionItem> sourceItems = new ArrayList<>(100);
    public ArrayList<RegionItem> items = new ArrayList<>(100);
    public RecyclerView recyclerView;
    public final SnapToStartSmoothScroller smoothScroller;

    public RegionAdapter(Context context, ArrayList<SearchSelection> initialSelection) {
        // Index the initial selection by its key
        for (SearchSelection key : initialSelection) {
            itemsByKey.put(key.sourceId, key);
        }

        // Stable ids come from wineId in getItemId, so each wineId must be unique among the shown
        // items.
        setHasStableIds(true);
        smoothScroller = new SnapToStartSmoothScroller(context);
    }

    public static void bindCountry(Context context, RegionItem item, TextView name, TextView bottom) {
        // The country name is inserted into an HTML-formatted string, and the country's flag is
        // drawn at the start of the text.
        name.setText(Html.fromHtml(context.getString(R.string.regions_in_x, item.region.name)));

        Drawable drawable = ViewUtils.getCountryFlagDrawable(context, item.region.sourceName);
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        bottom.setText(context.getString(R.string._count, item.count));
    }

    /**
     * Used by both region row kinds; passing a null subRegions view skips the sub-region link, as
     * the plain region row does.
     */
    public static void bindRegion(Context context, RegionItem item, TextView name, TextView subRegions, TextView ratings, TextView notRated, Chip rating) {
        if (subRegions != null) {
            // The link appears only for a positive count, with plural wording; for example, a
            // count of 3 selects the plural form and inserts 3.
            if (item.count > 0) {
                subRegions.setVisibility(View.VISIBLE);
                subRegions.setText(context.getResources().getQuantityString(R.plurals.show_x_subregions, item.count, item.count));
            } else {
                subRegions.setVisibility(View.GONE);
            }
        }

        // A region with ratings shows the rating count and the average-rating chip. A region with
        // none shows only the not-rated label.
        if (item.region.ratingsCount > 0) {
            ratings.setText(context.getResources().getQuantityString(R.plurals.x_ratings, item.region.ratingsCount, item.region.ratingsCount));
            ratings.setVisibility(View.VISIBLE);
            notRated.setVisibility(View.GONE);
            rating.setText(TextUtils.getRatingString(item.region.rating));
            rating.setVisibility(View.VISIBLE);
        } else {
            ratings.setVisibility(View.GONE);
            notRated.setVisibility(View.VISIBLE);
            rating.setVisibility(View.GONE);
        }

        name.setText(item.region.name);
    }

    /**
     * Compares two item lists for DiffUtil. Rows are the same when their wineIds match.
     */
    public static final class RegionDiffCallback extends DiffUtil.Callback {
        public final List<RegionItem> newItems;
        public final List<RegionItem> oldItems;

        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            // No payload, so changed rows get a full rebind.
            return null;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // RegionItem declares no equals, so only the same instance counts as unchanged
            // contents; a rebuilt item with the same wineId is reported as changed.
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).region.wineId == newItems.get(newPosition).region.wineId;
        }

        public RegionDiffCallback(ArrayList<RegionItem> newData, ArrayList<RegionItem> oldData) {
            this.newItems = newData;
            this.oldItems = oldData;
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }
    }

    @Override
    public synchronized long getItemId(int position) {
        return getItem(position).region.wineId;
    }

    @Override
    public int getItemViewType(int position) {
        // FieldTypeCodes.ordinal maps the item type to 0, 1 or 2. Any other result falls through
        // default to the country row kind.
        switch (FieldTypeCodes.ordinal(getItem(position).type)) {
            default:
            case 0:
                return TYPE_COUNTRY;
            case 1:
                return TYPE_SUB_REGION;
            case 2:
                return TYPE_REGION;
        }
    }

    public synchronized RegionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    /**
     * Removes the count entries that follow position, keeping the item at position itself, and
     * does so in both lists. For example, position 2 and count 3 drop what were indexes 3, 4 and
     * 5. No change notification is sent here.
     */
    public void removeItems(int position, int count) {
        for (int removed = 0; removed < count; removed++) {
            sourceItems.remove(position + 1);
            items.remove(position + 1);
        }
    }

    /**
     * Both lists get the same entries. No notification is sent, so the RecyclerView sees the new
     * data only once the caller notifies it or dispatches a diff.
     */
    public synchronized void replaceItems(List<RegionItem> newItems) {
        this.sourceItems.clear();
        this.items.clear();
        this.sourceItems.addAll(newItems);
        this.items.addAll(newItems);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The header decoration casts the attached RecyclerView's adapter back to RegionAdapter.
        this.recyclerView = recyclerView;
        this.recyclerView.addItemDecoration(new StickyHeaderDecoration());
        this.recyclerView.addItemDecoration(new RegionHeaderDecoration());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegionItem item = getItem(position);

        switch (holder.getItemViewType()) {
            case TYPE_COUNTRY:
                RegionHolder countryHolder = (RegionHolder) holder;
                bindCountry(holder.itemView.getContext(), item, countryHolder.regionsIn, countryHolder.count);
                break;
            case TYPE_SUB_REGION:
                SubRegionHolder regionHolder = (SubRegionHolder) holder;
                bindRegion(holder.itemView.getContext(), item, regionHolder.nameView, regionHolder.subRegionsView, regionHolder.ratingsView, regionHolder.notRatedView, regionHolder.avgRating);
                break;
            case TYPE_REGION:
                RegionRatingHolder subRegionHolder = (RegionRatingHolder) holder;
                bindRegion(holder.itemView.getContext(), item, subRegionHolder.nameView, null, subRegionHolder.ratingsView, subRegionHolder.notRatedView, subRegionHolder.avgRating);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Unknown view types fall back to the country layout, matching getItemViewType's
            // default.
            default:
            case TYPE_COUNTRY:
                viewHolder = new RegionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
                viewHolder.itemView.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(24, this, viewHolder));
                break;
            case TYPE_SUB_REGION:
                // Sub-region rows and plain region rows share one layout; only sub-region rows
                // also get a listener on the sub-regions link.
                viewHolder = new SubRegionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
                viewHolder.itemView.setOnClickListener(new DispatchClickListener(5, this, viewHolder, parent));
                ((SubRegionHolder) viewHolder).subRegionsView.setOnClickListener(new ClickHandler(6, this, viewHolder, parent));
                break;
            case TYPE_REGION:
                viewHolder = new RegionRatingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
                viewHolder.itemView.setOnClickListener(new ClickActionHandler(5, this, viewHolder, parent));
                break;
        }
        return viewHolder;
    }

    public static final class RegionHolder extends RecyclerView.ViewHolder {
        public TextView regionsIn;
        public TextView count;

        public RegionHolder(View itemView) {
            super(itemView);
            regionsIn = itemView.findViewById(R.id.regions_in);
            count = itemView.findViewById(R.id.count);
        }
    }

    public static final class SubRegionHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public Chip avgRating;
        public TextView ratingsView;
        public TextView notRatedView;
        public TextView subRegionsView;

        public SubRegionHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            avgRating = itemView.findViewById(R.id.avg_rating);
            ratingsView = itemView.findViewById(R.id.ratings);
            notRatedView = itemView.findViewById(R.id.not_yet_rated);
            subRegionsView = itemView.findViewById(R.id.sub_regions);
        }
    }

    public static final class RegionRatingHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public Chip avgRating;
        public TextView ratingsView;
        public TextView notRatedView;

        public RegionRatingHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            avgRating = itemView.findViewById(R.id.avg_rating);
            ratingsView = itemView.findViewById(R.id.ratings);
            notRatedView = itemView.findViewById(R.id.not_yet_rated);
        }
    }

    /**
     * One row in the region list. parent links a region back to its enclosing item, whose name the
     * header decoration shows. count is the number shown in the country row or in the sub-region
     * link.
     */
    public static final class RegionItem {
        public final int type;
        public final RegionItem parent;
        public final int count;
        public SearchSelection region;
        public int selectedCount;

        public RegionItem(int type, RegionItem parent, int count, SearchSelection region) {
            this.type = type;
            this.parent = parent;
            this.count = count;
            this.region = region;
        }
    }
}
