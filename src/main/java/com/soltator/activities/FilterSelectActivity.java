/*
 * An Android screen for picking values for each search filter, one tab per filter category over a
 * view pager, while it edits the GarvoDexSearch held in garvoDexSearch. onCreate builds that
 * search from intent extras or takes a whole serialized one. It then reads the current user's
 * average ratings per style, region, country and grape from the local database, and sets up the
 * tabs, their icons and the enter transitions. Page fragments call back through
 * FilterTypeFragment.FilterCallbacks for row lists (short, full, faceted or search matches),
 * facets, ratings and selection counts. Every list is a flat ArrayList of FilterItem rows whose
 * kind picks a layout. EventBus events, received only between onResume and onPause, bring result
 * counts, facets and search changes that refresh the tab badges and the clear-all button.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import app.cards.FilterCategory;
import app.cards.MainFilter;
import app.core.DatabaseHelper;
import app.explore.ErrorParser;
import app.events.SearchFacets;
import app.events.ResultCountEvent;
import app.search3.FilterBuilder;
import app.listeners.FacetOrderComparator;
import app.listeners.FilterSortComparator;
import app.listeners.RankingComparator;
import app.listeners.SortComparator;
import androidx.fragment.app.FragmentPagerAdapter;
import app.reviews.translate.WineTypeFormatter;
import app.search2.SearchState;
import app.util2.ExploreFilters;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.TasteFragment;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.ViewUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.Property;

import soltator.web.app.R;

import com.soltator.views.WrappingViewPager;

/**
 * Shows a list of values for a specific filter
 */
public class FilterSelectActivity extends BaseActivity implements FilterTypeFragment.FilterCallbacks, FilterTabLayout.IHelper
{
    /**
     * Fragment argument key to pass the explore request model.
     */
    private static final String ARG_EXPLORE_REQUEST_MODEL = "explore request model";
    /**
     * Bundle argument key to pass an ArrayList of wine types.
     */
    private static final String ARG_TYPES = "types";

    /**
     * Bundle argument key to pass an ArrayList of Long used to get the Styles.
     */
    private static final String ARG_STYLES = "styles";

    /**
     * Bundle argument key to pass an ArrayList of Long used to get the Regions.
     */
    private static final String ARG_REGIONS = "regions";

    /**
     * Bundle argument key to pass an ArrayList of String used to get the Country Codes.
     */
    private static final String ARG_COUNTRIES = "countries";

    /**
     * Bundle argument key to pass an ArrayList of Long used to get the Grapes.
     */
    private static final String ARG_GRAPES = "grapes";

    /**
     * Bundle argument key to pass the current result count.
     */
    private static final String ARG_RESULT_COUNT = "ARG_RESULT_COUNT";

    /**
     * Bundle argument key to pass an ArrayList of food pairing ids.
     */
    private static final String ARG_FOODS = "foods";

    /**
     * Bundle argument key to pass the merchant id.
     */
    private static final String MERCHANT_ID = "merchant_id";

    /**
     * Bundle argument key to pass an ArrayList of vintage years.
     */
    private static final String ARG_WINE_YEARS = "wine_years";

    /**
     * The name of the extra for the clicked filter type.
     */
    public static final String ARG_SELECTED_FILTER_TYPE = "ARG_SELECTED_FILTER_TYPE";

    /**
     * Extra used for the pre-selected main filter.
     */
    public static final String ARG_MAIN_FILTER = "main_filter";

    /**
     * Bundle argument key to pass a Float for min average rating the wines should have.
     */
    public static final String ARG_MIN_RATING = "min_rating";

    /**
     * Bundle argument key to pass the Boolean wsa filter.
     */
    public static final String ARG_WSA = "wsa";

    /**
     * Bundle argument key to pass the Integer wsa year.
     */
    public static final String ARG_WSA_YEAR = "wsa_year";

    /**
     * Bundle argument key to pass a Boolean for whether or not the wines should be natural.
     */
    public static final String ARG_NATURAL = "natural";

    /**
     * Bundle argument key to pass an ArrayList of Long used to get the Bottle Sizes.
     */
    public static final String ARG_BOTTLE_SIZES = "bottle_size_ids";

    /**
     * Minimum price tag for this search.
     */
    public static final String MIN_PRICE = "price_min";

    /**
     * Maximum price tag for this search.
     */
    public static final String MAX_PRICE = "price_max";

    /**
     * Log tag, used when a vintage facet id fails to parse in buildItems.
     */
    private static final String TAG = "FilterSelectActivity";

    /**
     * Shared generator that gives every FilterItem its id, so ids are random longs and not
     * positions or sequence numbers.
     */
    public static final Random random = new Random();

    /**
     * Every country ordered by name, loaded on the first call to getCountries and kept for the
     * life of the screen.
     */
    public List<Country> countries;

    /**
     * The 40 countries with the highest wine count, loaded once by getPopularCountries.
     */
    public List<Country> popularCountries;

    /**
     * Country code to Country, built on the first REGION or STYLE full list from getCountries, so
     * its keys follow name order; it is reused by both categories.
     */
    public LinkedHashMap<String, Country> countriesByCode;

    /**
     * Every wine style ordered by country, loaded once by getWineStyles and grouped into
     * stylesByCountry.
     */
    public List<WineStyle> wineStyles;

    /**
     * Styles grouped by country code. Keys keep first-seen order, and getWineStyles is ordered by
     * country, so the groups come out in country-code order.
     */
    public LinkedHashMap<String, ArrayList<WineStyle>> stylesByCountry;

    /**
     * Every region ordered by country, loaded once by getRegions and grouped into
     * regionsByCountry.
     */
    public List<Region> regions;

    /**
     * Regions grouped by country code, built once and in the same way as stylesByCountry; the
     * lists inside are later re-sorted in place by facet ranking.
     */
    public LinkedHashMap<String, ArrayList<Region>> regionsByCountry;

    /**
     * Bottle sizes whose ids are in ExploreFilters.getDefaultFilterIds, loaded once in
     * buildFilterItems and re-sorted in place whenever a bottle size facet is cached.
     */
    public List<Volume> volumes;

    /**
     * The 40 grapes with the highest wine count, loaded on the first full GRAPE list.
     */
    public List<Grape> popularGrapes;

    /**
     * Every grape by name, loaded on the first full GRAPE list and shown under the popular ones.
     */
    public List<Grape> allGrapes;

    /**
     * Meat, cheese and seafood pairings come from fixed food id lists; the three lists and
     * otherPairings are loaded together, and only while all four are still null.
     */
    public List<Food> meatPairings;

    public List<Food> cheesePairings;

    public List<Food> seafoodPairings;

    /**
     * Every food whose id is in none of the three fixed lists above.
     */
    public List<Food> otherPairings;

    /**
     * Raw list of Integer years built by getYears, from the current year down to 1790.
     */
    public ArrayList years;

    /**
     * Page adapter; its positions match the indexes of filterTypes and of the tabs.
     */
    public FilterPagerAdapter pagerAdapter;

    /**
     * The search being edited. Fragments reach it through getSearchModel. Clear-all swaps in a new
     * empty object rather than emptying this one, so a reference taken earlier goes stale.
     */
    public GarvoDexSearch garvoDexSearch;

    public WrappingViewPager wrappingViewPager;

    public TabLayout tabLayout;

    /**
     * Read only when GRAPE has no selected grapes in getFilterItems; if both this and
     * whiteWineSelected are true, the red defaults win.
     */
    public boolean redWineSelected;

    /**
     * Used for the default grapes only when redWineSelected is false.
     */
    public boolean whiteWineSelected;

    /**
     * Words of the last accent-stripped search text, split on single spaces. Returned by
     * getFilterColors, and still set after the search box is cleared.
     */
    public String[] searchTerms;

    /**
     * Set true when getItemsMatching starts and false by getFilterItems and buildFilterItems;
     * isRatingEnabled returns it. An empty search string sets it true and then, through
     * buildFilterItems, false again.
     */
    public boolean searchActive;

    /**
     * Main filter from the ARG_MAIN_FILTER extra. It decides which categories getApplicableFilters
     * returns and which category the clear-all check leaves out.
     */
    public MainFilter mainFilter;

    /**
     * Fragment last placed in fragment_container by onClick.
     */
    public FilterTypeFragment filterTypeFragment;

    /**
     * Categories shown as tabs, filled once in onCreate; one index names the same category in this
     * list, in the adapter and in the tab strip.
     */
    public final ArrayList<FilterCategory> filterTypes = new ArrayList<>();

    /**
     * Style id (Long) to the user's average review rating (Float), filled once in onCreate and
     * read by getRating; styles never rated have no entry.
     */
    public HashMap wineStyleRatings = new HashMap();

    /**
     * Region id (Long) to the user's average rating (Float), filled in onCreate.
     */
    public HashMap regionRatings = new HashMap();

    /**
     * Country code (String) to the user's average rating (Float), filled in onCreate from the
     * three-way union query.
     */
    public HashMap countryRatings = new HashMap();

    /**
     * Grape id (Long) to the user's average rating (Float), filled in onCreate.
     */
    public HashMap grapeRatings = new HashMap();

    /**
     * FilterCategory to Facet cache. Written by the SearchFacets handler and cacheFacet, cut down
     * to one entry by onFilterChanged, and read by getFacet, hasResults and the facet sorts in
     * buildFilterItems.
     */
    public HashMap facetsByType = new HashMap();

    /**
     * Starts at -1 so the adapter's first setPrimaryItem call counts as a page change and
     * refreshes that page.
     */
    public int currentPage = -1;

    /**
     * Result count shown by fragments through getFacetCount; it starts from the ARG_RESULT_COUNT
     * extra and is then replaced by each ResultCountEvent.
     */
    public int resultCount = 0;

    /**
     * Footer view; the enter transition fades it in after the pager slides.
     */
    public View footer;

    /**
     * Shown by updateFooterVisibility only while a filter outside the main filter's own category
     * is set.
     */
    public View clearAllButton;

    public View doneButton;

    /**
     * One-shot flag read by shouldScrollToTop; it is set when the screen starts and again on
     * clear-all.
     */
    public boolean resetPending;

    /**
     * Facets from the last SearchFacets event. getFacet builds from it on a cache miss, and
     * onFilterChanged sets it to null.
     */
    public Facets facets;

    /**
     * Zero means no merchant. A non-zero id makes getApplicableFilters include merchant-specific
     * tabs, and the taste page receives it as an argument.
     */
    public long merchantId;

    /**
     * Passed to each FilterTypeFragment as an argument; it is read in onCreate only when the
     * intent has the literal key.
     */
    public SearchState exploreRequestModel;

