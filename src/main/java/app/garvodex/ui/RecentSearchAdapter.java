/*
 * Renders one row per saved GarvoDexSearch: its creation date as month and day, then its wine
 * types and its price and rating through static GarvoDexFragment helpers. Below that comes a
 * summary line built from the search's other filters. Style, food and grape ids and country codes
 * are turned into names with greenDAO IN queries, while the WSA, natural and taste filters add
 * labels. The summary stays hidden unless at least one part is present, and tapping a row hands
 * its search to a RecentSearchRowListener.
 */
package app.garvodex.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.garvodex.R;
import com.soltator.garvodex.fragments.GarvoDexFragment;

import adapter.DataBinder;
import app.core.DatabaseHelper;
import app.adapter.FilterSectionAdapter;
import app.adapter.RecentSearchCallback;
import app.search3.FilterBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row per saved GarvoDexSearch, showing its date, types, price and rating, and a comma
 * list of its other filters.
 */
public final class RecentSearchAdapter extends DataBinder {
    /**
     * The activity passed to the constructor; used to fetch the taste-filter labels.
     */
    public Context context;
    /**
     * Declared as Callback, but bind casts it to RecentSearchCallback, whose adapter and activity
     * supply the WSA and natural labels.
     */
    public Callback listener;
    /**
     * Raw list of searches that callers fill; bind casts each element to GarvoDexSearch.
     */
    public ArrayList searches = new ArrayList();

    public interface Callback {
    }

    /**
     * Joins entries with ", " and adds the separator only when the builder already holds text. For
     * example, starting empty, "Merlot" gives "Merlot", and then "Italy" gives "Merlot, Italy".
     */
    public static void appendSeparated(StringBuilder stringBuilder, String stringToAppend) {
        if (stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }
        stringBuilder.append(stringToAppend);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) viewHolder;
        GarvoDexSearch recentSearch = (GarvoDexSearch) this.searches.get(i);

        recentSearchViewHolder.getClass();

        Date createdAt = recentSearch.getCreated_at();
        // "MMM" gives the short month name and "dd" the two-digit day, so the 5th of a month shows
        // as "05".
        recentSearchViewHolder.monthText.setText(DateFormat.format("MMM", createdAt));
        recentSearchViewHolder.dateText.setText(DateFormat.format("dd", createdAt));
        // The search's own currency is used for the price range.
        GarvoDexFragment.bindWineTypes(recentSearchViewHolder.itemView, recentSearchViewHolder.wineTypesText, recentSearch);
        GarvoDexFragment.bindPriceRangeAndRating(recentSearchViewHolder.priceRatingText, recentSearch, recentSearch.getCurrency());

        RecentSearchAdapter recentSearchAdapter = this;
        TextView remainingFiltersTextView = recentSearchViewHolder.remainingFiltersText;

        recentSearchAdapter.getClass();
        // Hidden first because holders are recycled: a row that last showed filters would
        // otherwise keep its old text after being bound to a search with none.
        remainingFiltersTextView.setVisibility(View.GONE);

        // Any of these may be null or empty, and the matching block below is then skipped.
        ArrayList<Long> wineStyleIds = recentSearch.getWine_style_ids();
        ArrayList<Long> foodIds = recentSearch.getFood_pairing_ids();
        ArrayList<Long> grapeIds = recentSearch.getGrape_ids();
        ArrayList<String> countryCodes = recentSearch.getCountry_codes();
        StringBuilder filterTextBuilder = new StringBuilder();

