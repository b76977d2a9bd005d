/*
 * Binds saved searches to history rows. Each row may get a date header, then wine types and price
 * and rating drawn by GarvoDexFragment helpers, then one block per filter; each block is hidden
 * first and shown only when the search uses that filter. An "other filters" area appears when any
 * counted block is visible. Names for style, region, food, grape, country and bottle size ids come
 * from lookup maps read through the listener after a cast to RecentSearchesActivity. Taps go to a
 * RecentSearchClickListener attached once per holder.
 */
package app.adapter;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.views.TextUtils;
import com.soltator.garvodex.R;
import com.soltator.garvodex.activities.RecentSearchesActivity;
import com.soltator.garvodex.fragments.GarvoDexFragment;

import app.util2.ExploreFilters;

import app.search3.FilterBuilder;

import app.locale2.LocaleProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RecentSearchesAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Scratch list reused by every bind that has advanced filters; it is cleared before being
     * filled, so labels never carry over from another row.
     */
    public final ArrayList<String> flavorLabels = new ArrayList<>(4);
    public List<GarvoDexSearch> searches;
    public SearchItemListener listener;

    /**
     * Both activity arguments are typed RecentSearchesActivity. The first becomes the listener
     * whose name maps binding reads after a cast; the second is the activity used for taste labels
     * and for opening searches.
     */
    public RecentSearchesAdapter(List list, RecentSearchesActivity recentSearchesActivity, RecentSearchesActivity recentSearchesActivity2) {
        this.searches = list;
        this.listener = recentSearchesActivity;
        this.activity = recentSearchesActivity2;
    }

    @Override
    public final int getItemCount() {
        // The searches list must not be null, since its size is read directly.
        return this.searches.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) viewHolder;
        GarvoDexSearch garvoDexSearch = this.searches.get(i);
        TextView textView = searchHistoryViewHolder.monthDate;
        // The date header is hidden first, because recycled views may still show it.
        textView.setVisibility(View.GONE);
        GarvoDexSearch garvoDexSearch2 = null;
        // The first row always shows its date. A later row shows it only when its calendar day
        // (yyyy-MM-dd) differs from the previous row's, so only adjacent searches from the same
        // day share one header.
        if (i > 0) {
            garvoDexSearch2 = this.searches.get(i - 1);
        }
        Date created_at = this.searches.get(i).getCreated_at();
        if (garvoDexSearch2 == null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TextUtils.getTime(created_at, LocaleProvider.getInstance().getLocale(), textView.getContext()));
        } else if (!DateFormat.format("yyyy-MM-dd", garvoDexSearch2.getCreated_at()).toString().equals(DateFormat.format("yyyy-MM-dd", created_at).toString())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TextUtils.getTime(created_at, LocaleProvider.getInstance().getLocale(), textView.getContext()));
        }
        TextView textView2 = searchHistoryViewHolder.wineTypes;
        GarvoDexFragment.bindWineTypes(searchHistoryViewHolder.itemView, textView2, garvoDexSearch);
        GarvoDexFragment.bindPriceRangeAndRating(searchHistoryViewHolder.priceRangeAndRating, garvoDexSearch, garvoDexSearch.getCurrency());
        View view = searchHistoryViewHolder.styleContainer;
        TextView textView3 = searchHistoryViewHolder.styleText;
        view.setVisibility(View.GONE);
        ArrayList<Long> wine_style_ids = garvoDexSearch.getWine_style_ids();
        if (wine_style_ids != null && !wine_style_ids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Each id is replaced by its name, or by an empty string when the map is null or lacks
            // the id, and a separator follows every id either way. Example: ids 5 and 9 with only
            // 9 known build ", N9, " and show ", N9" after trimming.
            for (Long l : wine_style_ids) {
                sb.append(((RecentSearchesActivity) this.listener).wineStyleNames == null || !((RecentSearchesActivity) this.listener).wineStyleNames.containsKey(l) ? "" : ((RecentSearchesActivity) this.listener).wineStyleNames.get(l));
                sb.append(", ");
            }
            String sb2 = sb.toString();
            // Drops the trailing ", "; the id list is non-empty here, so the string always has at
            // least those two characters.
            textView3.setText(sb2.substring(0, sb2.length() - 2));
            view.setVisibility(View.VISIBLE);
        }
        View view2 = searchHistoryViewHolder.regionContainer;
        TextView textView4 = searchHistoryViewHolder.regionText;
        view2.setVisibility(View.GONE);
        ArrayList<Long> region_ids = garvoDexSearch.getRegion_ids();
        if (region_ids != null && !region_ids.isEmpty()) {
            StringBuilder sb3 = new StringBuilder();
            for (Long l2 : region_ids) {
                sb3.append(((RecentSearchesActivity) this.listener).regionNames == null || !((RecentSearchesActivity) this.listener).regionNames.containsKey(l2) ? "" : ((RecentSearchesActivity) this.listener).regionNames.get(l2));
                sb3.append(", ");
            }
            String sb4 = sb3.toString();
            textView4.setText(sb4.substring(0, sb4.length() - 2));
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = searchHistoryViewHolder.foodPairingContainer;
        TextView textView5 = searchHistoryViewHolder.foodPairingText;
        view3.setVisibility(View.GONE);
        ArrayList<Long> food_pairing_ids = garvoDexSearch.getFood_pairing_ids();
        if (!(food_pairing_ids == null || food_pairing_ids.isEmpty())) {
            StringBuilder sb5 = new StringBuilder();
            for (Long l3 : food_pairing_ids) {
                sb5.append(((RecentSearchesActivity) this.listener).foodNames == null || !((RecentSearchesActivity) this.listener).foodNames.containsKey(l3) ? "" : ((RecentSearchesActivity) this.listener).foodNames.get(l3));
                sb5.append(", ");
            }
            String sb6 = sb5.toString();
            textView5.setText(sb6.substring(0, sb6.length() - 2));
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = searchHistoryViewHolder.grapesContainer;
        TextView textView6 = searchHistoryViewHolder.grapesText;
        view4.setVisibility(View.GONE);
        ArrayList<Long> grape_ids = garvoDexSearch.getGrape_ids();
        if (!(grape_ids == null || grape_ids.isEmpty())) {
            StringBuilder sb7 = new StringBuilder();
            for (Long l4 : grape_ids) {
                sb7.append(((RecentSearchesActivity) this.listener).grapeNames == null || !((RecentSearchesActivity) this.listener).grapeNames.containsKey(l4) ? "" : ((RecentSearchesActivity) this.listener).grapeNames.get(l4));
                sb7.append(", ");
            }
            String sb8 = sb7.toString();
            textView6.setText(sb8.substring(0, sb8.length() - 2));
            view4.setVisibility(View.VISIBLE);
        }
        View view5 = searchHistoryViewHolder.countryContainer;
        TextView textView7 = searchHistoryViewHolder.countryText;
        view5.setVisibility(View.GONE);
        ArrayList<String> country_codes = garvoDexSearch.getCountry_codes();
        if (!(country_codes == null || country_codes.isEmpty())) {
            StringBuilder sb9 = new StringBuilder();
            for (String next : country_codes) {
                sb9.append(((RecentSearchesActivity) this.listener).countryNames == null || !((RecentSearchesActivity) this.listener).countryNames.containsKey(next) ? "" : ((RecentSearchesActivity) this.listener).countryNames.get(next));
                sb9.append(", ");
            }
            String sb10 = sb9.toString();
            textView7.setText(sb10.substring(0, sb10.length() - 2));
            view5.setVisibility(View.VISIBLE);
        }
        View view6 = searchHistoryViewHolder.vintageContainer;
        TextView textView8 = searchHistoryViewHolder.vintageText;
        view6.setVisibility(View.GONE);
        ArrayList<Integer> wine_years = garvoDexSearch.getWine_years();
        if (wine_years != null && !wine_years.isEmpty()) {
            StringBuilder sb11 = new StringBuilder();
            for (Integer next2 : wine_years) {
                // Vintages are shown as plain numbers, with no name lookup.
                sb11.append(next2.toString());
                sb11.append(", ");
            }
            String sb12 = sb11.toString();
            textView8.setText(sb12.substring(0, sb12.length() - 2));
            view6.setVisibility(View.VISIBLE);
        }
        View view7 = searchHistoryViewHolder.wsaContainer;
        TextView textView9 = searchHistoryViewHolder.wsaText;
        view7.setVisibility(View.GONE);
        Boolean wsa = garvoDexSearch.getWsa();
        Integer wsa_year = garvoDexSearch.getWsa_year();
        if (Boolean.TRUE.equals(wsa)) {
            // The block shows whenever the flag is true; a missing year leaves its text empty.
            textView9.setText(wsa_year != null ? String.valueOf(wsa_year) : null);
            view7.setVisibility(View.VISIBLE);
        }
        View view8 = searchHistoryViewHolder.naturalContainer;
        view8.setVisibility(View.GONE);
        // This block has no text, only visibility, and it is not counted toward the other-filters
        // area.
        if (Boolean.TRUE.equals(garvoDexSearch.getNatural())) {
            view8.setVisibility(View.VISIBLE);
        }
        View view9 = searchHistoryViewHolder.bottleSizeContainer;
        TextView textView10 = searchHistoryViewHolder.bottleSizeText;
        view9.setVisibility(View.GONE);
        ArrayList<Long> bottle_size_ids = garvoDexSearch.getBottle_size_ids();
        if (bottle_size_ids != null && !bottle_size_ids.isEmpty()) {
            StringBuilder sb13 = new StringBuilder();
            for (Long l5 : bottle_size_ids) {
                sb13.append(((RecentSearchesActivity) this.listener).volumeNames == null || !((RecentSearchesActivity) this.listener).volumeNames.containsKey(l5) ? "" : ((RecentSearchesActivity) this.listener).volumeNames.get(l5));
                sb13.append(", ");
            }
            String sb14 = sb13.toString();
            textView10.setText(sb14.substring(0, sb14.length() - 2));
            view9.setVisibility(View.VISIBLE);
        }
        // Labels follow a fixed order (acidity, weight, tannin, sweetness, effervescence), one for
        // each value that is set. Example: only acidity and tannin set gives "acidity label,
        // tannin label".
        if (ExploreFilters.hasAdvancedFilters(garvoDexSearch)) {
            this.flavorLabels.clear();
            searchHistoryViewHolder.tasteContainer.setVisibility(View.VISIBLE);
            if (garvoDexSearch.getAcidity() != null) {
                this.flavorLabels.add(FilterBuilder.getAcidityLabel(this.activity));
            }
            if (garvoDexSearch.getIntensity() != null) {
                this.flavorLabels.add(FilterBuilder.getWeightLabel(this.activity));
            }
            if (garvoDexSearch.getTannin() != null) {
                this.flavorLabels.add(FilterBuilder.getTanninLabel(this.activity));
            }
            if (garvoDexSearch.getSweetness() != null) {
                this.flavorLabels.add(FilterBuilder.getSweetnessLabel(this.activity));
            }
            if (garvoDexSearch.getFizziness() != null) {
                this.flavorLabels.add(FilterBuilder.getEffervescenceLabel(this.activity));
            }
            searchHistoryViewHolder.tasteText.setText(android.text.TextUtils.join(", ", this.flavorLabels));
        } else {
            searchHistoryViewHolder.tasteContainer.setVisibility(View.GONE);
        }
        // The "other filters" area shows only when at least one detail block is visible;
        // the natural block is not counted.
        if (searchHistoryViewHolder.styleContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.regionContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.foodPairingContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.grapesContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.countryContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.vintageContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.wsaContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.tasteContainer.getVisibility() == View.VISIBLE || searchHistoryViewHolder.bottleSizeContainer.getVisibility() == View.VISIBLE) {
            searchHistoryViewHolder.otherFilters.setVisibility(View.VISIBLE);
        } else {
            searchHistoryViewHolder.otherFilters.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SearchHistoryViewHolder searchHistoryViewHolder = new SearchHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_history_row, viewGroup, false));
        // Attached once per holder rather than on each bind, because the listener reads the row's
        // position at click time.
        searchHistoryViewHolder.itemView.setOnClickListener(new RecentSearchClickListener(this, searchHistoryViewHolder));
        return searchHistoryViewHolder;
    }

    /**
     * Has no methods, so binding casts the listener to RecentSearchesActivity to reach its name
     * maps. Any other implementation would fail that cast once a search with style, region, food,
     * grape, country or bottle size ids is bound.
     */
    public interface SearchItemListener {
    }

    /**
     * Looks up every view of a history row once, when the holder is created, so binds only set
     * text and visibility.
     */
    public static final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView bottleSizeText;
        public final View bottleSizeContainer;
        public final TextView countryText;
        public final View countryContainer;
        public final TextView foodPairingText;
        public final View foodPairingContainer;
        public final TextView grapesText;
        public final View grapesContainer;
        public final TextView monthDate;
        public final View naturalContainer;
        public final View otherFilters;
        public final TextView priceRangeAndRating;
        public final View regionContainer;
        public final TextView regionText;
        public final TextView styleText;
        public final View styleContainer;
        public final View tasteContainer;
        public final TextView tasteText;
        public final TextView vintageText;
        public final View vintageContainer;
        public final TextView wineTypes;
        public final TextView wsaText;
        public final View wsaContainer;

        public SearchHistoryViewHolder(View view) {
            super(view);
            this.monthDate = (TextView) view.findViewById(R.id.month_date);
            this.wineTypes = (TextView) view.findViewById(R.id.wine_types);
            this.priceRangeAndRating = (TextView) view.findViewById(R.id.price_range_and_rating);
            this.otherFilters = view.findViewById(R.id.other_filters);
            this.styleContainer = view.findViewById(R.id.style_container);
            this.styleText = (TextView) view.findViewById(R.id.style);
            this.regionContainer = view.findViewById(R.id.region_container);
            this.regionText = (TextView) view.findViewById(R.id.region);
            this.foodPairingContainer = view.findViewById(R.id.food_pairing_container);
            this.foodPairingText = (TextView) view.findViewById(R.id.food_pairing);
            this.grapesContainer = view.findViewById(R.id.grapes_container);
            this.grapesText = (TextView) view.findViewById(R.id.grapes);
            this.countryContainer = view.findViewById(R.id.country_container);
            this.countryText = (TextView) view.findViewById(R.id.country);
            this.vintageContainer = view.findViewById(R.id.vintage_container);
            this.vintageText = (TextView) view.findViewById(R.id.vintage);
            this.wsaContainer = view.findViewById(R.id.wsa_container);
            this.wsaText = (TextView) view.findViewById(R.id.wsa);
            this.naturalContainer = view.findViewById(R.id.natural_container);
            this.tasteContainer = view.findViewById(R.id.taste_container);
            this.tasteText = (TextView) view.findViewById(R.id.taste);
            this.bottleSizeContainer = view.findViewById(R.id.bottle_size_container);
            this.bottleSizeText = (TextView) view.findViewById(R.id.bottle_size);
        }
    }
}