    /**
     * Unregisters before the base pause so no event handler runs on a paused screen; it pairs with
     * the register call in onResume.
     */
    @Override
    public final void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Registers after the base resume. Because the SearchFacets subscriber is sticky, registering
     * hands it the last posted SearchFacets at once, so facets are current each time the screen
     * comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the whole screen in a fixed order: search model, flags and ids from extras, footer
     * buttons, rating maps from the database, filter categories, pager and tabs, then transitions.
     * The tabs need filterTypes filled and the pager adapter set before tab badges and icons can
     * be computed. Without extras nothing is built and the screen closes.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_filter_select);

        // Dark status bar icons on a white status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);

        final Bundle extras = getIntent().getExtras();

        // Every field setup below depends on extras; the else branch closes the screen instead.
        if (extras != null) {

            // A whole serialized search under "we_search" is used as given, and the separate ARG_
            // keys below are then ignored.
            if (extras.containsKey("we_search")) {
                garvoDexSearch = (GarvoDexSearch) extras.getSerializable("we_search");
            } else {

                // Otherwise it starts from an empty search and copies each key. Every list field
                // ends as an empty list rather than null, even when a key is present but holds
                // null, so later size() and isEmpty() calls need no null check of their own.
                garvoDexSearch = FilterBuilder.newEmptySearch();

                if (extras.containsKey(ARG_TYPES)) {
                    garvoDexSearch.setWine_types((ArrayList) extras.getSerializable(ARG_TYPES));
                }

                if (garvoDexSearch.getWine_types() == null) {
                    garvoDexSearch.setWine_types(new ArrayList<>());
                }

                if (extras.containsKey(ARG_STYLES)) {
                    garvoDexSearch.setWine_style_ids((ArrayList) extras.getSerializable(ARG_STYLES));
                }

                if (garvoDexSearch.getWine_style_ids() == null) {
                    garvoDexSearch.setWine_style_ids(new ArrayList<>());
                }

                if (extras.containsKey(ARG_REGIONS)) {
                    garvoDexSearch.setRegion_ids((ArrayList) extras.getSerializable(ARG_REGIONS));
                }

                if (garvoDexSearch.getRegion_ids() == null) {
                    garvoDexSearch.setRegion_ids(new ArrayList<>());
                }

                if (extras.containsKey(ARG_COUNTRIES)) {
                    garvoDexSearch.setCountry_codes((ArrayList) extras.getSerializable(ARG_COUNTRIES));
                }

                if (garvoDexSearch.getCountry_codes() == null) {
                    garvoDexSearch.setCountry_codes(new ArrayList<>());
                }

                if (extras.containsKey(ARG_GRAPES)) {
                    garvoDexSearch.setGrape_ids((ArrayList) extras.getSerializable(ARG_GRAPES));
                }

                if (garvoDexSearch.getGrape_ids() == null) {
                    garvoDexSearch.setGrape_ids(new ArrayList<>());
                }

                if (extras.containsKey(ARG_FOODS)) {
                    garvoDexSearch.setFood_pairing_ids((ArrayList) extras.getSerializable(ARG_FOODS));
                }

                if (garvoDexSearch.getFood_pairing_ids() == null) {
                    garvoDexSearch.setFood_pairing_ids(new ArrayList<>());
                }

                if (extras.containsKey(ARG_WINE_YEARS)) {
                    garvoDexSearch.setWine_years((ArrayList) extras.getSerializable(ARG_WINE_YEARS));
                }

                if (garvoDexSearch.getWine_years() == null) {
                    garvoDexSearch.setWine_years(new ArrayList<>());
                }

                // Scalar flags are null when their key is absent, which getSelectedNumberOfItems
                // and updateFooterVisibility treat as not set.
                if (extras.containsKey(ARG_WSA)) {
                    garvoDexSearch.setWsa((Boolean) extras.getSerializable(ARG_WSA));
                } else {
                    garvoDexSearch.setWsa(null);
                }

                if (extras.containsKey(ARG_WSA_YEAR)) {
                    garvoDexSearch.setWsa_year((Integer) extras.getSerializable(ARG_WSA_YEAR));
                } else {
                    garvoDexSearch.setWsa_year(null);
                }

                if (extras.containsKey(ARG_NATURAL)) {
                    garvoDexSearch.setNatural((Boolean) extras.getSerializable(ARG_NATURAL));
                } else {
                    garvoDexSearch.setNatural(null);
                }

                if (extras.containsKey(ARG_BOTTLE_SIZES)) {
                    garvoDexSearch.setBottle_size_ids(((ArrayList) extras.getSerializable(ARG_BOTTLE_SIZES)));
                }

                if (garvoDexSearch.getBottle_size_ids() == null) {
                    garvoDexSearch.setBottle_size_ids(new ArrayList<>());
                }

                // Minimum rating is null when absent; getFloat's default of 0 applies only when
                // the key is present but holds something other than a float.
                if (extras.containsKey(ARG_MIN_RATING)) {
                    garvoDexSearch.setAverage_rating(extras.getFloat(ARG_MIN_RATING, 0f));
                } else {
                    garvoDexSearch.setAverage_rating(null);
                }

                // The price bounds follow the same rule: absent gives null, present but not a
                // float gives 0 for the minimum.
                if (extras.containsKey(MIN_PRICE)) {
                    float minPrice = extras.getFloat(MIN_PRICE, 0);
                    garvoDexSearch.setPrice_range_minimum(minPrice);
                } else {
                    garvoDexSearch.setPrice_range_minimum(null);
                }

                // For the maximum, a present key that is not a float gives Float.MAX_VALUE, which
                // places no upper bound on price.
                if (extras.containsKey(MAX_PRICE)) {
                    float maxPrice = extras.getFloat(MAX_PRICE, Float.MAX_VALUE);
                    garvoDexSearch.setPrice_range_maximum(maxPrice);
                } else {
                    garvoDexSearch.setPrice_range_maximum(null);
                }
            }

            if (extras.containsKey(ARG_MAIN_FILTER)) {
                mainFilter = (MainFilter) extras.getSerializable(ARG_MAIN_FILTER);

                // The red and white flags are only set when the main filter is TYPE. They choose
                // the default grapes offered in getFilterItems.
                if (MainFilter.TYPE.equals(mainFilter)) {
                    if (garvoDexSearch != null && garvoDexSearch.getWine_types() != null) {
                        for (WineType wineType : garvoDexSearch.getWine_types()) {
                            if (WineType.RED.equals(wineType)) {
                                redWineSelected = true;
                            } else if (WineType.WHITE.equals(wineType)) {
                                whiteWineSelected = true;
                            }
                        }
                    }
                }
            }

            // Read under the literal key text, which differs from the value of the
            // ARG_EXPLORE_REQUEST_MODEL constant.
            if (extras.containsKey("ARG_EXPLORE_REQUEST_MODEL")) {
                exploreRequestModel = (SearchState) extras.getSerializable("ARG_EXPLORE_REQUEST_MODEL");
            }

            if (extras.containsKey(MERCHANT_ID)) {
                merchantId = extras.getLong(MERCHANT_ID);
            }

            // Starting count until the first ResultCountEvent arrives.
            if (extras.containsKey(ARG_RESULT_COUNT)) {
                resultCount = extras.getInt(ARG_RESULT_COUNT);
            }

            clearAllButton = findViewById(R.id.clear_all);
            doneButton = findViewById(R.id.done);
            footer = findViewById(R.id.footer);
            // Clear-all replaces the search with a new empty one and sets resetPending, so the
            // next page that asks scrolls to the top. It then recomputes the footer and every tab
            // badge and closes the keyboard.
            clearAllButton.setOnClickListener(v -> {
                resetPending = true;
                garvoDexSearch = FilterBuilder.newEmptySearch();
                updateFooterVisibility();
                updateTabs(tabLayout);
                hideKeyboard();
            });
            // Sets the footer to match the search built from extras.
            updateFooterVisibility();

            // Done only closes the screen; it sets no activity result.
            doneButton.setOnClickListener(v -> finish());

            // Lets the first page shown scroll to its top once.
            resetPending = true;
            // Taps on these two background views close the keyboard.
            findViewById(R.id.clickable_view).setOnClickListener(v -> hideKeyboard());
            findViewById(R.id.clickable_view_2).setOnClickListener(v -> hideKeyboard());

            {

                // Joins the current user's vintages to their reviews, vintages, wines and wine
                // styles. The user id is taken from CoreApplication and written into the SQL text.
                String whereCondition = " from USER_VINTAGE UV " +
                        " JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                        " JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName +
                        " JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName +
                        " JOIN WINE_STYLE d ON c." + WineDao.Properties.Style_id.columnName + " = d." + WineStyleDao.Properties.Id.columnName +
                        " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId();

                // Averages ratings per style. Rows with no review id, and rows whose review has a
                // rating of exactly 0.0, are dropped, so unrated reviews do not pull the average
                // down. For ratings 4.0, 3.0 and 0.0 the stored value is (4.0 + 3.0) / 2 = 3.5.
                String sqlForWineStyleRatings = "select " + "d." + WineStyleDao.Properties.Id.columnName + ", AVG(RATING) " + whereCondition +
                        " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( " + "SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 " +
                        ") GROUP BY d." + WineStyleDao.Properties.Id.columnName;

                Cursor cursorForWineStyleRatings = null;
                try {
                    cursorForWineStyleRatings = DatabaseHelper.getInstance()
                            .database
                            .rawQuery(sqlForWineStyleRatings, null);
                    // Each row gives column 0 as the style id and column 1 as the average; any
                    // exception stops reading and keeps the rows already put, and finally closes
                    // the cursor.
                    if (cursorForWineStyleRatings != null) {

                        while (cursorForWineStyleRatings.moveToNext()) {
                            long wineStyleId = cursorForWineStyleRatings.getLong(0);
                            float wineStyleRating = cursorForWineStyleRatings.getFloat(1);
                            wineStyleRatings.put(wineStyleId, wineStyleRating);
                        }

                        cursorForWineStyleRatings.close();
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursorForWineStyleRatings != null) {
                        cursorForWineStyleRatings.close();
                    }
                }
            }

            {

                // Same join as the style query but to the wine's region; wines without a matching
                // region drop out because the join is inner.
                String whereCondition = " from USER_VINTAGE UV " +
                        " JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                        " JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName +
                        " JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName +
                        " JOIN REGION d ON c." + WineDao.Properties.Region_id.columnName + " = d." + RegionDao.Properties.Id.columnName +
                        " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId();

                // Region averages, with the same rule for missing and 0.0 ratings.
                String sqlForRegionRatings = "select " + "d." + RegionDao.Properties.Id.columnName + ", AVG(RATING) " + whereCondition +
                        " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( " + "SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 " +
                        ") GROUP BY d." + RegionDao.Properties.Id.columnName;

                Cursor cursorForRegionRatings = null;
                try {
                    cursorForRegionRatings = DatabaseHelper.getInstance()
                            .database
                            .rawQuery(sqlForRegionRatings, null);
                    if (cursorForRegionRatings != null) {

                        while (cursorForRegionRatings.moveToNext()) {
                            long regionId = cursorForRegionRatings.getLong(0);
                            float regionRating = cursorForRegionRatings.getFloat(1);
                            regionRatings.put(regionId, regionRating);
                        }

                        cursorForRegionRatings.close();
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursorForRegionRatings != null) {
                        cursorForRegionRatings.close();
                    }
                }
            }

            {
                Cursor cursorForCountryRatings = null;

                // Inner query giving one row per user vintage with a country, from three sources.
                // Wines with a region use a non-empty country from CORRECTIONS when one exists,
                // else the region's country; both LEFT JOINs keep wines without a region. Wines
                // whose region id equals the empty string use their winery's region country.
                // Vintages whose wine id matches a LIGHT_WINERY id use that row's country. UNION
                // drops rows that are identical in all four columns.
                String whereConditionForRewiews = " ( SELECT UV." + UserVintageDao.Properties.Local_id.columnName
                        + ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ") AS COUNTRY , "
                        + "UV." + UserVintageDao.Properties.Review_id.columnName
                        + ", RV." + ReviewDao.Properties.Rating.columnName
                        + " FROM USER_VINTAGE UV "
                        + " JOIN REVIEW RV"
                        + " ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName
                        + " JOIN VINTAGE V "
                        + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                        + " JOIN WINE W "
                        + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                        + " LEFT JOIN REGION R "
                        + " ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName
                        + " LEFT JOIN CORRECTIONS C "
                        + " ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName
                        + " AND C." + CorrectionsDao.Properties.Country.columnName + " != '' "
                        + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() // for current user
                        + " UNION "
                        + " SELECT UV." + UserVintageDao.Properties.Local_id.columnName
                        + ", R." + RegionDao.Properties.Country.columnName
                        + ", UV." + UserVintageDao.Properties.Review_id.columnName
                        + ", RV." + ReviewDao.Properties.Rating.columnName
                        + " FROM USER_VINTAGE UV "
                        + " JOIN REVIEW RV"
                        + " ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName
                        + " JOIN VINTAGE V "
                        + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                        + " JOIN WINE W "
                        + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                        + " JOIN WINERY WR "
                        + " ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName
                        + " LEFT JOIN REGION R "
                        + " ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName
                        + " WHERE W." + WineDao.Properties.Region_id.columnName + " == '' "
                        + " AND WR." + WineryDao.Properties.Region_id.columnName + " != '' "
                        + " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() // for current user
                        // light winery
                        + " UNION "
                        + " SELECT UV." + UserVintageDao.Properties.Local_id.columnName
                        + ", LW." + LightWineryDao.Properties.Country.columnName
                        + ", UV." + UserVintageDao.Properties.Review_id.columnName
                        + ", RV." + ReviewDao.Properties.Rating.columnName
                        + " FROM USER_VINTAGE UV "
                        + " JOIN REVIEW RV"
                        + " ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName
                        + " JOIN VINTAGE V "
                        + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                        + " JOIN LIGHT_WINERY LW "
                        + " ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                        + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId(); // for current user

                // Groups by country and averages. Rows with a null or empty country, no review, or
                // a 0.0 review are left out. A user with a 4.5 and a 3.5 review from one country
                // and no other reviews from it gets 4.0 for that country.
                String sqlForCountryRatings = "SELECT COUNTRY, AVG(RATING) FROM "
                        + whereConditionForRewiews
                        + " ) "
                        + " WHERE COUNTRY IS NOT NULL AND COUNTRY <> '' "
                        + " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( " + "SELECT "
                        + ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE " + ReviewDao.Properties.Rating.columnName
                        + " = 0.0 ) GROUP BY COUNTRY ";

                try {
                    cursorForCountryRatings = DatabaseHelper.getInstance()
                            .database
                            .rawQuery(sqlForCountryRatings, null);
                    if (cursorForCountryRatings != null) {

                        while (cursorForCountryRatings.moveToNext()) {
                            // Country ratings are keyed by the country code string, which is what
                            // getRating looks up for COUNTRY rows.
                            String countryCode = cursorForCountryRatings.getString(0);
                            float rating = cursorForCountryRatings.getFloat(1);

                            countryRatings.put(countryCode, rating);
                        }

                        cursorForCountryRatings.close();
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursorForCountryRatings != null) {
                        cursorForCountryRatings.close();
                    }
                }
            }

            {

                // For each user vintage with a non-zero review, takes the corrected grape when
                // GRAPE_TO_CORRECTIONS has a row for that vintage, else the wine's own grape. A
                // wine linked to several grapes yields one row per grape, so its rating counts
                // toward each. Rows whose chosen grape id is null are dropped by the outer WHERE.
                String subqueryForGrapeRatings = "(" + "SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", "
                        + "CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL "
                        + "THEN GC." + GrapeDao.Properties.Name.columnName + " "
                        + "ELSE G." + GrapeDao.Properties.Name.columnName + " "
                        + "END "
                        + "AS NAME, "
                        + "CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL "
                        + "THEN GC." + GrapeDao.Properties.Id.columnName + " "
                        + "ELSE G." + GrapeDao.Properties.Id.columnName + " "
                        + "END "
                        + "AS ID, REV." + ReviewDao.Properties.Rating.columnName + " "
                        + "FROM USER_VINTAGE UV " +
                        "JOIN VINTAGE V ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName + " "
                        + "JOIN REVIEW REV " +
                        "ON UV." + UserVintageDao.Properties.Review_id.columnName + " = REV." + ReviewDao.Properties.Local_id.columnName + " " +
                        "AND REV." + ReviewDao.Properties.Rating.columnName + " != 0.0 " +
                        "JOIN WINE W ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName + " "
                        + "LEFT JOIN GRAPE_TO_WINE GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName + " " +
                        "LEFT JOIN GRAPE G ON G." + GrapeDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName + " "
                        + "LEFT JOIN GRAPE_TO_CORRECTIONS GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName + " "
                        + "LEFT JOIN GRAPE GC ON GC." + GrapeDao.Properties.Id.columnName + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName + " " +
                        "WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                        " ) " +
                        "WHERE " + GrapeDao.Properties.Id.columnName + " IS NOT NULL";

                // Average rating per grape id over those rows.
                String sqlForGrapeRatings = "SELECT " + GrapeDao.Properties.Id.columnName + ", AVG(RATING) FROM " + subqueryForGrapeRatings + " GROUP BY " + GrapeDao.Properties.Id.columnName;

                Cursor cursorForGrapeRatings = null;
                try {
                    cursorForGrapeRatings = DatabaseHelper.getInstance()
                            .database
                            .rawQuery(sqlForGrapeRatings, null);
                    if (cursorForGrapeRatings != null) {
                        while (cursorForGrapeRatings.moveToNext()) {
                            long grapeId = cursorForGrapeRatings.getLong(0);
                            float grapeRating = cursorForGrapeRatings.getFloat(1);
                            grapeRatings.put(grapeId, grapeRating);
                        }
                        cursorForGrapeRatings.close();
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursorForGrapeRatings != null) {
                        cursorForGrapeRatings.close();
                    }
                }
            }

            // Fixes the tab list for the life of the screen; the second argument is true only when
            // a merchant id was supplied.
            filterTypes.addAll(FilterBuilder.getApplicableFilters(mainFilter, merchantId != 0));

            this.tabLayout = (TabLayout) findViewById(R.id.filter_buttons);

            wrappingViewPager = (WrappingViewPager) findViewById(R.id.wrapping_view_pager);
            // Page height changes animate over 250 ms.
            wrappingViewPager.setAnimationDuration(250L);
            // Pages are created by the adapter's getItem, one per entry of filterTypes.
            pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager(), this);
            wrappingViewPager.setAdapter(pagerAdapter);

            // Creates one tab per page, titled by getPageTitle, and keeps tab and page selection
            // in step.
            tabLayout.setupWithViewPager(wrappingViewPager);

            // Each tab gets the custom layout holding the badge before updateTabBadge runs, since
            // that method looks the badge up inside the custom view.
            for (int position = 0; position < tabLayout.getTabCount(); position++) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                tab.setCustomView(R.layout.filter_tab_item2);

                // The badge shows the number of selected values, and the tab is dimmed when
                // hasResults is false for its position.
                updateTabBadge(getSelectedNumberOfItems(pagerAdapter.getFilterType(position)), tab, hasResults(position));
                int icon;
                switch (pagerAdapter.getFilterType(position)) {
                    case TYPE:
                        icon = com.soltator.views.R.drawable.filter_type;
                        break;
                    case STYLE:
                        icon = com.soltator.views.R.drawable.filter_style;
                        break;
                    case COUNTRY:
                        icon = com.soltator.views.R.drawable.filter_country;
                        break;
                    case GRAPE:
                        icon = com.soltator.views.R.drawable.filter_grape;
                        break;
                    case REGION:
                        icon = com.soltator.views.R.drawable.filter_region;
                        break;
                    case PAIRING:
                        icon = com.soltator.views.R.drawable.filter_pairing;
                        break;
                    case BOTTLE_SIZE:
                        icon = com.soltator.views.R.drawable.filter_bottle_size;
                        break;
                    case VINTAGE:
                        icon = com.soltator.views.R.drawable.filter_vintage;
                        break;
                    case SPECIAL:
                        icon = com.soltator.views.R.drawable.filter_special;
                        break;
                    case TASTE:
                        icon = com.soltator.views.R.drawable.filter_taste;
                        break;
                    case MERCHANT:
                        icon = com.soltator.views.R.drawable.filter_merchant;
                        break;
                    // Categories without an icon here get -1.
                    default:
                        icon = -1;
                }
                tab.setIcon(icon);
            }

            // Opens on the tab of the category the caller clicked, found by its index in
            // filterTypes.
            FilterCategory typeToShow = (FilterCategory) getIntent().getSerializableExtra(ARG_SELECTED_FILTER_TYPE);

            if (typeToShow != null) {
                tabLayout.getTabAt(filterTypes.indexOf(typeToShow)).select();
            }

            wrappingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // ViewPager reports 2 for settling and 0 for idle, so badges refresh when a
                    // swipe is settling or has stopped, not during each drag frame.
                    if (state == 2 || state == 0) {
                        updateTabs(FilterSelectActivity.this.tabLayout);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Any scroll movement or page change closes the keyboard.
                    hideKeyboard();
                }

                @Override
                public void onPageSelected(int position) {
                    hideKeyboard();
                }
            });

            // The pager slides in from the top after a 250 ms delay, lasting 250 ms.
            Slide tabsTransition = new Slide(Gravity.TOP);
            tabsTransition.addTarget(wrappingViewPager)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250L)
                    .setStartDelay(250L);

            // fade footer
            Transition fadeTransition = new Fade(Fade.IN);
            fadeTransition.addTarget(footer)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250L);

            // Sequential ordering starts the footer fade only after the pager slide ends, so the
            // full enter animation takes about 750 ms.
            TransitionSet composeSet = new TransitionSet();
            composeSet.addTransition(tabsTransition);
            composeSet.addTransition(fadeTransition);
            composeSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            getWindow().setEnterTransition(composeSet);

            // The listener waits for the shared element transition to end before it makes the
            // slide targets visible.
            Transition sharedElementEnter = getWindow().getSharedElementEnterTransition();

            // when shared element transition ends -- animate
            sharedElementEnter.addListener(new TransitionEndDelayListener(sharedElementEnter, tabsTransition));
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Stores the latest result count only; tabs and footer are not redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultCountEvent event) {
        resultCount = event.count;
    }

    /**
     * Builds a faceted row list. It takes facet ids paired in order with their result counts,
     * stopping at the first null or zero count or once 7 ids are kept. It loads the entities with
     * those ids, sorts them by FilterSortComparator against the kept id order, and adds a title
     * row in front for style, region, country, grape and vintage, plus an expander row at the end.
     * With no usable facet or no kept id the list is empty.
     */
    @Override
    public final ArrayList buildItems(FilterCategory filterCategory, Facet facet) {
        ArrayList result = new ArrayList();
        ArrayList ids;
        List values;
        Property joinColumn;

        if (facet != null && facet.ids != null && !facet.ids.isEmpty() && facet.results != null && !facet.results.isEmpty()) {
            ids = new ArrayList();
            Iterator nextIterator = facet.ids.iterator();
            Iterator resultIterator = facet.results.iterator();

            // Ids and counts advance together. For ids "3", "9", "4" with counts 120, 0, 50 the
            // loop stops at "9", so only "3" is kept even though "4" has results.
            while (nextIterator.hasNext() && resultIterator.hasNext() && ids.size() < 7) {
                String id = (String) nextIterator.next();
                Integer resultCount = (Integer) resultIterator.next();

                if (resultCount != null && resultCount > 0 && id != null) {
                    // A vintage id with a non-digit character is skipped without ending the loop;
                    // ids of other categories are kept as they are.
                    if (FilterCategory.VINTAGE != filterCategory || TextUtils.isDigitsOnly(id)) {
                        ids.add(id);
                    }
                } else {
                    break;
                }
            }

            if (ids.isEmpty()) {
                return result;
            }

            // Each branch matches the facet ids against the column they hold: the country code for
            // COUNTRY and the numeric id elsewhere. Categories without a branch, such as TYPE,
            // leave the list empty.
            switch (filterCategory) {
                case GRAPE:
                    joinColumn = GrapeDao.Properties.Id;
                    values = DatabaseHelper
                            .getGrapeDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addGrapes(result, filterCategory, values, null, null);
                    break;

                case COUNTRY:
                    joinColumn = CountryDao.Properties.Code;
                    values = DatabaseHelper
                            .getCountryDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addCountries(result, filterCategory, values);
                    break;

                case REGION:
                    joinColumn = RegionDao.Properties.Id;
                    values = DatabaseHelper
                            .getRegionDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addRegions(result, filterCategory, values);
                    break;

                case BOTTLE_SIZE:
                    joinColumn = VolumeDao.Properties.Id;
                    values = DatabaseHelper
                            .getVolumeDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addVolumes(result, filterCategory, values);
                    break;

                case VINTAGE:
                    for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
                        String id = (String) iterator.next();
                        try {
                            // Each vintage id becomes a value row holding the parsed Integer year;
                            // an id that fails to parse is logged and skipped.
                            FilterItem filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, Integer.parseInt(id), id);
                            result.add(filterItem);
                        } catch (Exception ex) {
                            Log.e(TAG, "Exception", ex);
                        }
                    }
                    break;

                case STYLE:
                    joinColumn = WineStyleDao.Properties.Id;
                    values = DatabaseHelper
                            .getWineStyleDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addWineStyles(result, filterCategory, values);
                    break;

                case PAIRING:
                    joinColumn = FoodDao.Properties.Id;
                    values = DatabaseHelper
                            .getFoodDao2()
                            .queryBuilder()
                            .where(joinColumn.in(ids.toArray()))
                            .list();

                    addFoods(result, filterCategory, values, null);
                    break;
            }

            // Sorting happens before the title and expander rows are added, so only value rows are
            // ordered.
            Collections.sort(result, new FilterSortComparator(filterCategory, ids));

            boolean hasResult = !result.isEmpty();
            // Bottle size and pairing lists get no title row but still get the expander.
            boolean isResultItemType = FilterCategory.STYLE == filterCategory || FilterCategory.REGION == filterCategory || FilterCategory.COUNTRY == filterCategory || FilterCategory.GRAPE == filterCategory || FilterCategory.VINTAGE == filterCategory;
            if (hasResult && isResultItemType) {
                String searchTitle = "";

                // Repeats the category test above, so inside it every listed category gets a
                // non-empty title.
                if (FilterCategory.STYLE == filterCategory || FilterCategory.REGION == filterCategory || FilterCategory.COUNTRY == filterCategory || FilterCategory.GRAPE == filterCategory || FilterCategory.VINTAGE == filterCategory) {
                    switch (filterCategory) {
                        case REGION:
                            searchTitle = getString(R.string.search_regions);
                            break;
                        case COUNTRY:
                            searchTitle = getString(R.string.search_countries);
                            break;
                        case GRAPE:
                            searchTitle = getString(R.string.search_grapes);
                            break;
                        case STYLE:
                            searchTitle = getString(R.string.search_regional_styles);
                            break;
                        case VINTAGE:
                            searchTitle = getString(R.string.search_vintages);
                            break;
                    }
                }

                if (!TextUtils.isEmpty(searchTitle)) {
                    result.add(0, new FilterItem(FilterItem.Type.TITLE, filterCategory, null, searchTitle));
                }

            }

            // The expander closes every non-empty faceted list.
            if (hasResult) {
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
            }

            return result;
        }

        return result;
    }

    /**
     * True only for the fragment the adapter last made primary in setPrimaryItem.
     */
    @Override
    public final boolean isAttached(FilterTypeFragment browseFragment) {
        return browseFragment == pagerAdapter.currentFragment;
    }

    @Override
    public final ArrayList getItemsMatching(FilterCategory filterCategory, final String searchString) {
        searchActive = true;
        if (TextUtils.isEmpty(searchString)) {
            return buildFilterItems(filterCategory, false);
        }

        // Removing accents
        String normalizedString = Normalizer.normalize(searchString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // NFD splits accented letters into base letter plus combining mark, and the regex removes
        // the marks. "Côtes Rhône" becomes "Cotes Rhone" and the terms "Cotes" and "Rhone".
        searchTerms = normalizedString.split(" ");
        StringBuilder sb = new StringBuilder(100);

        sb.append("*");

        for (String s : searchTerms) {
            sb.append(s).append("*");
        }
        // Each term is wrapped in wildcards, so the terms above give "*Cotes*Rhone*", bound as the
        // single MATCH argument.
        normalizedString = sb.toString();
        ArrayList result = new ArrayList();
        Cursor cursor;
        FilterItem filterItem;
        switch (filterCategory) {
            case COUNTRY:
                cursor = DatabaseHelper.rawQuery(buildFtsQuery("COUNTRY"), new String[]{normalizedString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The base table comes first in the join, so its columns start at offset 0
                        // and readEntity reads the Country from there.
                        Country country = DatabaseHelper.getCountryDao2().readEntity(cursor, 0);
                        filterItem = createCountryItem(country, filterCategory);
                        result.add(filterItem);
                    }
                    cursor.close();
                }
                break;
            case STYLE:
                cursor = DatabaseHelper.rawQuery(buildFtsQuery("WINE_STYLE"), new String[]{normalizedString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().readEntity(cursor, 0);
                        filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, wineStyle, wineStyle.getName());
                        result.add(filterItem);
                    }
                    cursor.close();
                }
                break;
            case GRAPE:
                cursor = DatabaseHelper.rawQuery(buildFtsQuery("GRAPE"), new String[]{normalizedString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Grape grape = DatabaseHelper.getGrapeDao2().readEntity(cursor, 0);
                        FilterItem grapeItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, grape, grape.getName());
                        result.add(grapeItem);
                    }
                    cursor.close();
                }
                break;
            case REGION:
                cursor = DatabaseHelper.rawQuery(buildFtsQuery("REGION"), new String[]{normalizedString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Region region = DatabaseHelper.getRegionDao2().readEntity(cursor, 0);
                        filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, region, region.getName());
                        result.add(filterItem);
                    }
                    cursor.close();
                }
                break;
            case VINTAGE:
                // Vintage search compares the raw typed text, not the accent-stripped one, with
                // each year as a string. "19" matches every year from 1900 to 1999 and also years
                // such as 2019.
                if (getYears() != null) {
                    String text;
                    for (Iterator iterator = getYears().iterator(); iterator.hasNext(); ) {
                        int year = ((Integer) iterator.next()).intValue();

                        text = Integer.toString(year);

                        boolean nameContainsPattern = false;
                        if ((!TextUtils.isEmpty(text)) && (!TextUtils.isEmpty(searchString))) {

                            nameContainsPattern = text.toLowerCase().contains(searchString.toLowerCase());
                        }

                        if (nameContainsPattern) {
                            filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, Integer.valueOf(year), text);

                            result.add(filterItem);
                        }
                    }
                }
                break;
        }
        // With nothing found, the list holds one NOT_FOUND row so the page can show a message with
        // the typed text.
        if (result.isEmpty()) {
            ((ArrayList) result).add(new FilterItem(FilterItem.Type.NOT_FOUND, filterCategory, null, searchString));
        }
        return result;
    }

    /**
     * Country rows also carry the country code in FilterItem.code, apart from the entity in value.
     */
    public static FilterItem createCountryItem(Country country, FilterCategory filterCategory) {
        FilterItem filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, country, country.getName());
        filterItem.code = country.getCode();
        return filterItem;
    }

    /**
     * Builds a full-text query over a virt_ table joined to its base table by rowid. For "GRAPE"
     * it gives SELECT * FROM GRAPE TN JOIN virt_GRAPE ON virt_GRAPE.rowid = TN.rowid WHERE
     * virt_GRAPE MATCH (?). The table name goes into the text; the search pattern is bound.
     */
    public static String buildFtsQuery(String s) {
        return String.format("SELECT * FROM %1$s TN JOIN virt_%1$s ON virt_%1$s.rowid = TN.rowid WHERE virt_%1$s MATCH (?)", s);
    }

    @Override
    public final ArrayList getFacetedItems(FilterCategory filterCategory) {
        // The full browsing list with its title row at the top.
        return buildFilterItems(filterCategory, true);
    }

    @Override
    public final void showFirstPage() {
        ViewPager pager = wrappingViewPager;
        if (pager != null) {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public final ArrayList getFilterItems(FilterCategory filterCategory) {
        searchActive = false;
        ArrayList result = new ArrayList();

        switch (filterCategory) {
            case TYPE:
                if (garvoDexSearch.getWine_types() != null && !garvoDexSearch.getWine_types().isEmpty()) {
                    // Sorts the search's own type list into enum order before showing it; with no
                    // selection all types are listed and no expander is added.
                    Collections.sort(garvoDexSearch.getWine_types(), (first, second) -> first.compareTo(second));
                    addWineTypes(result, garvoDexSearch.getWine_types());
                    result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                } else {
                    addWineTypes(result, new ArrayList(Arrays.asList(WineType.values())));
                }
                break;

            case COUNTRY: {
                result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_countries)));
                List selectedCountries;
                if (garvoDexSearch.getCountry_codes() != null && !garvoDexSearch.getCountry_codes().isEmpty()) {
                    // Selected countries come back ordered by name.
                    selectedCountries = DatabaseHelper.getCountryDao2()
                            .queryBuilder()
                            .where(CountryDao.Properties.Code.in(garvoDexSearch.getCountry_codes()))
                            .orderAsc(CountryDao.Properties.Name).list();
                } else {
                    // With nothing selected, the seven fixed codes are shown; the limit of 40 does
                    // not cut them, and no order is set.
                    selectedCountries = DatabaseHelper.getCountryDao2()
                            .queryBuilder()
                            .where(CountryDao.Properties.Code.in("us", "za", "es", "pt", "it", "fr", "de"))
                            .limit(40).list();
                }
                addCountries(result, FilterCategory.COUNTRY, selectedCountries);
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;
            }

            case GRAPE: {
                result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_grapes)));
                List selectedGrapes;
                if (garvoDexSearch.getGrape_ids() != null && !garvoDexSearch.getGrape_ids().isEmpty()) {
                    selectedGrapes = DatabaseHelper.getGrapeDao2()
                            .queryBuilder()
                            .where(GrapeDao.Properties.Id.in(garvoDexSearch.getGrape_ids()))
                            .orderAsc(GrapeDao.Properties.Name).list();
                } else {
                    WineType wineType;
                    // Uses the flags set in onCreate, so it reflects the types passed in, not
                    // types picked later on this screen.
                    if (redWineSelected) {
                        wineType = WineType.RED;
                    } else if (whiteWineSelected) {
                        wineType = WineType.WHITE;
                    } else {
                        wineType = null;
                    }
                    // default grape ids depending on the selected wine type
                    List<Long> grapeIds;
                    if (WineType.RED.equals(wineType)) {
                        grapeIds = new ArrayList<>(Arrays.asList(2L, 10L, 14L, 1L));
                    } else if (WineType.WHITE.equals(wineType)) {
                        grapeIds = new ArrayList<>(Arrays.asList(5L, 17L, 15L, 34L));
                    } else {
                        grapeIds = new ArrayList<>(Arrays.asList(2L, 10L, 5L, 14L, 17L));
                    }
                    // Each default id is loaded one by one in the listed order; an id missing from
                    // the database is skipped.
                    ArrayList<Grape> grapes = new ArrayList<>(grapeIds.size());
                    for (Long grapeId : grapeIds) {
                        Grape grape = DatabaseHelper.getGrapeDao2().load(grapeId);
                        if (grape != null) {
                            grapes.add(grape);
                        }
                    }
                    selectedGrapes = grapes;
                }
                addGrapes(result, filterCategory, selectedGrapes, null, null);
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;
            }

            case STYLE: {
                result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_regional_styles)));
                List selectedStyles;
                if (garvoDexSearch.getWine_style_ids() != null && !garvoDexSearch.getWine_style_ids().isEmpty()) {
                    selectedStyles = DatabaseHelper.getWineStyleDao2()
                            .queryBuilder()
                            .where(WineStyleDao.Properties.Id.in(garvoDexSearch.getWine_style_ids()))
                            .orderAsc(WineStyleDao.Properties.Name).list();
                } else {
                    // Default styles come from ExploreFilters in that list's order; missing ones
                    // are skipped.
                    List<Long> defaultStyleIds = ExploreFilters.getDefaultStyleIds();
                    ArrayList<WineStyle> styles = new ArrayList<>(defaultStyleIds.size());
                    for (Long styleId : defaultStyleIds) {
                        WineStyle style = DatabaseHelper.getWineStyleDao2().load(styleId);
                        if (style != null) {
                            styles.add(style);
                        }
                    }
                    selectedStyles = styles;
                }
                addWineStyles(result, FilterCategory.STYLE, selectedStyles);
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;
            }

            case REGION: {
                result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_regions)));
                List selectedRegions;
                if (garvoDexSearch.getRegion_ids() != null && !garvoDexSearch.getRegion_ids().isEmpty()) {
                    selectedRegions = DatabaseHelper.getRegionDao2()
                            .queryBuilder()
                            .where(RegionDao.Properties.Id.in(garvoDexSearch.getRegion_ids()))
                            .orderAsc(RegionDao.Properties.Name).list();
                } else {
                    // The default id list is empty, so with no selected regions the list holds
                    // only the title and expander rows.
                    List<Long> defaultRegionIds = new ArrayList<>();
                    ArrayList<Region> defaultRegions = new ArrayList<>(defaultRegionIds.size());
                    for (Long regionId : defaultRegionIds) {
                        Region region = DatabaseHelper.getRegionDao2().load(regionId);
                        if (region != null) {
                            defaultRegions.add(region);
                        }
                    }
                    selectedRegions = defaultRegions;
                }
                addRegions(result, FilterCategory.REGION, selectedRegions);
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;
            }

            case BOTTLE_SIZE:
                // Selected sizes get an expander row; the default sizes below do not.
                if (garvoDexSearch.getBottle_size_ids() != null && !garvoDexSearch.getBottle_size_ids().isEmpty()) {
                    List selectedVolumes = DatabaseHelper.getVolumeDao2()
                            .queryBuilder()
                            .where(VolumeDao.Properties.Id.in(garvoDexSearch.getBottle_size_ids()))
                            .list();
                    addVolumes(result, FilterCategory.BOTTLE_SIZE, selectedVolumes);
                    result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                } else {
                    List<Long> defaultVolumeIds = ExploreFilters.getDefaultFilterIds();
                    ArrayList<Volume> defaultVolumes = new ArrayList<>(defaultVolumeIds.size());
                    for (Long volumeId : defaultVolumeIds) {
                        Volume volume = DatabaseHelper.getVolumeDao2().load(volumeId);
                        if (volume != null) {
                            defaultVolumes.add(volume);
                        }
                    }
                    addVolumes(result, FilterCategory.BOTTLE_SIZE, defaultVolumes);
                }
                break;

            case VINTAGE:
                result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_vintages)));
                if (garvoDexSearch.getWine_years() != null && !garvoDexSearch.getWine_years().isEmpty()) {
                    // Sorts the search's own year list newest first before listing it.
                    Collections.sort(garvoDexSearch.getWine_years(), (first, second) -> second.compareTo(first));
                    for (Integer year : garvoDexSearch.getWine_years()) {
                        result.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, year, Integer.toString(year.intValue())));
                    }
                } else {
                    // With no selection, years run from the current year Y down to 2000, giving Y
                    // − 1999 rows.
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    do {
                        result.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, Integer.valueOf(year), Integer.toString(year)));
                        --year;
                    } while (year >= 2000);
                }
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;

            case PAIRING: {
                List selectedFoods;
                if (garvoDexSearch.getFood_pairing_ids() != null && !garvoDexSearch.getFood_pairing_ids().isEmpty()) {
                    selectedFoods = DatabaseHelper.getFoodDao2()
                            .queryBuilder()
                            .where(FoodDao.Properties.Id.in(garvoDexSearch.getFood_pairing_ids()))
                            .orderAsc(FoodDao.Properties.Name).list();
                } else {
                    // Fixed default food ids, loaded in this order, with missing ones skipped.
                    List<Long> foodIds = new ArrayList<>(Arrays.asList(4L, 12L, 8L, 19L, 20L, 5L, 10L));
                    ArrayList<Food> foods = new ArrayList<>(foodIds.size());
                    for (Long foodId : foodIds) {
                        Food food = DatabaseHelper.getFoodDao2().load(foodId);
                        if (food != null) {
                            foods.add(food);
                        }
                    }
                    selectedFoods = foods;
                }
                addFoods(result, filterCategory, selectedFoods, null);
                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, null, null));
                break;
            }

            default:
                break;
        }

        return result;
    }

    /**
     * Builds the full list for a category, using the lazily loaded caches. withHeaders puts a
     * title row first. It clears searchActive, and for region, style and bottle size it re-sorts
     * cached lists in place by any cached facet.
     */
    public final ArrayList buildFilterItems(FilterCategory filterCategory, boolean withHeaders) {
        searchActive = false;
        ArrayList result = new ArrayList();

        switch (filterCategory) {
            case TYPE:
                // All wine types except UNKNOWN, with no title or expander.
                addWineTypes(result, new ArrayList(Arrays.asList(WineType.values())));
                break;

            case COUNTRY:
                if (withHeaders) {
                    result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_countries)));
                }

                // Popular countries under one header, then all countries under another, so a
                // country may be listed in both sections.
                if (getPopularCountries() != null) {
                    result.add(new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, getString(R.string.filter_popular_countries)));
                    Country country;

                    for (Iterator filterItem = getPopularCountries().iterator(); filterItem.hasNext(); result.add(createCountryItem(country, filterCategory))) {
                        country = (Country) filterItem.next();
                    }
                }

                if (getCountries() != null) {
                    result.add(new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, getString(R.string.filter_all_countries)));
                    Country country;

                    for (Iterator filterItem = getCountries().iterator(); filterItem.hasNext(); result.add(createCountryItem(country, filterCategory))) {
                        country = (Country) filterItem.next();
                    }
                }
                break;

            case REGION:
                if (withHeaders) {
                    result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_regions)));
                }

                if (countriesByCode == null && getCountries() != null) {
                    countriesByCode = new LinkedHashMap();

                    for (Country country : getCountries()) {
                        countriesByCode.put(country.getCode(), country);
                    }
                }

                if (regionsByCountry == null && getRegions() != null) {
                    regionsByCountry = new LinkedHashMap();
                    Region region;

                    // The loop's update step adds each region to its country's list after the body
                    // has made sure that list exists.
                    for (Iterator iterator = getRegions().iterator(); iterator.hasNext(); regionsByCountry.get(region.getCountry())
                            .add(region)) {
                        region = (Region) iterator.next();
                        if (!regionsByCountry.containsKey(region.getCountry())) {
                            regionsByCountry.put(region.getCountry(), new ArrayList());
                        }
                    }
                }

                if (countriesByCode != null && regionsByCountry != null) {

                    for (Map.Entry<String, ArrayList<Region>> entry : regionsByCountry.entrySet()) {

                        // Countries with no entry in countriesByCode, or with no regions, get no
                        // section.
                        if (countriesByCode.get(entry.getKey()) != null && entry.getValue().size() != 0) {

                            // Each country section header carries the country code in its code
                            // field.
                            FilterItem filterItem = new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, getString(R.string.regions_in_country, countriesByCode.get(entry.getKey()).getName()));
                            filterItem.code = entry.getKey();
                            result.add(filterItem);
                            Facet regionFacet = null;
                            if (facetsByType.containsKey(FilterCategory.REGION)) {
                                regionFacet = (Facet) facetsByType.get(FilterCategory.REGION);
                            }
                            if (regionFacet != null) {
                                // Sorts the cached list itself, so later calls keep this order
                                // even after the facet is gone.
                                Collections.sort(entry.getValue(), new RankingComparator(regionFacet, 0));
                            }
                            Region region2;
                            ArrayList subItems = new ArrayList();

                            for (Iterator iterator2 = ((ArrayList) entry.getValue()).iterator(); iterator2.hasNext(); ) {
                                region2 = (Region) iterator2.next();
                                filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, region2, region2.getName());
                                // Regions without a parent show directly; child regions are
                                // collected into one expander row at the end of that country's
                                // section.
                                if (region2.getParent_id() == null) {
                                    result.add(filterItem);
                                } else {
                                    subItems.add(filterItem);
                                }
                            }

                            if (!subItems.isEmpty()) {
                                // The expander's value is the list of hidden region rows.
                                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, subItems, null));
                            }
                        }
                    }
                }
                break;

            case GRAPE:
                if (withHeaders) {
                    result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_grapes)));
                }

                if (popularGrapes == null) {
                    popularGrapes = DatabaseHelper.getGrapeDao2()
                            .queryBuilder()
                            .orderDesc(GrapeDao.Properties.Wines_count).limit(40).list();
                }

                // Popular grapes come first with their own header and icon, then all grapes, so a
                // popular grape is listed twice.
                addGrapes(result, filterCategory, popularGrapes, getString(R.string.popular_grapes), VectorDrawableCompat.create(getResources(), R.drawable.ic_popular_16, null));

                if (allGrapes == null) {
                    allGrapes = DatabaseHelper.getGrapeDao2()
                            .queryBuilder()
                            .orderAsc(GrapeDao.Properties.Name).list();
                }

                addGrapes(result, filterCategory, allGrapes, getString(R.string.all_grapes), VectorDrawableCompat.create(getResources(), R.drawable.ic_trynewstyle_16, null));
                break;

            case STYLE:
                if (withHeaders) {
                    result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_regional_styles)));
                }

                if (countriesByCode == null && getCountries() != null) {
                    countriesByCode = new LinkedHashMap();

                    for (Country country : getCountries()) {
                        countriesByCode.put(country.getCode(), country);
                    }
                }

                if (stylesByCountry == null && getWineStyles() != null) {
                    stylesByCountry = new LinkedHashMap();

                    for (WineStyle wineStyle : getWineStyles()) {

                        if (!stylesByCountry.containsKey(wineStyle.getCountry())) {
                            stylesByCountry.put(wineStyle.getCountry(), new ArrayList());
                        }
                        stylesByCountry.get(wineStyle.getCountry())
                                .add(wineStyle);
                    }
                }

                if (countriesByCode != null && stylesByCountry != null) {

                    for (Map.Entry<String, ArrayList<WineStyle>> entry : stylesByCountry.entrySet()) {

                        // Countries with no styles, or missing from countriesByCode, get no
                        // section.
                        if (countriesByCode.get(entry.getKey()) != null && entry.getValue().size() != 0) {

                            FilterItem filterItem1 = new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, getString(R.string.styles_from_country, countriesByCode.get(entry.getKey()).getName()));
                            filterItem1.code = entry.getKey();
                            result.add(filterItem1);
                            Facet styleFacet = null;
                            if (facetsByType.containsKey(FilterCategory.STYLE)) {
                                styleFacet = (Facet) facetsByType.get(FilterCategory.STYLE);
                            }
                            if (styleFacet != null) {
                                // Orders this country's cached style list by the cached style
                                // facet, when there is one.
                                Collections.sort(entry.getValue(), new FacetOrderComparator(styleFacet));
                            }

                            // Up to three styles are listed directly with no expander. Five styles
                            // give three value rows and an expander holding two.
                            if (entry.getValue().size() <= 3) {

                                for (WineStyle style : entry.getValue()) {
                                    result.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, style, style.getName()));
                                }

                            } else {
                                // the first three styles are shown, the rest go behind the expander
                                ArrayList subItems = new ArrayList();
                                int position = 0;

                                for (Iterator wineStyle = (entry.getValue()).iterator(); wineStyle.hasNext(); position++) {
                                    WineStyle style = (WineStyle) wineStyle.next();
                                    FilterItem filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, style, style.getName());
                                    if (position < 3) {
                                        result.add(filterItem);
                                    } else {
                                        subItems.add(filterItem);
                                    }
                                }

                                result.add(new FilterItem(FilterItem.Type.EXPANDER, filterCategory, subItems, null));
                            }
                        }
                    }
                }
                break;

            case VINTAGE:
                if (withHeaders) {
                    result.add(new FilterItem(FilterItem.Type.TITLE, filterCategory, null, getString(R.string.search_vintages)));
                }

                // Every year from the current one down to 1790.
                if (getYears() != null) {

                    for (Integer yearValue : getYears()) {
                        int year = yearValue;
                        result.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, Integer.valueOf(year), Integer.toString(year)));
                    }
                }
                break;

            case PAIRING:
                if (meatPairings == null && cheesePairings == null && seafoodPairings == null && otherPairings == null) {
                    // The three fixed id lists also define what counts as other: otherPairings is
                    // every food id outside all of them.
                    ArrayList meatPairingIds = new ArrayList(Arrays.asList(new Long[]{4L, 41L, 11L, 8L, 10L, 20L, 9L}));
                    meatPairings = DatabaseHelper.getFoodDao2().queryBuilder().where(FoodDao.Properties.Id.in(meatPairingIds.toArray())).list();

                    ArrayList cheesePairingIds = new ArrayList(Arrays.asList(new Long[]{38L, 39L, 17L, 35L}));
                    cheesePairings = DatabaseHelper.getFoodDao2().queryBuilder().where(FoodDao.Properties.Id.in(cheesePairingIds.toArray())).list();

                    ArrayList seafoodPairingIds = new ArrayList(Arrays.asList(new Long[]{12L, 13L, 28L}));
                    seafoodPairings = DatabaseHelper.getFoodDao2().queryBuilder().where(FoodDao.Properties.Id.in(seafoodPairingIds.toArray())).list();

                    ArrayList otherPairingIds = new ArrayList();
                    otherPairingIds.addAll(meatPairingIds);
                    otherPairingIds.addAll(cheesePairingIds);
                    otherPairingIds.addAll(seafoodPairingIds);
                    otherPairings = DatabaseHelper.getFoodDao2().queryBuilder().where(FoodDao.Properties.Id.notIn(otherPairingIds.toArray())).list();
                }

                // Each group gets its own header; addFoods skips a null group.
                addFoods(result, filterCategory, meatPairings, getString(R.string.meat_pairings));
                addFoods(result, filterCategory, cheesePairings, getString(R.string.cheese_pairings));
                addFoods(result, filterCategory, seafoodPairings, getString(R.string.seafood_pairings));
                addFoods(result, filterCategory, otherPairings, getString(R.string.other_pairings));
                break;

            case BOTTLE_SIZE:
                if (volumes == null) {
                    volumes = DatabaseHelper.getVolumeDao2()
                            .queryBuilder()
                            .where(VolumeDao.Properties.Id.in(ExploreFilters.getDefaultFilterIds().toArray())).list();
                }

                Facet volumeFacet = null;
                if (facetsByType.containsKey(FilterCategory.BOTTLE_SIZE)) {
                    volumeFacet = (Facet) facetsByType.get(FilterCategory.BOTTLE_SIZE);
                }
                if (volumeFacet != null) {
                    // Orders the cached bottle sizes by the cached bottle size facet, when there
                    // is one.
                    Collections.sort(volumes, new SortComparator(volumeFacet, 0));
                }

                addVolumes(result, FilterCategory.BOTTLE_SIZE, volumes);
                break;
        }

        return result;
    }

    /**
     * Adds an optional header row with an icon, then one value row per grape in the given order; a
     * null list adds nothing, not even the header.
     */
    public static void addGrapes(ArrayList items, FilterCategory filterCategory, List grapes, String title, VectorDrawableCompat titleIcon) {
        if (grapes != null) {
            Iterator iterator;
            Grape grape;

            if (!TextUtils.isEmpty(title)) {
                FilterItem filterItem1 = new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, title);
                filterItem1.icon = titleIcon;
                items.add(filterItem1);
            }

            // The loop's update step adds the row for the grape just read in the body.
            for (iterator = grapes.iterator(); iterator.hasNext(); items.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, grape, grape.getName()))) {
                grape = (Grape) iterator.next();
            }
        }
    }

    /**
     * Adds an optional header, then one value row per food with its colour and white icon resource
     * ids, looked up by food id; a null list adds nothing.
     */
    public static void addFoods(ArrayList items, FilterCategory filterCategory, List foods, String title) {
        if (foods != null) {

            if (!TextUtils.isEmpty(title)) {
                items.add(new FilterItem(FilterItem.Type.SPECIAL_HEADER, filterCategory, null, title));
            }

            for (Iterator foodPairing = foods.iterator(); foodPairing.hasNext(); ) {
                Food food = (Food) foodPairing.next();
                FilterItem filterItem = new FilterItem(FilterItem.Type.VALUE, filterCategory, food, food.getName());
                filterItem.iconVector = ViewUtils.getFoodDrawableVector20(food.getId());
                filterItem.iconWhite = ViewUtils.getFoodDrawableWhite20(food.getId());
                items.add(filterItem);
            }
        }

    }

    /**
     * Adds one value row per volume, labelled with its name; a null list adds nothing.
     */
    public static void addVolumes(ArrayList items, FilterCategory filterCategory, List volumes) {
        if (volumes != null) {
            Volume volume;

            for (Iterator iterator = volumes.iterator(); iterator.hasNext(); items.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, volume, volume.getName()))) {
                volume = (Volume) iterator.next();
            }
        }

    }

    /**
     * Adds one value row per wine type, labelled by WineTypeFormatter and with type icons; UNKNOWN
     * is skipped. It needs resources, so it is an instance method unlike the other add helpers.
     */
    public final void addWineTypes(ArrayList items, ArrayList wineTypes) {
        if (wineTypes != null) {
            for (Iterator iterator = wineTypes.iterator(); iterator.hasNext(); ) {
                WineType wineType = (WineType) iterator.next();
                if (WineType.UNKNOWN.equals(wineType)) {
                    continue;
                }
                FilterItem filterItem = new FilterItem(FilterItem.Type.VALUE, FilterCategory.TYPE, wineType, WineTypeFormatter.format(wineType, getResources()));
                filterItem.iconVector = ViewUtils.getWineTypeDrawable20(wineType);
                filterItem.iconWhite = ViewUtils.getWineTypeDrawableWhite20(wineType);
                items.add(filterItem);
            }
        }

    }

    /**
     * Adds one value row per style, labelled with its name; a null list adds nothing.
     */
    public static void addWineStyles(ArrayList items, FilterCategory filterCategory, List wineStyles) {
        if (wineStyles != null) {

            for (Iterator iterator = wineStyles.iterator(); iterator.hasNext(); ) {
                WineStyle wineStyle = (WineStyle) iterator.next();
                items.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, wineStyle, wineStyle.getName()));
            }

        }

    }

    /**
     * Adds one value row per region, labelled with its name; a null list adds nothing.
     */
    public static void addRegions(ArrayList items, FilterCategory filterCategory, List regions) {
        if (regions != null) {
            Region region;

            for (Iterator iterator = regions.iterator(); iterator.hasNext(); items.add(new FilterItem(FilterItem.Type.VALUE, filterCategory, region, region.getName()))) {
                region = (Region) iterator.next();
            }

        }

    }

    /**
     * Adds one country row per entry through createCountryItem, so each row also carries its code.
     */
    public static void addCountries(ArrayList items, FilterCategory filterCategory, List countries) {
        if (countries != null) {

            for (Iterator iterator = countries.iterator(); iterator.hasNext(); items.add(createCountryItem((Country) iterator.next(), filterCategory))) {
                continue;
            }
        }
    }

    @Override
    public final void onScrolled() {
        // Scrolling a page's list closes the keyboard.
        hideKeyboard();
    }

    /**
     * A merchant picked on the merchant page opens that merchant's results with the search as it
     * stands here (the extras this screen was opened with, the current search, the merchant's id),
     * and this screen closes.
     */
    @Override
    public final void setMerchant(long merchantId) {
        this.merchantId = merchantId;
        // Original extras are copied first, so the puts below replace them under shared keys, and
        // keys not written here, such as the price and rating ones, reach the results page
        // unchanged.
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Without these the results page would open this filter screen again at once.
        intent.removeExtra(ARG_SELECTED_FILTER_TYPE);
        intent.removeExtra("ARG_OPEN_FILTER_TYPE");
        intent.setClassName(getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        // The search goes in under the keys the results page reads it from, as it takes a search
        // posted from this screen.
        ExploreFilters.ExploreSearchParams search = new ExploreFilters.ExploreSearchParams(garvoDexSearch);
        // The whole search and its separate fields are both written.
        intent.putExtra("we_search", search.search);
        intent.putExtra(ARG_TYPES, search.wineTypes);
        intent.putExtra(ARG_STYLES, search.styleIds);
        intent.putExtra(ARG_REGIONS, search.regionIds);
        intent.putExtra(ARG_BOTTLE_SIZES, search.bottleSizeIds);
        intent.putExtra(ARG_COUNTRIES, search.countryCodes);
        intent.putExtra(ARG_GRAPES, search.grapeIds);
        intent.putExtra(ARG_FOODS, search.pairingIds);
        intent.putExtra(ARG_WINE_YEARS, search.wineYears);
        intent.putExtra(ARG_WSA, search.wsa);
        intent.putExtra(ARG_WSA_YEAR, search.wsaYear);
        intent.putExtra(ARG_NATURAL, search.natural);
        intent.putExtra(MERCHANT_ID, merchantId);
        startActivity(intent);
        // This screen closes once the results page has been started.
        finish();
    }

    @Override
    public final void onDataChanged() {
        // A page reports a change; badges and the clear-all button are recomputed from
        // garvoDexSearch.
        updateTabs(tabLayout);
        updateFooterVisibility();
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus returns null and the exception is swallowed,
            // so the call does nothing.
            inputMethodManager.hideSoftInputFromWindow(FilterSelectActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }

    }

    /**
     * Recomputes each tab's badge count and enabled state; it is called after selection, facet or
     * search changes.
     */
    public final void updateTabs(TabLayout tabLayout) {

        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            updateTabBadge(getSelectedNumberOfItems(pagerAdapter
                    .getFilterType(i)), tab, hasResults(i));
        }
    }

    /**
     * Categories that fail ErrorParser.isValidFilterType always count as having results. Valid
     * ones need a facet, cached or built from facets, with at least one id.
     */
    public final boolean hasResults(int position) {
        FilterCategory filterCategory = filterTypes.get(position);

        if (ErrorParser.isValidFilterType(filterCategory)) {
            Facet facet = getFacet(filterCategory, false);

            if (facet == null) {
                return false;
            } else if (facet.ids == null || facet.ids.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * A disabled tab is drawn at half opacity. A positive count shows the badge with the number
     * and marks the tab activated; zero hides the badge.
     */
    public static void updateTabBadge(int count, TabLayout.Tab tab, boolean shouldBeEnabled) {
        tab.getCustomView().setEnabled(shouldBeEnabled);
        tab.getCustomView().setAlpha(shouldBeEnabled ? 1F : 0.5F);
        TextView teaser = (TextView) tab.getCustomView().findViewById(R.id.badge);
        if (count > 0) {
            tab.getCustomView().setActivated(true);
            teaser.setVisibility(View.VISIBLE);
            teaser.setText(String.valueOf(count));
        } else {
            tab.getCustomView().setActivated(false);
            teaser.setVisibility(View.GONE);
        }
    }

    /**
     * Loaded on first use and kept, so later database changes do not show.
     */
    public final List<Country> getPopularCountries() {
        if (popularCountries == null) {
            popularCountries = DatabaseHelper
                    .getCountryDao2()
                    .queryBuilder()
                    .orderDesc(CountryDao.Properties.Wines_count).limit(40).list();
        }
        return popularCountries;
    }

    public final List<Country> getCountries() {
        if (countries == null) {
            countries = DatabaseHelper
                    .getCountryDao2()
                    .queryBuilder()
                    .orderAsc(CountryDao.Properties.Name).list();
        }
        return countries;
    }

    public final List<WineStyle> getWineStyles() {
        if (wineStyles == null) {
            wineStyles = DatabaseHelper
                    .getWineStyleDao2()
                    .queryBuilder()
                    .orderAsc(WineStyleDao.Properties.Country).list();
        }
        return wineStyles;
    }

    public final List<Region> getRegions() {
        if (regions == null) {
            regions = DatabaseHelper
                    .getRegionDao2()
                    .queryBuilder()
                    .orderAsc(RegionDao.Properties.Country).list();
        }
        return regions;
    }

    /**
     * Built once, from the current year Y down to 1790, giving Y − 1789 entries, newest first.
     */
    public final List<Integer> getYears() {
        if (years == null) {
            years = new ArrayList();
            int year = Calendar.getInstance()
                    .get(Calendar.YEAR);
            do {
                years.add(Integer.valueOf(year));
                --year;
            } while (year >= 1790);

        }
        return years;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreFilters.ExploreSearchParams event) {
        updateTabs(tabLayout);
        updateFooterVisibility();
    }

    public final void updateFooterVisibility() {
        clearAllButton.setVisibility(View.GONE);
        final FilterCategory style = FilterCategory.STYLE;
        final FilterCategory pairingFilterType = FilterCategory.PAIRING;
        final FilterCategory typeFilterType = FilterCategory.TYPE;
        FilterCategory selectedFilterType = null;
        // Maps the main filter to the category it stands for: STYLE to STYLE, FOOD to PAIRING,
        // TYPE to TYPE. Any other main filter leaves every category counting.
        if (mainFilter != null) {
            switch (mainFilter) {
                case STYLE:
                    selectedFilterType = style;
                    break;
                case FOOD:
                    selectedFilterType = pairingFilterType;
                    break;
                case TYPE:
                    selectedFilterType = typeFilterType;
                    break;
            }
        }
        // With main filter STYLE and only a style picked, the button stays hidden; adding one
        // grape shows it. The special flags count only when true.
        if (garvoDexSearch != null) {
            // filters belonging to the pre-selected main filter do not count
            boolean showClearAll = (!typeFilterType.equals(selectedFilterType) && !(garvoDexSearch.getWine_types() == null || garvoDexSearch.getWine_types().isEmpty()))
                    || (!style.equals(selectedFilterType) && !(garvoDexSearch.getWine_style_ids() == null || garvoDexSearch.getWine_style_ids().isEmpty()))
                    || (!pairingFilterType.equals(selectedFilterType) && !(garvoDexSearch.getFood_pairing_ids() == null || garvoDexSearch.getFood_pairing_ids().isEmpty()))
                    || !(garvoDexSearch.getRegion_ids() == null || garvoDexSearch.getRegion_ids().isEmpty())
                    || !(garvoDexSearch.getWine_years() == null || garvoDexSearch.getWine_years().isEmpty())
                    || !(garvoDexSearch.getGrape_ids() == null || garvoDexSearch.getGrape_ids().isEmpty())
                    || !(garvoDexSearch.getCountry_codes() == null || garvoDexSearch.getCountry_codes().isEmpty())
                    || Boolean.TRUE.equals(garvoDexSearch.getWsa())
                    || Boolean.TRUE.equals(garvoDexSearch.getNatural())
                    || ExploreFilters.hasAdvancedFilters(garvoDexSearch)
                    || !(garvoDexSearch.getBottle_size_ids() == null || garvoDexSearch.getBottle_size_ids().isEmpty());
            if (showClearAll) {
                clearAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View v, FilterCategory filterCategory) {
        hideKeyboard();
        filterTypeFragment = new FilterTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("filter_type", filterCategory);
        args.putSerializable(FilterSelectActivity.ARG_EXPLORE_REQUEST_MODEL, exploreRequestModel);
        filterTypeFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();

        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, filterTypeFragment, null);
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
    }

    @Override
    public final int getSelectedNumberOfItems(FilterCategory filterType) {
        if (filterType != null) {
            switch (filterType) {
                case TYPE:
                    return garvoDexSearch.getWine_types() != null
                            ? garvoDexSearch.getWine_types().size()
                            : 0;
                case COUNTRY:
                    return garvoDexSearch.getCountry_codes() != null
                            ? garvoDexSearch.getCountry_codes().size()
                            : 0;
                case REGION:
                    return garvoDexSearch.getRegion_ids() != null
                            ? garvoDexSearch.getRegion_ids().size()
                            : 0;
                case STYLE:
                    return garvoDexSearch.getWine_style_ids() != null
                            ? garvoDexSearch.getWine_style_ids().size()
                            : 0;
                case GRAPE:
                    return garvoDexSearch.getGrape_ids() != null
                            ? garvoDexSearch.getGrape_ids().size()
                            : 0;
                case VINTAGE:
                    return garvoDexSearch.getWine_years() != null
                            ? garvoDexSearch.getWine_years().size()
                            : 0;
                case SPECIAL:
                    int count = 0;
                    count += Boolean.TRUE.equals(garvoDexSearch.getWsa())
                            ? 1 : 0;
                    count += Boolean.TRUE.equals(garvoDexSearch.getNatural())
                            ? 1 : 0;
                    return count;
                case PAIRING:
                    return garvoDexSearch.getFood_pairing_ids() != null
                            ? garvoDexSearch.getFood_pairing_ids().size()
                            : 0;
                case BOTTLE_SIZE:
                    return garvoDexSearch.getBottle_size_ids() != null
                            ? garvoDexSearch.getBottle_size_ids().size()
                            : 0;
                case TASTE:
                    int taste_count = 0;
                    taste_count += garvoDexSearch.getIntensity() != null
                            ? 1 : 0;
                    taste_count += garvoDexSearch.getAcidity() != null
                            ? 1 : 0;
                    taste_count += garvoDexSearch.getTannin() != null
                            ? 1 : 0;
                    taste_count += garvoDexSearch.getFizziness() != null
                            ? 1 : 0;
                    taste_count += garvoDexSearch.getSweetness() != null
                            ? 1 : 0;
                    return taste_count;
            }
        }
        return 0;
    }

    /**
     * The enabled value of the last SearchFacets event; hasCachedItems returns it.
     */
    public boolean stickyFlag;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SearchFacets event) {
        facets = event.facets;
        stickyFlag = event.enabled;

        if (!stickyFlag) {
            return;
        }

        for (FilterCategory filterCategory : filterTypes) {
            if (ErrorParser.isValidFilterType(filterCategory) && !ErrorParser.isFilterActive(filterCategory, garvoDexSearch)) {
                facetsByType.put(filterCategory, ErrorParser.buildFacet(filterCategory, facets));
            }
        }

        FilterTypeFragment currentBrowseFragment = pagerAdapter.currentFragment;

        if (currentBrowseFragment != null && !ErrorParser.isFilterActive(currentBrowseFragment.filterType, currentBrowseFragment.searchModel)) {
            FilterTypeFragment fragmentToRefresh = pagerAdapter.currentFragment;
            if (fragmentToRefresh != null) {
                fragmentToRefresh.refreshData();
            }
        }

        updateTabs(tabLayout);
    }

    @Override
    public final Facet getFacet(FilterCategory filterCategory, boolean onlyCache) {
        // Cached facet first. On a miss it returns null when onlyCache is true, else builds one
        // from facets without caching it.
        return facetsByType.containsKey(filterCategory)
                ? (Facet) facetsByType.get(filterCategory)
                : (onlyCache
                        ? null
                        : ErrorParser.buildFacet(filterCategory, facets));
    }

    @Override
    public final String[] getFilterColors() {
        // Returns the words of the last search; null before any search has been typed.
        return searchTerms;
    }

    @Override
    public final int getFacetCount() {
        // Latest result count, from the extra or the last ResultCountEvent.
        return resultCount;
    }

    @Override
    public final GarvoDexSearch getSearchModel() {
        return garvoDexSearch;
    }

    @Override
    public final Float getRating(FilterItem filterItem) {
        FilterCategory filterType = filterItem.filterType;
        if (filterType != null) {
            switch (filterType) {
                case COUNTRY:
                    Country country = (Country) filterItem.value;
                    String countryId = country.getCode();
                    return countryRatings.containsKey(countryId)
                            ? (Float) countryRatings.get(countryId)
                            : null;
                case STYLE:
                    WineStyle wineStyle = (WineStyle) filterItem.value;
                    Long wineStyleId = wineStyle.getId();
                    return wineStyleRatings.containsKey(wineStyleId)
                            ? (Float) wineStyleRatings.get(wineStyleId)
                            : null;
                case GRAPE:
                    Grape grape = (Grape) filterItem.value;
                    Long grapeId = grape.getId();
                    return grapeRatings.containsKey(grapeId)
                            ? (Float) grapeRatings.get(grapeId)
                            : null;
                case REGION:
                    Region region = (Region) filterItem.value;
                    Long regionId = region.getId();
                    return regionRatings.containsKey(regionId)
                            ? (Float) regionRatings.get(regionId)
                            : null;
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public final boolean isRatingEnabled() {
        // Ratings are enabled only while search results are shown, as tracked by searchActive.
        return searchActive;
    }

    @Override
    public final void cacheFacet(FilterCategory filterCategory, Facet facet) {
        // Stores the facet, then redraws the badges on the UI thread; runOnUiThread runs at once
        // when already on it and posts otherwise.
        facetsByType.put(filterCategory, facet);
        runOnUiThread(() -> updateTabs(tabLayout));
    }

    @Override
    public final boolean shouldScrollToTop() {
        // Returns true once after a reset, then false until the next reset.
        if (resetPending) {
            resetPending = false;
            return true;
        }
        return false;
    }

    @Override
    public final void onFilterChanged(FilterCategory filterType) {
        Facet temp = (Facet) facetsByType.get(filterType);
        facetsByType.clear();
        facetsByType.put(filterType, temp);
        facets = null;

    }

    @Override
    public final boolean hasCachedItems() {
        // True when the last SearchFacets event was enabled.
        return stickyFlag;
    }

    /**
     * One row of a filter list: its layout, category, value, label and optional icons.
     */
    public static final class FilterItem {

        /**
         * Random id, drawn from the shared generator when the row is made.
         */
        public final long id = FilterSelectActivity.random.nextLong();

        /**
         * Layout chosen in the constructor from the row kind; the kind itself is not stored.
         */
        public int layoutRes;

        public FilterCategory filterType;

        /**
         * The entity, WineType or Integer year for value rows, and the list of hidden rows for
         * expanders built by buildFilterItems; null for title rows and for expanders added at the
         * end of short lists.
         */
        public Object value;

        /**
         * Display text; for NOT_FOUND rows it is the typed search text.
         */
        public String label;

        /**
         * Header icon set by addGrapes for the popular and all grape headers.
         */
        public Drawable icon;

        /**
         * Country code on country value rows and on region and style country section headers.
         */
        public String code;

        /**
         * Drawable resource ids from ViewUtils, set for food and wine type rows.
         */
        public Integer iconVector;

        public Integer iconWhite;

        public FilterItem(FilterItem.Type type, FilterCategory the_filterType, Object the_value, String the_label) {
            // Picks the layout for the row kind; every kind of the enum has a case.
            switch (type) {
                case TITLE:
                    layoutRes = R.layout.filter_search_item;
                    break;
                case SPECIAL_HEADER:
                    layoutRes = R.layout.filter_header_item;
                    break;
                case VALUE:
                    layoutRes = R.layout.filter_chip_item;
                    break;
                case EXPANDER:
                    layoutRes = R.layout.filter_show_all_item;
                    break;
                case NOT_FOUND:
                    layoutRes = R.layout.filter_no_wines_made_the_cut_item;
                    break;
            }

            filterType = the_filterType;
            value = the_value;
            label = the_label;
        }

        /**
         * Kind of row; each kind has its own layout.
         */
        public enum Type {

            TITLE,
            SPECIAL_HEADER,
            VALUE,
            EXPANDER,
            NOT_FOUND;
        }
    }


    /**
     * Listens to the shared element enter transition so the slide targets are made visible when it
     * ends.
     */
    private static class TransitionEndDelayListener implements Transition.TransitionListener {

        private final Transition sharedElementTransition;

        private final Transition composeTransition;

        @Override
        public void onTransitionEnd(Transition transition) {
            // Removes itself first, so the work runs once per screen start.
            sharedElementTransition.removeListener(this);
            // Makes each target of the given transition visible; in onCreate that is the pager.
            for (View target : composeTransition.getTargets()) {
                target.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

        TransitionEndDelayListener(Transition sharedElementTransition, Transition composeTransition) {
            this.sharedElementTransition = sharedElementTransition;
            this.composeTransition = composeTransition;
        }
    }

    /**
     * Creates one page per entry of filterTypes and tracks the page currently in front.
     */
    public final class FilterPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page last passed to setPrimaryItem; isAttached and the SearchFacets handler use it.
         */
        public FilterTypeFragment currentFragment;
        public final Context context;

        public FilterPagerAdapter(FragmentManager fragmentManager, Context c) {
            super(fragmentManager);
            context = c;
        }

        @Override
        public final FilterTypeFragment getItem(int position) {

            FilterCategory filterCategory;
            int defaultIndex;
            FilterTypeFragment fragment;
            Bundle args;

            switch (filterTypes.get(position)) {
                case TASTE:

                    filterCategory = filterTypes.get(position);
                    long merchantId = FilterSelectActivity.this.merchantId;
                    int defaultIndex2 = TasteFragment.NO_RESULT;
                    args = new Bundle();
                    args.putSerializable("filter_type", filterCategory);
                    args.putLong("merchant_id", merchantId);
                    fragment = new TasteFragment();
                    fragment.setArguments(args);
                    return fragment;

                case MERCHANT:

                    defaultIndex = FilterMerchantFragment.START_INDEX;
                    args = new Bundle();
                    args.putSerializable("filter_type", FilterCategory.MERCHANT);
                    fragment = new FilterMerchantFragment();
                    fragment.setArguments(args);
                    return fragment;

                case SPECIAL:

                    filterCategory = filterTypes.get(position);
                    defaultIndex = FilterSpecialFragment.START_INDEX;
                    args = new Bundle();
                    args.putSerializable("filter_type", filterCategory);
                    fragment = new FilterSpecialFragment();
                    fragment.setArguments(args);
                    return fragment;

                default:
                    break;
            }

            filterCategory = filterTypes.get(position);
            defaultIndex = FilterTypeFragment.DEFAULT_INDEX;
            args = new Bundle();
            args.putSerializable("filter_type", filterCategory);
            args.putSerializable(FilterSelectActivity.ARG_EXPLORE_REQUEST_MODEL, exploreRequestModel);
            fragment = new FilterTypeFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final int getCount() {
            // One page per filter category.
            return filterTypes.size();

        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Title text from ExploreFilters.getFilterTitle for the page's category, passed
            // through titleText with the adapter's context.
            return androidx.compose.foundation.lazy.layout.a_2.titleText(context, ExploreFilters.getFilterTitle(getFilterType(position)));
        }

        public final FilterCategory getFilterType(int position) {
            // Makes a new page with getItem and reads its category argument, so each call builds a
            // fragment object that is never added to the fragment manager.
            return (FilterCategory) getItem(position).getArguments()
                    .getSerializable("filter_type");
        }

        @Override
        public final void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
            currentFragment = (FilterTypeFragment) object;
            if (currentPage != position) {
                currentPage = position;

                if (currentFragment != null) {
                    currentFragment.isFacetedMode = false;
                }

                if (currentFragment != null) {
                    currentFragment.refreshData();
                }
            }

            wrappingViewPager.post(() -> super.setPrimaryItem(container, position, object));
        }

        /**
         * Static path to the base setPrimaryItem through superSetPrimaryItem.
         */
        public static void callSuperSetPrimaryItem(FilterPagerAdapter adapter, ViewGroup container, int position, Object object) {
            adapter.superSetPrimaryItem(container, position, object);
        }

        /**
         * Calls the base setPrimaryItem directly, without the page-change handling above.
         */
        public final void superSetPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
