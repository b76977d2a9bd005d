/*
 * Shows a searchable list of wine regions grouped under their countries, with the user's own
 * region ratings merged in. On start it loads one header row per country with its region count;
 * each keystroke either restores that country list (empty query, animated through DiffUtil) or
 * runs a prefix search that returns country headers each followed by their matching regions. An
 * adapter observer switches between the list and a "no results" message whenever the adapter
 * reports a full change. Tapping a style hands an intent to a delayed task posted on the list
 * view.
 */
package app.browse;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.RegionAdapter;
import app.adapters.RegionAdapter.RegionItem;
import app.adapters.StyleBrowserAdapter;
import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;
import app.listeners.MenuItemClickHandler;
import app.callbacks3.SearchFilter.SearchSelection;
import app.tasks2.BackgroundTask;
import itemdecor.DividerDecoration;

public class RegionSearchActivity extends BaseActivity implements StyleBrowserAdapter.OnStyleSelectedListener
{
    /**
     * Not read anywhere in this class.
     */
    public static final int NO_VALUE = 0;
    public RecyclerView recyclerView;
    public SoltatorSearchView2 searchView;

    public Group noResultsGroup;
    public RegionAdapter regionAdapter;
    public TextView subtitleView;

    /**
     * Supplies the raw SQLite handle used by both region queries; both query paths read its
     * database field directly.
     */
    public DatabaseHelper daoSession;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);

	AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_ACTION,"Action", "See all", "Tab", "Regions");

        searchView = (SoltatorSearchView2) findViewById(R.id.taste_profile_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchView.setQueryHint(getString(R.string.search_regions));
        noResultsGroup = (Group) findViewById(R.id.no_results_group);
        subtitleView = (TextView) findViewById(R.id.subtitle);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setElevation(0.0F);
        }
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MenuItem doneMenu = toolbar.getMenu().findItem(R.id.action_done);
        doneMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));

        ViewUtils.setActionBarTypeface(RegionSearchActivity.this, toolbar);

        // The user's rated regions are given to the adapter up front; the search path later looks
        // up ratings by region id through the adapter's itemsByKey.
        ArrayList<SearchSelection> ratedRegions = WinePreferenceQueries.listRatedRegions(CoreApplication.getUserId());
        regionAdapter = new RegionAdapter(RegionSearchActivity.this, ratedRegions);

        recyclerView.setAdapter(regionAdapter);

        DividerDecoration dividerDecoration = new DividerDecoration(RegionSearchActivity.this);
        dividerDecoration.setDivider(ContextCompat.getDrawable(RegionSearchActivity.this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(dividerDecoration);


        // The adapter is filled and notified before the observer below is registered, so this
        // first load does not trigger the no-results check.
        regionAdapter.replaceItems(loadCountryRegionCounts());
        regionAdapter.notifyDataSetChanged();

        // Only onChanged and onItemRangeInserted are overridden, so the no-results view is shown
        // only after a full notifyDataSetChanged on an empty adapter.
        regionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (regionAdapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    // The message embeds the current query text, e.g. typing "zzz" with no match
                    // shows that text inside the string resource.
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                }
                else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);

                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                AnimationUtils.showView(recyclerView);
                AnimationUtils.hideView(noResultsGroup);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query restores the per-country list; DiffUtil dispatches fine-grained
                // insert/remove/change events rather than onChanged, so the no-results branch
                // above is not reached on this path.
                if (TextUtils.isEmpty(query)) {
                    RegionAdapter adapter = regionAdapter;
                    ArrayList<RegionAdapter.RegionItem> oldItems = adapter.items;
                    ArrayList<RegionAdapter.RegionItem> newItems = loadCountryRegionCounts();
                    // The new items must be set on the adapter after the diff is computed against
                    // the old ones and before dispatching, so the dispatched positions match what
                    // the adapter now holds.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RegionAdapter.RegionDiffCallback(newItems, oldItems));

                    adapter.replaceItems(newItems);
                    result.dispatchUpdatesTo(adapter);
                }
                else {
                    // The search result is a flat list: a country header followed by that
                    // country's matching regions, repeated for each country.
                    final ArrayList<RegionAdapter.RegionItem> sectionList = new ArrayList<>(100);
                    DatabaseHelper daoSession = RegionSearchActivity.this.daoSession;

                    Map<Country, Collection<Region>> countries = new LinkedHashMap<>();
                    Cursor cursor = null;

                    try {
                        // Joins each region to its country by country code and orders rows by
                        // country name, so all regions of one country arrive together and
                        // countries come out alphabetically.
                        String query1 = new StringBuilder("SELECT C.*, R.* FROM REGION AS R JOIN COUNTRY C ON C.").append(CountryDao.Properties.Code.columnName).append(" = R.").append(
                                        RegionDao.Properties.Country.columnName).append(" WHERE lower(R.name) like ?")
                                .append(" ORDER BY C.").append(CountryDao.Properties.Name.columnName).toString();

                        // the typed text is bound as a prefix pattern
                        cursor = daoSession.database.rawQuery(query1, new String[] {query + "%"});

                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // Both entities are read from the same row: country columns start
                                // at index 0 and region columns start right after them, e.g. a
                                // country with 6 columns puts the region at offset 6, matching
                                // "SELECT C.*, R.*".
                                Country country = DatabaseHelper.getCountryDao2().readEntity(cursor, 0);
                                Region region = DatabaseHelper.getRegionDao2().readEntity(cursor, DatabaseHelper.getCountryDao2().getAllColumns().length);

                                synchronized (countries) {
                                    // Rows are grouped under an equal Country key; the
                                    // LinkedHashMap keeps countries in the order the cursor first
                                    // returned them.
                                    Collection<Region> collection = countries.get(country);

                                    if (collection == null) {
                                        collection = new ArrayList<>();
                                        countries.put(country, collection);
                                    }

                                    collection.add(region);
                                    int size = collection.size();
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                    finally {
                        // The cursor is closed whether the query succeeds, throws or returns no
                        // rows; on an exception the regions read so far are still shown.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    int index = 0;

                    for (Map.Entry<Country, Collection<Region>> entry : countries.entrySet()) {
                        Country country = entry.getKey();
                        // Header rows use type 1 and no parent; here the count is the country's
                        // total region count, not the number of matches.
                        RegionItem countryItem = new RegionItem(1, null, country.getRegions_count(), new SearchSelection(country.getId(), country.getName(), TypeOf.INFERRED, country.getCode()));
                        sectionList.add(index++, countryItem);

                        for (Region region : entry.getValue()) {
                            // Ratings come from the adapter's current selections by region id; a
                            // region the user never rated gets rating 0 and ratingsCount 0.
                            SearchSelection currentSelection = regionAdapter.itemsByKey.get(region.getId());
                            SearchSelection selection = new SearchSelection(region.getId(), region.getName(), currentSelection != null ? currentSelection.rating : 0, currentSelection != null ? currentSelection.ratingsCount : 0, TypeOf.INFERRED, country.getCode(), region.getId());
                            // Region rows use type 2 and point back to their country header, e.g.
                            // "bo" matching Bordeaux and Bourgogne in France yields [France,
                            // Bordeaux, Bourgogne].
                            RegionItem regionItem = new RegionItem(2, countryItem, region.getSub_regions_count(), selection);
                            sectionList.add(index++, regionItem);
                        }
                    }

                    // A full notify is used here, so an empty search result reaches onChanged and
                    // shows the no-results message.
                    regionAdapter.replaceItems(sectionList);
                    regionAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });
    }

    /**
     * Builds one type-1 header row per country that has regions, carrying the number of regions
     * joined to it. The query groups regions by country code, counts them and orders by country
     * name; the LinkedHashMap preserves that order. If the query throws, the countries read before
     * the failure are returned, and an empty list results when nothing was read.
     */
    public final ArrayList<RegionItem> loadCountryRegionCounts() {
        final ArrayList<RegionItem> sectionList = new ArrayList<>(61);
        DatabaseHelper daoSession = this.daoSession;

        Map<Country, Integer> countries = new LinkedHashMap<>();
        Cursor cursor = null;

        try {
            String query1 = new StringBuilder("SELECT C.*, COUNT(*) REGION_COUNT FROM REGION AS R JOIN COUNTRY C ON C.").append(CountryDao.Properties.Code.columnName).append(" = R.")
                    .append(RegionDao.Properties.Country.columnName).append(" GROUP BY ").append(RegionDao.Properties.Country.columnName).append(" ORDER BY C.")
                    .append(CountryDao.Properties.Name.columnName).append(", R.").append(RegionDao.Properties.Name.columnName)
                    .toString();

            cursor = daoSession.database.rawQuery(query1, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Country country = DatabaseHelper.getCountryDao2().readEntity(cursor, 0);
                    // REGION_COUNT is the alias given to COUNT(*) in the query, so each country
                    // gets the size of its group.
                    int count = cursor.getInt(cursor.getColumnIndex("REGION_COUNT"));

                    countries.put(country, count);
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        int index = 0;

        for (Map.Entry<Country, Integer> entry : countries.entrySet()) {
            Country country = entry.getKey();
            int regionCount = entry.getValue();
            RegionItem countryItem = new RegionItem(1, null, regionCount, new SearchSelection(country.getId(), country.getName(), TypeOf.INFERRED, country.getCode()));
            sectionList.add(index++, countryItem);
        }

        return sectionList;
    }

    @Override
    public final void onStyleSelected(SearchSelection selection, long cursor) {
        Intent resultIntent;

        if (selection == null)
        {
            resultIntent = new Intent(this, StylePageDetailActivity.class);
        }
        else
        {
            resultIntent = new Intent(this, StyleDetailActivity.class);
        }
        resultIntent.putExtra("object_id", cursor);

        // start the activity after a short delay
        recyclerView.postDelayed(new BackgroundTask(18, this, resultIntent), 200L);
    }
}
