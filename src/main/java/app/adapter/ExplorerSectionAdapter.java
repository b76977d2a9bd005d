/*
 * Builds a sectioned list of wine styles grouped by country: a header row per country, then style
 * rows, and a "show all" row when an uncollapsed country has more than three styles. The
 * constructor loads styles, user styles and countries from the database, groups the styles by
 * country code and registers one binder per SectionType. visibleStylesByCountry starts empty and
 * is filled only by applyNameFilter, which also fills the binders' lists. getTypeForPosition
 * recomputes the row layout from that same map and collapsedCountries, so the binders' contents
 * must stay in step with both.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;

import adapter.EnumBinderAdapter;

import app.cards.CardType;

import app.core.DatabaseHelper;

import app.garvodex.ui.CountryAdapter;
import app.garvodex.ui.EventStore;
import app.garvodex.ui.FilterAdapter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExplorerSectionAdapter extends EnumBinderAdapter {

    public static final int INITIAL_INDEX = 0;


    /**
     * getTypeForViewType picks a constant by its index in values(), so reordering these constants
     * changes which binder each view type reaches.
     */
    public enum SectionType {

        HEADER, WINE_STYLE_SELECTION, SHOW_ALL,
    }

    /**
     * The "show all" rows' listener: hands the section adapter to the row that expands its
     * country.
     */
    public interface ExplorerSectionListener extends FilterAdapter.FilterListener {
        ExplorerSectionAdapter getAdapter();
    }

    /**
     * Each binder is registered under its own SectionType in the constructor; applyNameFilter
     * clears and refills their lists.
     */
    public CountryAdapter headerAdapter;
    public EventStore wineStyleSelectionAdapter;
    public FilterAdapter showAllAdapter;

    public List<WineStyle> wineStyles;
    public List<UserWineStyle> userWineStyles;
    /**
     * Only country codes present here get a header; applyNameFilter drops style groups whose code
     * has no entry.
     */
    public HashMap<String, Country> countriesByCode;
    public List<Country> countries;
    /**
     * Keyed by style id, so a later user style with the same style id replaces an earlier one.
     */
    public HashMap<Long, UserWineStyle> userWineStylesById = new HashMap<>();

    // Countries whose styles are all shown, without a "show all" row
    public HashSet collapsedCountries;
    // This keeps track of which styles are showing
    public LinkedHashMap<String, ArrayList<WineStyle>> visibleStylesByCountry;
    // This map has all styles by country
    public LinkedHashMap<String, ArrayList<WineStyle>> stylesByCountry;

    public ExplorerSectionAdapter(FragmentActivity activity, ArrayList<Long> wineStyleIds, ArrayList<String> countries, ArrayList<WineType> wineTypes, boolean nonAlcoholic) {

        QueryBuilder<WineStyle> qbWineStyles = DatabaseHelper.getWineStyleDao2().queryBuilder();
        // Sorting by country keeps each country's styles together, and because stylesByCountry is
        // a LinkedHashMap the country groups keep this order through the filter and the row
        // layout.
        qbWineStyles.orderAsc(WineStyleDao.Properties.Country);
        wineStyles = qbWineStyles.list();

        // User Wine Styles
        userWineStyles = DatabaseHelper.getUserWineStyleDao2().queryBuilder().list();
        if (userWineStyles != null) {
            for (UserWineStyle uws : userWineStyles) {
                userWineStylesById.put(uws.getStyle_id(), uws);
            }
        }

        // Countries
        countriesByCode = new HashMap<>();
        this.countries = DatabaseHelper.getCountryDao2().queryBuilder().list();
        if (this.countries != null) {
            for (Country uc : this.countries) {
                countriesByCode.put(uc.getCode(), uc);
            }
        }

        collapsedCountries = new HashSet<>();
        visibleStylesByCountry = new LinkedHashMap<>();
        stylesByCountry = new LinkedHashMap<>();

        long time1 = System.currentTimeMillis();

        if (wineStyles != null && !wineStyles.isEmpty()) {
            for (WineStyle ws : wineStyles) {

                String countryCode = ws.getCountry();

                // Creates the group the first time a country code appears, so each code maps to
                // one list holding its styles in query order.
                if (!stylesByCountry.containsKey(countryCode)) {
                    stylesByCountry.put(countryCode, new ArrayList<>());
                }

                ArrayList<WineStyle> styles = stylesByCountry.get(countryCode);
                styles.add(ws);
            }

        }

        long time2 = System.currentTimeMillis();

        headerAdapter = new CountryAdapter(this);
        registerBinder(SectionType.HEADER, headerAdapter);

        // Reports which cards must move when a style is picked. COUNTRIES is added when the
        // constructor's country list is non-empty and lacks the style's country, and TYPES follows
        // the same rule for the wine type list. Two empty lists give an empty result. The
        // countries used here is the constructor parameter, which shadows the field.
        wineStyleSelectionAdapter = new EventStore(this, new EventStore.EventStoreListener() {
            @Override
            public ArrayList getCardTypes(WineStyle wineStyle) {
                ArrayList<CardType> cardsToMove = new ArrayList<CardType>();
                if (!countries.isEmpty() && !countries.contains(wineStyle.getCountry())) {
                    cardsToMove.add(CardType.COUNTRIES);
                }
                if (!wineTypes.isEmpty() && !wineTypes.contains(wineStyle.getWine_type_id())) {
                    cardsToMove.add(CardType.TYPES);
                }
                return cardsToMove;
            }
        });
        registerBinder(SectionType.WINE_STYLE_SELECTION, wineStyleSelectionAdapter);

        showAllAdapter = new FilterAdapter(this, new ExplorerSectionListener() {
            @Override
            public ExplorerSectionAdapter getAdapter() {
                return ExplorerSectionAdapter.this;
            }
        });
        registerBinder(SectionType.SHOW_ALL, showAllAdapter);
    }



    /**
     * Maps a raw index to a section type, so position must stay below the number of SectionType
     * values.
     */
    @Override
    public final Enum getTypeForViewType(final int position) {
        return ExplorerSectionAdapter.SectionType.values()[position];
    }


    /**
     * Walks the visible countries in order on every call. Example: countries with 5 and 2 styles,
     * neither collapsed, give header 0, styles 1-3, show all 4, then header 5 and styles 6-7. A
     * collapsed country with 5 styles would give header 0 and styles 1-5.
     */
    @Override
    public final Enum getTypeForPosition(final int position) {

        ArrayList<Integer> countryIndex = new ArrayList<>();
        ArrayList<Integer> showAllIndex = new ArrayList<>();

        int index = 0;

        for (Map.Entry<String, ArrayList<WineStyle>> entry : visibleStylesByCountry.entrySet()) {

            countryIndex.add(index);

            if (!collapsedCountries.contains(entry.getKey())) {
                // The first increment lands on the show-all row and the second moves to the next
                // header, which is why the shared increment below is skipped with continue.
                if (entry.getValue().size() > 3) {
                    index += 3;
                    index ++;
                    showAllIndex.add(index);
                    index ++;
                    continue;
                } else {
                    index += entry.getValue().size();
                }
            } else {
                index += entry.getValue().size();
            }

            index ++;
        }

        // Any position that is neither a header nor a show-all row, including one past the last
        // computed row, is treated as a style row.
        if (countryIndex.contains(position)) {
            return ExplorerSectionAdapter.SectionType.HEADER;
        } else if (showAllIndex.contains(position)) {
            return ExplorerSectionAdapter.SectionType.SHOW_ALL;
        } else {
            return ExplorerSectionAdapter.SectionType.WINE_STYLE_SELECTION;
        }

    }




    /**
     * Rebuilds the visible rows for a name query, using a case-insensitive substring test with
     * English lowercasing; a null or empty query keeps every style. Collapsed countries are reset,
     * so after each query every country shows at most three styles plus a "show all" row.
     */
    public final void applyNameFilter(String query) {

        headerAdapter.countries.clear();
        wineStyleSelectionAdapter.itemsByCountry.clear();
        wineStyleSelectionAdapter.allItems.clear();
        showAllAdapter.items.clear();

        collapsedCountries.clear();
        visibleStylesByCountry.clear();
        notifyDataSetChanged();

        for (String c : stylesByCountry.keySet()) {
            visibleStylesByCountry.put(c, new ArrayList<>());
            for (WineStyle ws : stylesByCountry.get(c)) {

                String nameString = ws.getName();

                if (query != null && !query.isEmpty()) {
                    if (nameString.toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                        visibleStylesByCountry.get(c).add(ws);
                    }
                } else {
                    visibleStylesByCountry.get(c).add(ws);
                }


            }
        }

        // Countries with no match or no Country record are collected and removed after the loop,
        // because removing from the map while iterating its entry set would throw
        // ConcurrentModificationException.
        ArrayList<String> countriesToDelete = new ArrayList();
        for (Map.Entry<String, ArrayList<WineStyle>> entry : visibleStylesByCountry.entrySet()) {

            if (countriesByCode.get(entry.getKey()) != null && entry.getValue().size() != 0) {
                headerAdapter.countries.add(countriesByCode.get(entry.getKey()));

                // A country with three or fewer matches gives all of them to the selection binder.
                // One with more gives only its first three and adds its code to the show-all
                // binder, which matches the layout getTypeForPosition computes.
                if (entry.getValue().size() <= 3) {
                    wineStyleSelectionAdapter.itemsByCountry.put(entry.getKey(), entry.getValue());
                    wineStyleSelectionAdapter.allItems.addAll(entry.getValue());
                    wineStyleSelectionAdapter.notifyAllChanged();

                } else {
                    List<WineStyle> subList = entry.getValue().subList(0, 3);
                    wineStyleSelectionAdapter.itemsByCountry.put(entry.getKey(), subList);
                    wineStyleSelectionAdapter.allItems.addAll(subList);
                    wineStyleSelectionAdapter.notifyAllChanged();

                    showAllAdapter.items.add(entry.getKey());
                    showAllAdapter.notifyAllChanged();
                }

            } else {
                countriesToDelete.add(entry.getKey());
            }

        }

        for (String key : countriesToDelete) {
            visibleStylesByCountry.remove(key);
        }

        notifyDataSetChanged();

    }

}