        if (wineStyleIds != null && !wineStyleIds.isEmpty()) {
            ((RecentSearchCallback) recentSearchAdapter.listener).getClass();
            // Loads every WineStyle whose id is in the list with one IN query; an id with no
            // stored row just adds nothing to the result.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
            org.greenrobot.greendao.Property idProperty = WineStyleDao.Properties.Id;
            idProperty.getClass();
            org.greenrobot.greendao.query.WhereCondition idCondition = idProperty.in(wineStyleIds.toArray());
            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder.where(idCondition, moreConditions);
            List<WineStyle> wineStyles = queryBuilder.list();

            //wine style text
            String wineStyleText = "";
            // With no matches the text stays empty, and the check below then appends nothing for
            // this group.
            if (wineStyles == null || wineStyles.isEmpty()) {
                wineStyleText = "";
            } else {
                StringBuilder wineStyleTextBuilder = new StringBuilder();
                for (WineStyle wineStyle : wineStyles) {
                    wineStyleTextBuilder.append(wineStyle.getName()).append(", ");
                }
                wineStyleText = wineStyleTextBuilder.toString();
                // Drops the trailing ", " left by the loop, so "Rioja, Barolo, " becomes "Rioja,
                // Barolo". This branch runs only with at least one name, so the string always has
                // at least two characters to cut.
                wineStyleText = wineStyleText.substring(0, wineStyleText.length() - 2);
            }
            // An empty result adds no entry, so no separator is doubled.
            if (!wineStyleText.isEmpty()) {
                // The whole style group is appended as one entry, so the commas inside it look the
                // same as the separators between groups.
                appendSeparated(filterTextBuilder, wineStyleText);
            }
        }

        //appended food text
        if (foodIds != null && !foodIds.isEmpty()) {
            ((RecentSearchCallback) recentSearchAdapter.listener).getClass();
            // Same query-and-join steps as for styles, against the food table.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getFoodDao2().queryBuilder();
            org.greenrobot.greendao.Property idProperty = FoodDao.Properties.Id;
            idProperty.getClass();
            org.greenrobot.greendao.query.WhereCondition idCondition = idProperty.in(foodIds.toArray());
            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder.where(idCondition, moreConditions);
            List<Food> foods = queryBuilder.list();

            //food text
            String foodText = "";
            if (foods == null || foods.isEmpty()) {
                foodText = "";
            } else {
                StringBuilder foodTextBuilder = new StringBuilder();
                for (Food food : foods) {
                    foodTextBuilder.append(food.getName()).append(", ");
                }
                foodText = foodTextBuilder.toString();
                // One food named "Beef" gives "Beef, " after the loop and "Beef" after the cut.
                foodText = foodText.substring(0, foodText.length() - 2);
            }
            if (!foodText.isEmpty()) {
                appendSeparated(filterTextBuilder, foodText);
            }
        }

        if (grapeIds != null && !grapeIds.isEmpty()) {
            ((RecentSearchCallback) recentSearchAdapter.listener).getClass();
            // Same steps again, against the grape table.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
            org.greenrobot.greendao.Property idProperty = GrapeDao.Properties.Id;
            idProperty.getClass();
            org.greenrobot.greendao.query.WhereCondition idCondition = idProperty.in(grapeIds.toArray());
            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder.where(idCondition, moreConditions);
            List<Grape> grapes = queryBuilder.list();

            //grape text
            String grapeText = "";
            if (grapes == null || grapes.isEmpty()) {
                grapeText = "";
            } else {
                StringBuilder grapeTextBuilder = new StringBuilder();
                for (Grape grape : grapes) {
                    grapeTextBuilder.append(grape.getName()).append(", ");
                }
                grapeText = grapeTextBuilder.toString();
                grapeText = grapeText.substring(0, grapeText.length() - 2);
            }
            if (!grapeText.isEmpty()) {
                appendSeparated(filterTextBuilder, grapeText);
            }
        }

        //Country filters
        if (countryCodes != null && !countryCodes.isEmpty()) {
            ((RecentSearchCallback) recentSearchAdapter.listener).getClass();
            // Countries are matched on their code column rather than an id, since the search
            // stores country codes.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getCountryDao2().queryBuilder();
            org.greenrobot.greendao.Property codeProperty = CountryDao.Properties.Code;
            codeProperty.getClass();
            org.greenrobot.greendao.query.WhereCondition codeCondition = codeProperty.in(countryCodes.toArray());
            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder.where(codeCondition, moreConditions);
            List<Country> countries = queryBuilder.list();

            //country text
            String countryText = "";
            if (countries == null || countries.isEmpty()) {
                countryText = "";
            } else {
                StringBuilder countryTextBuilder = new StringBuilder();
                for (Country country : countries) {
                    countryTextBuilder.append(country.getName()).append(", ");
                }
                countryText = countryTextBuilder.toString();
                // Same trailing-separator cut as the other groups.
                countryText = countryText.substring(0, countryText.length() - 2);
            }
            if (!countryText.isEmpty()) {
                appendSeparated(filterTextBuilder, countryText);
            }
        }

        //Wsa filters
        if (Boolean.TRUE.equals(recentSearch.getWsa())) {
            // Reached only when WSA is exactly TRUE; null and FALSE both skip this entry.
            Integer wsaYear = recentSearch.getWsa_year();
            // The string comes through the listener's activity, so the listener must be a
            // RecentSearchCallback with an adapter and activity set.
            RecentSearchCallback handler = (RecentSearchCallback) recentSearchAdapter.listener;

            // Builds the WSA label followed by a space and the year when a year is set, or the
            // label alone when it is not.
            String wsaText = "" + handler.adapter.activity.getString(R.string.filter_wsa) + ((wsaYear != null) ? (" " + wsaYear) : "");
            appendSeparated(filterTextBuilder, wsaText);
        }

        //naturalWine filters
        if(Boolean.TRUE.equals(recentSearch.getNatural())) {
            // Uses the same listener path as the WSA entry, so the same RecentSearchCallback
            // requirement holds.
            String naturalText = ((RecentSearchCallback) recentSearchAdapter.listener).adapter.activity.getString(R.string.filter_natural);
            appendSeparated(filterTextBuilder,  naturalText);
        }

        // Each taste filter only checks that a value is present. FilterBuilder builds the label
        // from the context alone, and the five checks append in a fixed order: acidity, weight,
        // tannin, sweetness, then effervescence.
        if (recentSearch.getAcidity() != null) { 
            appendSeparated(filterTextBuilder, FilterBuilder.getAcidityLabel(recentSearchAdapter.context));
        }
        if (recentSearch.getIntensity() != null) { 
            appendSeparated(filterTextBuilder, FilterBuilder.getWeightLabel(recentSearchAdapter.context));
        }
        if (recentSearch.getTannin() != null) { 
            appendSeparated(filterTextBuilder, FilterBuilder.getTanninLabel(recentSearchAdapter.context));
        }
        if (recentSearch.getSweetness() != null) { 
            appendSeparated(filterTextBuilder, FilterBuilder.getSweetnessLabel(recentSearchAdapter.context));
        }
        if (recentSearch.getFizziness() != null) { 
            appendSeparated(filterTextBuilder, FilterBuilder.getEffervescenceLabel(recentSearchAdapter.context));
        }


        // For example, style "Rioja" and food "Beef" with the natural flag set give "Rioja, Beef,
        // " followed by the natural label.
        String filterText = filterTextBuilder.toString();
        // Shown only when at least one entry was appended; otherwise the view stays GONE from the
        // reset above.
        if (filterText.length() > 0) {
            remainingFiltersTextView.setVisibility(View.VISIBLE);
            remainingFiltersTextView.setText(filterText);
        }

        // A new listener per bind ties the click to the search this row now shows.
        recentSearchViewHolder.itemView.setOnClickListener(new RecentSearchRowListener(recentSearchViewHolder, recentSearch));
    }

    @Override
    public final int getCount() {
        ArrayList searchList = this.searches;
        // A null list counts as zero rows.
        if (searchList != null) {
            return searchList.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new RecentSearchViewHolder(viewGroup);
    }

    /**
     * The listener must be a RecentSearchCallback, since bind casts it back to that type.
     */
    public RecentSearchAdapter(FilterSectionAdapter sectionAdapter, FragmentActivity fragmentActivity, RecentSearchCallback recentSearchListener) {
        super(sectionAdapter);
        this.context = fragmentActivity;
        this.listener = recentSearchListener;
    }

    /**
     * Inner class; each view is looked up once at creation and reused on every bind.
     */
    public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView monthText;
        public TextView priceRatingText;
        public TextView remainingFiltersText;
        public TextView wineTypesText;

        public RecentSearchViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wine_explorer_recent_search_basic, viewGroup, false));
            this.monthText = (TextView) this.itemView.findViewById(R.id.month);
            this.dateText = (TextView) this.itemView.findViewById(R.id.date);
            this.wineTypesText = (TextView) this.itemView.findViewById(R.id.wine_types);
            this.priceRatingText = (TextView) this.itemView.findViewById(R.id.price_range_and_rating);
            this.remainingFiltersText = (TextView) this.itemView.findViewById(R.id.remaining_filters);
        }
    }
}
