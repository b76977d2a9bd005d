/*
 * Shows a paged list of wine search results whose filters live in the launching intent's extras,
 * and keeps those extras in step with each filter change. onCreate first turns a deep-link URI
 * into extras through parseIntentUri, then builds the adapter, paging helper and header from those
 * extras and starts loadNextPage on a background thread. The filter paths (chip clicks, batch chip
 * changes, price picks, event-bus messages and new intents) write the intent extras and then call
 * reloadResults, which clears the adapter, resets paging and loads page 0 again. Scroll-idle
 * callbacks prefetch deals or reviews for the rows on screen, and the matching event handlers fill
 * the adapter's caches and rebind single rows.
 */
package com.soltator.activities;

import app.network3.UserSession;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.models.PairF;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.handler.ActionQueue;
import app.adapters.ExploreResultsAdapter;
import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.ErrorParser;
import app.search3.FilterTag;
import app.ui.FilterChipBaseAdapter;
import app.ui.Marker2;
import androidx.collection.LongSparseArray;
import app.util2.AnalyticsSource;
import app.util2.ExploreFilters;
import app.util2.MerchantUtils;
import app.util2.UrlUtils;
import app.core.DatabaseHelper;
import itemdecor.BottomSpaceDecoration;
import app.events.CheckoutPriceHolder;
import app.events.DealLoadFailedEvent;
import app.events.FindWinesEvent;
import app.events.IdTextHolder;
import app.events.ReviewList;
import app.events.SearchFacets;
import garvodex.discover.WineTypeFilterView;
import app.cards.FilterCategory;
import app.cards.MainFilter;
import app.reviews.translate.WineTypeFormatter;
import app.jobs.DealLoadEvent;
import app.jobs.HelpfulReviewsTask;
import app.listeners.ExploreAppBarListener;
import app.listeners.ExploreResultsLoader;
import app.listeners.ExploreResultsRunnable;
import app.listeners.ExploreResultsTaskRunnable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.search2.FilterItem;
import app.search2.SearchState;
import app.search3.FilterBuilder;
import app.tracking.AnalyticsHelper;
import androidx.core.app.ActivityOptionsCompat;

import soltator.web.app.R;

/**
 * The adapter receives this activity for several of its listener parameters, because the class is
 * the callback target for the paging helper, the wine type chip view, the filter chip adapter and
 * the filter tab layout at once.
 */
public class ExploreResultsActivity extends BaseShoppingCartIconFragmentActivity implements PagingScrollHelper.Callbacks, WineTypeFilterView.FilterListener, FilterChipBaseAdapter.FilterPickerListener, Marker2, FilterTabLayout.IHelper {
    public static final int DEFAULT_RESULT_COUNT = 0;
    /**
     * Numeric merchant whose catalogue is shown, or null outside merchant screens. It is read from
     * the extras in onCreate and reloadResults, or taken from the merchant response when the
     * screen was opened by SEO key.
     */
    public Long merchantId;
    public Long facetMerchantId;
    /**
     * Read from the offer extra, which parseIntentUri also sets for a matching merchant_type. It
     * turns on dark colors and badges in the adapter, titles the screen as offers, starts the
     * extra task in onCreate and makes prefetchDeals fetch deals instead of reviews.
     */
    public boolean offersOnly;
    public RecyclerView recyclerView;
    public ExploreResultsAdapter resultsAdapter;
    /**
     * Background ExploreResultsLoader. loadNextPage and onDestroy join it before it is replaced or
     * dropped, so at most one loader started from here runs at a time.
     */
    public Thread loaderThread;
    public PagingScrollHelper pagingHelper;
    public String searchText;
    public String orderBy;
    public String order;
    /**
     * Runnables are posted here from onResume and from the merchant response; when they run is
     * decided by ActionQueue.
     */
    public final ActionQueue pendingActions;
    /**
     * Both filter categories come from the launching extras. On a fresh start the selected one
     * takes precedence over the open one when onCreate picks which filter screen to open right
     * away.
     */
    public FilterCategory selectedFilterType;
    public FilterCategory openFilterType;
    /**
     * Request state handed to the filter screen; onClick also copies its minimum and maximum price
     * into the taste search before opening it. This class only reads it.
     */
    public SearchState exploreRequestModel;
    /**
     * Number of matching wines. It picks the plural subtitle and is passed to analytics and to the
     * filter screen. The constructor sets it to 0.
     */
    public int resultCount;
    /**
     * Saved as the inverse app_bar_collapsed flag in onSaveInstanceState, and read back in
     * onCreate to restore a collapsed bar after recreation.
     */
    public boolean appBarExpanded;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView filterImage;
    public AppBarLayout appBarLayout;
    /**
     * Facets of the current search. loadNextPage clears them before each load, and onResume
     * reposts them as a sticky SearchFacets event when the bus holds none.
     */
    public Facets facets;
    /**
     * Merchant id as text, or the SEO key when no id is known. A non-null value marks a merchant
     * screen: it triggers the merchant fetch, writes default prices into the intent and makes
     * setTitleText show the merchant's name.
     */
    public String merchantKey;
    /**
     * The two flavor flags are set from the flavors_on_explore remote config value, so at most one
     * of them is true.
     */
    public boolean singleNoteFlavors;
    public boolean notesRowFlavors;
    /**
     * Merchant shown in the title, loaded lazily by setTitleText and replaced by the merchant
     * response in onCreate.
     */
    public Merchant merchant;
    /**
     * Taste ranges kept while a TASTE filter is deselected, keyed by the StructureDimension name,
     * so selecting the same filter again restores its range. A key that was never stored restores
     * null.
     */
    public HashMap<String, PairF> weSearchPairs;

    public ExploreResultsActivity() {
        pendingActions = new ActionQueue();
        resultCount = 0;
        appBarExpanded = true;
        weSearchPairs = new HashMap<>();
    }

    @Override
    public final int getCartSource() {
        return 9;
    }

    @Override
    public final void onFacebookLoginResult(final JSONObject json, final boolean flag) {
    }

    /**
     * Order matters here. The deep link is parsed into intent extras before any extra is read, and
     * the adapter must exist before loadNextPage, updateHeader and the merchant callback touch it.
     * A launch without extras finishes the screen.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_results);
        // Only a link launch has data. parseIntentUri writes its filters into the intent extras,
        // so the extras read below already include them.
        if (getIntent().getData() != null) {
            try {
                parseIntentUri();
            } catch (IllegalArgumentException | DataFormatException | UnsupportedEncodingException e) {
                // A malformed number in the link throws NumberFormatException, which is an
                // IllegalArgumentException, so it ends up here and closes the screen as well.
                Log.e("ExploreResultsActivity", "error loading uri: " + getIntent().getData().toString(), e);
                // The Uri seem to be corrupted so we cannot build the filters.
                supportFinishAfterTransition();
                return;
            } catch (MissingQueryException e) {
                // A filter link with no query opens the main screen on tab 2 instead of showing an
                // empty search.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("show_tab", 2);
                startActivity(intent);
                supportFinishAfterTransition();
                return;
            }
        }
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            // The merchant extra may hold a numeric id or an SEO key. Example: merchant "42"
            // becomes merchant_id 42 unless one is already present, while "some-shop" fails to
            // parse and becomes merchant_seo. Both puts go into args, which feeds the reads just
            // below.
            if (args.containsKey("merchant")) {
                String merchantTest = getIntent().getStringExtra("merchant");
                if (merchantTest != null) {
                    Long merchant_id = null;
                    try {
                        merchant_id = Long.parseLong(merchantTest);
                    } catch (Exception ignored) {
                    }
                    if (!args.containsKey("merchant_id") && merchant_id != null) {
                        args.putLong("merchant_id", Long.parseLong(merchantTest));
                    } else if (!args.containsKey("merchant_seo") && merchant_id == null) {
                        args.putString("merchant_seo", merchantTest);
                    }
                }
            }
            // merchant_id is read from args, so an id that was put there from the merchant extra
            // just above is picked up here.
            if (args.containsKey("merchant_id")) {
                merchantId = args.getLong("merchant_id", 0);
            }
            if (args.containsKey("facet_merchant_ids")) {
                facetMerchantId = args.getLong("facet_merchant_ids", 0);
            }
            if (args.containsKey("offer")) {
                offersOnly = args.getBoolean("offer");
            }
            if (args.containsKey("ARG_SELECTED_FILTER_TYPE")) {
                selectedFilterType = (FilterCategory)getIntent().getSerializableExtra("ARG_SELECTED_FILTER_TYPE");
            }
            openFilterType = (FilterCategory)args.getSerializable("ARG_OPEN_FILTER_TYPE");
            toolbar = findViewById(R.id.toolbar);
            filterImage = findViewById(R.id.filter_image);
            titleView = findViewById(R.id.title);
            subtitleView = findViewById(R.id.subtitle);
            setSupportActionBar(toolbar);
            String merchantSeo = args.getString("merchant_seo");
            // The numeric id is preferred over the SEO key. Example: merchant_id 42 gives "42";
            // with only merchant_seo "some-shop" the key is "some-shop"; with neither the key is
            // null and this is not a merchant screen.
            merchantKey = ((merchantId != null) ? String.valueOf(merchantId) : merchantSeo);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
            appBarLayout = findViewById(R.id.app_bar);
            // When both bounds are 0, no price came with the intent and the stored price range
            // defaults are used instead. They are written back into the intent only on merchant
            // screens, so getFilterArgs and attachFilterExtras carry them from then on.
            float priceMin = getIntent().getFloatExtra("price_min", 0.0f);
            float priceMax = getIntent().getFloatExtra("price_max", 0.0f);
            final PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
            if (priceRange != null && priceMin == 0.0f && priceMax == 0.0f) {
                final Range defaults = priceRange.defaults;
                priceMin = (float) defaults.minimum;
                priceMax = (float) defaults.maximum;
                if (merchantKey != null) {
                    getIntent().putExtra("price_min", priceMin);
                    getIntent().putExtra("price_max", priceMax);
                }
            }
            // Only the values single_note and notes_row switch a flavor display on; any other
            // value leaves both flags false.
            if ("single_note".equals(remoteConfig.getString("flavors_on_explore"))) {
                singleNoteFlavors = true;
            } else if ("notes_row".equals(remoteConfig.getString("flavors_on_explore"))) {
                notesRowFlavors = true;
            }
            recyclerView = findViewById(R.id.listView);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new BottomSpaceDecoration(this, 24));
            // Hides the soft keyboard on any change of scroll state. Flag 2 is HIDE_NOT_ALWAYS.
            // Any failure, such as having no focused view, is ignored.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    try {
                        final InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
                        imm.hideSoftInputFromWindow(ExploreResultsActivity.this.getCurrentFocus().getWindowToken(), 2);
                    } catch (Exception ex) {}
                }
            });
            final List<Long> styles;
            // The result is true when styles is absent, null or empty. The assignment inside the
            // condition only runs when the key exists.
            final boolean noStyleSelected = !args.containsKey("styles") || ((styles = (List<Long>)args.get("styles")) == null || styles.size() == 0);
            resultsAdapter = new ExploreResultsAdapter(this, noStyleSelected, this, this, priceMin, priceMax, getFilterArgs(), AnalyticsSource.EXPLORE_RESULTS_ACTIVITY);
            resultsAdapter.showSpecialPrices = true;
            final ExploreResultsAdapter resultsAdapter = this.resultsAdapter;
            boolean useDarkColors = false;
            if (offersOnly) {
                useDarkColors = true;
            }
            // Offer screens get dark colors and badges together; other screens get neither.
            resultsAdapter.showBadges = (resultsAdapter.useDarkColors = useDarkColors);
            resultsAdapter.merchantId = merchantId;
            resultsAdapter.selectable = true;
            // orderBy and order come from a parsed deep link, if there was one. The adapter's
            // defaultSortMostDiscounted flag picks the fallback sort when they are missing.
            resultsAdapter.sortData = ExploreResultsSortData.getExploreResultsSortData(orderBy, order,
                    resultsAdapter.defaultSortMostDiscounted ?
                    ExploreResultsSortData.MOST_DISCOUNTED :
                    ExploreResultsSortData.HIGHEST_RATED);
            resultsAdapter.showFlavorNotes = singleNoteFlavors;
            resultsAdapter.showPairings = notesRowFlavors;
            recyclerView.setAdapter(resultsAdapter);
            // Offer screens start one extra ExploreResultsTaskRunnable on a fresh single-thread
            // executor, separate from the result loader.
            if (offersOnly) {
                Executors.newSingleThreadExecutor().execute(new ExploreResultsTaskRunnable(this, 0));
            }
            (pagingHelper = new PagingScrollHelper(this, savedInstanceState)).setPageSize(50);
            // The paging helper is built from the saved state with a page size of 50, and it
            // watches scrolling through this listener to ask for further pages.
            recyclerView.addOnScrollListener(pagingHelper);
            // When scrolling reaches idle (state 0), this listener prefetches deals or reviews for
            // the rows on screen. It returns early while the adapter holds no vintages. That check
            // runs under the adapter lock, which reloadResults and loadNextPage also take.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    synchronized (ExploreResultsActivity.this.resultsAdapter) {
                        if (ExploreResultsActivity.this.resultsAdapter.vintages.isEmpty()) {
                            return;
                        }
                    }
                    try {
                        if (newState == 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                            final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            prefetchDeals(firstVisibleItem, lastVisibleItem);
                        }
                    } catch (Exception ex) {}
                }
            });
            // Only a fresh start loads page 0 here and may open a filter screen. After recreation,
            // the paging helper was rebuilt from the saved state and only the app bar state is
            // restored.
            if (savedInstanceState == null) {
                loadNextPage(0L);
                // The selected filter type takes precedence over the open one; when both are null,
                // no filter screen is opened.
                FilterCategory filter = openFilterType;
                if (selectedFilterType != null) {
                    filter = selectedFilterType;
                }
                if (filter != null) {
                    final Intent filterSelectIntent = new Intent();
                    // The filter screen is started by class name. It receives the merchant, the
                    // current request model, the result count and the filter extras copied by
                    // attachFilterExtras.
                    filterSelectIntent.setClassName(getPackageName(), "com.soltator.activities.FilterSelectActivity");
                    filterSelectIntent.putExtra("merchant_id", merchantId);
                    filterSelectIntent.putExtra("ARG_SELECTED_FILTER_TYPE", filter);
                    filterSelectIntent.putExtra("ARG_EXPLORE_REQUEST_MODEL", exploreRequestModel);
                    filterSelectIntent.putExtra("ARG_RESULT_COUNT", resultCount);
                    attachFilterExtras(filterSelectIntent);
                    startActivity(filterSelectIntent);
                }
            } else if (savedInstanceState.getBoolean("app_bar_collapsed")) {
                appBarExpanded = false;
                appBarLayout.setExpanded(false);
            }
            updateHeader();
            appBarLayout.addOnOffsetChangedListener(new ExploreAppBarListener(this));
            // Resolves the merchant behind merchantKey. When the screen was opened by SEO key, the
            // response supplies the numeric id, which is stored in the intent and the adapter
            // before the results are reloaded with it.
            if (merchantKey != null) {
                UserSession.getRestInterface().getMerchant(merchantKey).enqueue(new Callback<MerchantBackend>() {
                    @Override
                    public final void onResponse(final Call<MerchantBackend> apiCall, final Response<MerchantBackend> apiResponse) {
                        // The response can arrive after the screen started finishing; it is then
                        // dropped so no view or adapter of a closing screen is touched.
                        if (ExploreResultsActivity.this.isFinishing()) {
                            return;
                        }
                        if (apiResponse.isSuccessful()) {
                            final MerchantBackend merchantBackend = apiResponse.body();
                            // Only a screen opened by SEO key lacks an id. Storing it in the
                            // intent matters because reloadResults re-reads merchantId from the
                            // extras and would otherwise reset it to null.
                            if (ExploreResultsActivity.this.merchantId == null) {
                                ExploreResultsActivity.this.merchantId = merchantBackend.getId();
                                ExploreResultsActivity.this.getIntent().putExtra("merchant_id", ExploreResultsActivity.this.merchantId);
                                ExploreResultsActivity.this.resultsAdapter.merchantId = ExploreResultsActivity.this.merchantId;
                                ExploreResultsActivity.this.pendingActions.post(new androidx.activity.b_2(ExploreResultsActivity.this, 8));
                                ExploreResultsActivity.this.reloadResults(false);
                            }
                            // The merchant is saved to the database before showMerchant reads it
                            // back from there, so a successful response is visible to that read.
                            MerchantUtils.saveMerchant(merchantBackend);
                            DatabaseHelper.getMerchantDao().detach(merchantBackend);
                        }
                        showMerchant();
                    }

                    @Override
                    public final void onFailure(final Call<MerchantBackend> apiCall, final Throwable t) {
                        showMerchant();
                    }

                    // Runs on both success and failure. It reads the merchant back from the
                    // database by merchantId and hands it to the adapter. setTitleText ignores its
                    // empty argument on merchant screens and shows the merchant's name instead.
                    private void showMerchant() {
                        ExploreResultsActivity.this.merchant = DatabaseHelper.getMerchantDao().load(ExploreResultsActivity.this.merchantId);
                        ExploreResultsActivity.this.resultsAdapter.bindMerchant(ExploreResultsActivity.this.merchant);
                        ExploreResultsActivity.this.setTitleText("");
                    }
                });
            }
        } else {
            // With no extras there are no filters to search with, so the screen closes.
            supportFinishAfterTransition();
        }
    }

    /**
     * Copies the filter keys from this intent into the filter screen's intent, skipping absent
     * keys so the target only sees the filters that are set. Price bounds follow the currency rule
     * below.
     */
    public final void attachFilterExtras(final Intent filterSelectIntent) {
        filterSelectIntent.setAction("soltator.web.app.filter");
        if (getIntent().hasExtra("styles")) {
            filterSelectIntent.putExtra("styles", getIntent().getSerializableExtra("styles"));
        }
        if (getIntent().hasExtra("types")) {
            filterSelectIntent.putExtra("types", getIntent().getSerializableExtra("types"));
        }
        if (getIntent().hasExtra("countries")) {
            filterSelectIntent.putExtra("countries", getIntent().getSerializableExtra("countries"));
        }
        if (getIntent().hasExtra("grapes")) {
            filterSelectIntent.putExtra("grapes", getIntent().getSerializableExtra("grapes"));
        }
        if (getIntent().hasExtra("foods")) {
            filterSelectIntent.putExtra("foods", getIntent().getSerializableExtra("foods"));
        }
        if (getIntent().hasExtra("regions")) {
            filterSelectIntent.putExtra("regions", getIntent().getSerializableExtra("regions"));
        }
        if (getIntent().hasExtra("bottle_size_ids")) {
            filterSelectIntent.putExtra("bottle_size_ids", getIntent().getSerializableExtra("bottle_size_ids"));
        }
        if (getIntent().hasExtra("min_rating")) {
            filterSelectIntent.putExtra("min_rating", getIntent().getFloatExtra("min_rating", 0.0f));
        }
        if (getIntent().hasExtra("wine_years")) {
            filterSelectIntent.putExtra("wine_years", getIntent().getSerializableExtra("wine_years"));
        }
        if (getIntent().hasExtra("wsa")) {
            filterSelectIntent.putExtra("wsa", getIntent().getSerializableExtra("wsa"));
        }
        if (getIntent().hasExtra("wsa_year")) {
            filterSelectIntent.putExtra("wsa_year", getIntent().getSerializableExtra("wsa_year"));
        }
        if (getIntent().hasExtra("natural")) {
            filterSelectIntent.putExtra("natural", getIntent().getSerializableExtra("natural"));
        }
        // Example: with recent currency EUR and a stored range in EUR, price_min and price_max are
        // copied. With a stored range in USD, or with no stored range at all, neither is copied.
        // Without a recent currency, the bounds are always copied.
        if (getIntent().hasExtra("recent_history_currency")) {
            final Currency recentCurrency = (Currency)getIntent().getSerializableExtra("recent_history_currency");
            final PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
            boolean copyMinMax = false;
            // Only carry the price bounds over when they are in the same currency
            if (priceRange != null && priceRange.currency != null && !TextUtils.isEmpty(priceRange.currency.getCurrencyCode()) && !TextUtils.isEmpty(recentCurrency.getCurrencyCode()) && recentCurrency.getCurrencyCode().equals(priceRange.currency.getCurrencyCode())) {
                copyMinMax = true;
            }
            if (copyMinMax) {
                copyPriceExtras(filterSelectIntent);
            }
        } else {
            copyPriceExtras(filterSelectIntent);
        }
        if (getIntent().hasExtra("main_filter")) {
            filterSelectIntent.putExtra("main_filter", getIntent().getSerializableExtra("main_filter"));
        }
    }

    /**
     * Each bound is copied only if its key is present, so the defaults given to getFloatExtra
     * apply only to a key that holds no float. Absent keys stay absent in the target.
     */
    public final void copyPriceExtras(final Intent intent) {
        if (getIntent().hasExtra("price_min")) {
            intent.putExtra("price_min", getIntent().getFloatExtra("price_min", 0.0f));
        }
        if (getIntent().hasExtra("price_max")) {
            intent.putExtra("price_max", getIntent().getFloatExtra("price_max", Float.MAX_VALUE));
        }
    }

    /**
     * Turns the link's path or query into the same intent extras that an in-app launch carries, so
     * the rest of the class needs one code path. Merchant paths only set the merchant. Other links
     * need a query, given either compact in the e parameter or with long parameter names.
     */
    public final void parseIntentUri() throws DataFormatException, UnsupportedEncodingException, MissingQueryException {
        final Uri data = getIntent().getData();
        // Example: path /merchants/42 stores merchant_id 42, and /merchants/some-shop fails the
        // number parse and stores merchant_seo "some-shop". The pattern needs at least one
        // character after the second slash.
        if (Pattern.compile("\\/merchants\\/..*").matcher(data.getPath()).matches()) {
            final List<String> pathSegments = data.getPathSegments();
            if (pathSegments.size() > 1) {
                try {
                    getIntent().putExtra("merchant_id", Long.parseLong(pathSegments.get(1)));
                } catch (Exception ignored) {
                    getIntent().putExtra("merchant_seo", pathSegments.get(1));
                }
            }
        } else {
            // An empty query leaves nothing to filter by. onCreate answers this exception by
            // opening the main screen.
            if (TextUtils.isEmpty(data.getQuery())) {
                throw new MissingQueryException();
            }
            List<String> styleIdParams = null;
            List<String> typeIdParams = null;
            List<String> countriesCodeParams = null;
            List<String> grapesIdParams = null;
            List<String> foodsIdParams = null;
            List<String> regionsIdParams = null;
            List<String> merchantIdParams = null;
            List<String> wineYearsParam = null;
            String wsa = null;
            String wsaYear = null;
            String natural = null;
            String minRatingParam = null;
            String minPriceParam = null;
            String maxPriceParam = null;
            String currencyParam = null;
            String soltatorCertifiedParam = null;
            String singleMerchantParam = null;
            String merchantTypeParam = null;
            final String encodedFilters = data.getQueryParameter("e");
            final Uri dataFilteredUri;
            if (encodedFilters != null) {
                // The "e" parameter holds a deflated, URL-safe base64 query with short parameter names
                final byte[] base64EncodedFilters = Base64.decode(encodedFilters, 8);
                final Inflater decompresser = new Inflater();
                decompresser.setInput(base64EncodedFilters);
                // Only one inflate call is made into a 1000-byte buffer, so at most 1000 bytes of
                // the decoded query are read. The finally block frees the native inflater even
                // when inflate throws.
                final byte[] baseFilters = new byte[1000];
                final int resultLength;
                try {
                    resultLength = decompresser.inflate(baseFilters);
                } finally {
                    decompresser.end();
                }
                // The inflated text is a query that uses the short names read below. For example,
                // ws[]=1&ws[]=2&mr=4 yields two style ids and a minimum rating of 4.
                dataFilteredUri = buildExploreUri(new String(baseFilters, 0, resultLength, StandardCharsets.UTF_8));
                styleIdParams = dataFilteredUri.getQueryParameters("ws[]");
                typeIdParams = dataFilteredUri.getQueryParameters("wt[]");
                countriesCodeParams = dataFilteredUri.getQueryParameters("cys[]");
                grapesIdParams = dataFilteredUri.getQueryParameters("g[]");
                foodsIdParams = dataFilteredUri.getQueryParameters("f[]");
                regionsIdParams = dataFilteredUri.getQueryParameters("r[]");
                merchantIdParams = dataFilteredUri.getQueryParameters("mcs[]");
                wineYearsParam = dataFilteredUri.getQueryParameters("wy[]");
                wsa = dataFilteredUri.getQueryParameter("wsa[]");
                wsaYear = dataFilteredUri.getQueryParameter("wsay[]");
                natural = dataFilteredUri.getQueryParameter("no[]");
                minRatingParam = dataFilteredUri.getQueryParameter("mr");
                minPriceParam = dataFilteredUri.getQueryParameter("min");
                maxPriceParam = dataFilteredUri.getQueryParameter("max");
                currencyParam = dataFilteredUri.getQueryParameter("c");
                soltatorCertifiedParam = dataFilteredUri.getQueryParameter("vc");
                singleMerchantParam = dataFilteredUri.getQueryParameter("mc");
                merchantTypeParam = dataFilteredUri.getQueryParameter("mt");
                orderBy = dataFilteredUri.getQueryParameter("oby");
                order = dataFilteredUri.getQueryParameter("ord");
            } else {
                // Without an e parameter, the link's own query is read under the long parameter
                // names; it is passed still encoded so buildExploreUri can parse it as is.
                dataFilteredUri = buildExploreUri(data.getEncodedQuery());
                styleIdParams = dataFilteredUri.getQueryParameters("wine_style_ids[]");
                typeIdParams = dataFilteredUri.getQueryParameters("wine_type_ids[]");
                countriesCodeParams = dataFilteredUri.getQueryParameters("country_codes[]");
                grapesIdParams = dataFilteredUri.getQueryParameters("grape_ids[]");
                foodsIdParams = dataFilteredUri.getQueryParameters("food_ids[]");
                regionsIdParams = dataFilteredUri.getQueryParameters("region_ids[]");
                merchantIdParams = dataFilteredUri.getQueryParameters("merchant_ids[]");
                wineYearsParam = dataFilteredUri.getQueryParameters("wine_years[]");
                wsa = dataFilteredUri.getQueryParameter("wsa");
                wsaYear = dataFilteredUri.getQueryParameter("wsa_year");
                natural = dataFilteredUri.getQueryParameter("natural_only");
                minRatingParam = dataFilteredUri.getQueryParameter("min_rating");
                minPriceParam = dataFilteredUri.getQueryParameter("price_range_min");
                maxPriceParam = dataFilteredUri.getQueryParameter("price_range_max");
                currencyParam = dataFilteredUri.getQueryParameter("currency");
                // Two spellings of the currency key are accepted; currency wins when both are
                // present.
                if (currencyParam == null) {
                    currencyParam = dataFilteredUri.getQueryParameter("currency_code");
                }
                soltatorCertifiedParam = dataFilteredUri.getQueryParameter("vc_only");
                singleMerchantParam = dataFilteredUri.getQueryParameter("merchant_id");
                merchantTypeParam = dataFilteredUri.getQueryParameter("merchant_type");
                orderBy = dataFilteredUri.getQueryParameter("order_by");
                order = dataFilteredUri.getQueryParameter("order");
            }
            if (styleIdParams != null && !styleIdParams.isEmpty()) {
                final ArrayList<Long> styleIds = new ArrayList<>(styleIdParams.size());
                for (final String styleId : styleIdParams) {
                    // Each id is parsed strictly. A non-numeric value throws here, and onCreate
                    // catches it and closes the screen instead of searching with part of the
                    // filters.
                    styleIds.add(Long.parseLong(styleId));
                }
                getIntent().putExtra("styles", styleIds);
            }
            if (typeIdParams != null && !typeIdParams.isEmpty()) {
                final ArrayList<WineType> typeIds = new ArrayList<>(typeIdParams.size());
                for (final String typeId : typeIdParams) {
                    typeIds.add(WineType.get(Integer.parseInt(typeId)));
                }
                getIntent().putExtra("types", typeIds);
            }
            if (countriesCodeParams != null && !countriesCodeParams.isEmpty()) {
                final ArrayList<String> countryCodes = new ArrayList<>(countriesCodeParams.size());
                countryCodes.addAll(countriesCodeParams);
                getIntent().putExtra("countries", countryCodes);
            }
            if (grapesIdParams != null && !grapesIdParams.isEmpty()) {
                final ArrayList<Long> grapeIds = new ArrayList<>(grapesIdParams.size());
                for (final String grapeId : grapesIdParams) {
                    grapeIds.add(Long.parseLong(grapeId));
                }
                getIntent().putExtra("grapes", grapeIds);
            }
            if (foodsIdParams != null && !foodsIdParams.isEmpty()) {
                final ArrayList<Long> foodParingIds = new ArrayList<>(foodsIdParams.size());
                for (final String foodParingId : foodsIdParams) {
                    foodParingIds.add(Long.parseLong(foodParingId));
                }
                getIntent().putExtra("foods", foodParingIds);
            }
            if (regionsIdParams != null && !regionsIdParams.isEmpty()) {
                final ArrayList<Long> regionIds = new ArrayList<>(regionsIdParams.size());
                for (final String regionId : regionsIdParams) {
                    regionIds.add(Long.parseLong(regionId));
                }
                getIntent().putExtra("regions", regionIds);
            }
            // An explicit single merchant id wins. A merchant list is used only when it holds
            // exactly one entry. Example: mcs[]=5 selects merchant 5, while mcs[]=5&mcs[]=7
            // selects none.
            if (singleMerchantParam != null || (merchantIdParams != null && merchantIdParams.size() == 1)) {
                final String merchant_id = (singleMerchantParam == null) ? merchantIdParams.get(0) : singleMerchantParam;
                try {
                    getIntent().putExtra("merchant_id", Long.parseLong(merchant_id));
                } catch (Exception ignored) {
                    getIntent().putExtra("merchant_seo", merchant_id);
                }
                // The raw text is also kept as merchant, and onCreate resolves it again with the
                // same numeric-or-SEO rule.
                getIntent().putExtra("merchant", merchant_id);
            }
            if (minRatingParam != null) {
                final float minRating = Float.parseFloat(minRatingParam);
                getIntent().putExtra("min_rating", minRating);
            }
            if (wineYearsParam != null && !wineYearsParam.isEmpty()) {
                final ArrayList<Integer> wineYears = new ArrayList<>(wineYearsParam.size());
                for (final String wineYear : wineYearsParam) {
                    wineYears.add(Integer.parseInt(wineYear));
                }
                getIntent().putExtra("wine_years", wineYears);
            }
            if (wsa != null) {
                getIntent().putExtra("wsa", Boolean.parseBoolean(wsa));
            }
            if (wsaYear != null) {
                getIntent().putExtra("wsa_year", Integer.parseInt(wsaYear));
            }
            if (natural != null) {
                getIntent().putExtra("natural", Boolean.parseBoolean(natural));
            }
            if (minPriceParam != null) {
                final float minPrice = Float.parseFloat(minPriceParam);
                getIntent().putExtra("price_min", minPrice);
            }
            if (maxPriceParam != null) {
                final float maxPrice = Float.parseFloat(maxPriceParam);
                getIntent().putExtra("price_max", maxPrice);
            }
            if (currencyParam != null) {
                try {
                    getIntent().putExtra("currency", Currency.getInstance(currencyParam));
                } catch (IllegalArgumentException e) {
                    Log.e("ExploreResultsActivity", "cannot parse currency", e);
                }
            }
            if (soltatorCertifiedParam != null) {
                // Both 1 and true enable the certified-only filter. Boolean.valueOf accepts only
                // true in any letter case, so 0, yes or false store false.
                if ("1".equals(soltatorCertifiedParam)) {
                    soltatorCertifiedParam = "true";
                }
                getIntent().putExtra("vc_only", Boolean.valueOf(soltatorCertifiedParam).booleanValue());
            }
            if (merchantTypeParam != null) {
                getIntent().putExtra("merchant_type", merchantTypeParam);
            }
            try {
                // merchant_type is lowercased before the enum lookup. Unknown values make valueOf
                // throw, and this is ignored, so only a match with PriceAvailabilityType.xdo turns
                // on the offer mode.
                if (merchantTypeParam != null && PriceAvailabilityType.xdo == PriceAvailabilityType.valueOf(merchantTypeParam.toLowerCase())) {
                    getIntent().putExtra("offer", true);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Wraps a bare query in a fixed explore address so that the Uri query parser can read it. The
     * brackets are encoded first because Uri.getQueryParameters encodes the key it is given: ws[]
     * is looked up as ws%5B%5D, so a raw ws[] in the query would not match. Example: g[]=3 becomes
     * g%5B%5D=3.
     */
    public static Uri buildExploreUri(final String query) throws UnsupportedEncodingException {
        return Uri.parse("https://www.soltator.com/explore?" + query.replace("[]", URLEncoder.encode("[]", "UTF-8")));
    }

    /**
     * The subtitle is a plural resource chosen by resultCount, so a count of 1 and a count of 12
     * can use different word forms of the same text. The same string goes to the toolbar and to
     * the header subtitle view.
     */
    public final void updateSubtitle() {
        final Resources resources = getResources();
        final int num_wines_to_show = resultCount;
        final String subtitle = resources.getQuantityString(R.plurals.wine_plural, num_wines_to_show, resultCount);
        toolbar.setSubtitle(subtitle);
        subtitleView.setText(subtitle);
        ViewUtils.setActionBarTypeface(this, toolbar);
        // Each TextView child of the toolbar is set to ellipsize in the middle, so long titles and
        // subtitles keep both their start and their end.
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            final View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView)view).setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        }
    }

    /**
     * A large header with title and image is used only when main_filter names a category and
     * exactly one value of it is selected. Otherwise the app bar is collapsed, nested scrolling is
     * turned off so list scrolling does not expand it, and the title lists the selected types or a
     * generic results string.
     */
    public final void updateHeader() {
        MainFilter mainFilter = null;
        List<Long> selectedStyles = null;
        List<WineType> selectedTypes = null;
        List<Long> selectedFoods = null;
        String imageLocation = null;
        String title = null;
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("main_filter")) {
                mainFilter = (MainFilter)args.getSerializable("main_filter");
            }
            if (args.containsKey("styles")) {
                selectedStyles = (List<Long>)args.getSerializable("styles");
            }
            if (args.containsKey("types")) {
                selectedTypes = (List<WineType>)args.getSerializable("types");
            }
            if (args.containsKey("foods")) {
                selectedFoods = (List<Long>)args.getSerializable("foods");
            }
        }
        if (mainFilter != null) {
            // Example: main_filter STYLE with styles [7] uses style 7's name and background image,
            // falling back to its local region's wine image. With styles [7, 8] there is no large
            // header.
            if (MainFilter.STYLE.equals(mainFilter) && ((selectedStyles != null) ? selectedStyles.size() : 0) == 1) {
                final WineStyle selectedStyle = DatabaseHelper.getWineStyleDao().load(selectedStyles.get(0));
                title = selectedStyle.getName();
                if (selectedStyle.getBackgroundImage() != null && selectedStyle.getBackgroundImage().getLocation() != null) {
                    imageLocation = selectedStyle.getBackgroundImage().getLocation();
                } else if (selectedStyle.getLocal_region() != null && selectedStyle.getLocal_region().getWineImage() != null) {
                    imageLocation = selectedStyle.getLocal_region().getWineImage().getLocation();
                }
            } else if (MainFilter.TYPE.equals(mainFilter) && ((selectedTypes != null) ? selectedTypes.size() : 0) == 1) {
                final WineType selectedType = selectedTypes.get(0);
                title = WineTypeFormatter.getDisplayName(selectedType, getResources());
                final long typeNumber = selectedType.number();
                final com.soltator.databasemanager.vivinomodels.WineType wineType = DatabaseHelper.getWineTypeDao().load(typeNumber);
                if (wineType != null && wineType.getBackgroundImage() != null) {
                    imageLocation = wineType.getBackgroundImage().getLocation();
                }
            } else if (MainFilter.FOOD.equals(mainFilter) && ((selectedFoods != null) ? selectedFoods.size() : 0) == 1) {
                final Food food = DatabaseHelper.getFoodDao().load(selectedFoods.get(0));
                title = food.getName();
                if (food.getBackgroundImage() != null) {
                    imageLocation = food.getBackgroundImage().getLocation();
                }
            }
        }
        // The image is hidden first, so when the new header has no image, a picture from an
        // earlier header does not stay visible.
        filterImage.setVisibility(View.GONE);
        if (title != null) {
            setTitleText(title);
            if (imageLocation != null) {
                final RequestCreator request = Picasso.get().load(UrlUtils.httpsUrl(imageLocation));
                request.fit();
                request.centerCrop();
                request.into(filterImage, null);
                filterImage.setVisibility(View.VISIBLE);
            }
            ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        } else {
            appBarLayout.setExpanded(false);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            String explore_title = "";
            if (getIntent().hasExtra("types")) {
                final List<WineType> types = (List<WineType>)getIntent().getSerializableExtra("types");
                String separator = "";
                if (!TextUtils.isEmpty(explore_title)) {
                    separator = ", ";
                }
                // Display names of the selected types are joined with commas. Example: two types
                // give "first, second", with no comma after the last one.
                final StringBuilder allTypes = new StringBuilder(separator);
                int i = 0;
                for (final WineType t : types) {
                    allTypes.append(WineTypeFormatter.getDisplayName(t, getResources()));
                    if (++i < types.size()) {
                        allTypes.append(", ");
                    }
                }
                explore_title = allTypes.toString();
            } else {
                explore_title = getString(R.string.search_results);
            }
            setTitleText(explore_title);
        }
        // Offer screens replace either title with the offers string, after the header layout has
        // been decided.
        if (offersOnly) {
            setTitleText(getString(R.string.offers));
        }
        updateSubtitle();
    }

    /**
     * On merchant screens, the text argument is replaced by the merchant's name. The merchant is
     * loaded from the database the first time it is needed, and the text is empty while the id or
     * the name is still unknown. Elsewhere the argument is shown as given, in the toolbar, the
     * action bar and the header title view.
     */
    public final void setTitleText(String text) {
        if (merchantKey != null) {
            if (merchantId != null) {
                if (merchant == null) {
                    merchant = DatabaseHelper.getMerchantDao().load(merchantId);
                }
                if (merchant != null && !TextUtils.isEmpty(merchant.getName())) {
                    text = merchant.getName();
                } else {
                    text = "";
                }
            } else {
                text = "";
            }
        }
        toolbar.setTitle(text);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(text);
        }
        titleView.setText(text);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before the reload, because reloadResults and getFilterArgs read the
        // filters from getIntent().
        setIntent(intent);
        reloadResults(true);
    }

    /**
     * Restarts the search from the current intent extras. filterChanged is only passed on to the
     * filter chip adapter.
     */
    public final void reloadResults(final boolean filterChanged) {
        // The adapter object is the lock that the scroll listener and loadNextPage also use when
        // they read its vintages or its loading state.
        synchronized (resultsAdapter) {
            resultsAdapter.vintages.clear();
            resultsAdapter.notifyDataSetChanged();
        }
        // merchantId is re-read from the extras on every reload, so a reload without merchant_id
        // turns the screen into a search that is not tied to a merchant.
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("merchant_id")) {
            merchantId = extras.getLong("merchant_id", 0L);
        } else {
            merchantId = null;
        }
        resultsAdapter.merchantId = merchantId;
        // Scroll position and paging are reset before page 0 is loaded, so the paging helper
        // counts pages from the start again.
        recyclerView.scrollToPosition(0);
        pagingHelper.reset();
        loadNextPage(0L);
        updateHeader();
        resultsAdapter.arguments = getFilterArgs();
        // The filter chips are rebuilt from the adapter's active filters. Any exception from this
        // is ignored, so the reload still counts as done.
        if (resultsAdapter.filterPickerAdapter != null) {
            try {
                resultsAdapter.filterPickerAdapter.updateItems(resultsAdapter.buildActiveFilters(), filterChanged);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (resultsAdapter != null) {
            final ExploreResultsAdapter resultsAdapter = this.resultsAdapter;
            if (resultsAdapter.filterHeader != null) {
                // Each tab's badge is refreshed, because filters may have changed on the filter
                // screen while this screen was paused. Each tab's tag holds its FilterCategory.
                for (int i = 0; i < resultsAdapter.filterHeader.filterTabs.getTabCount(); ++i) {
                    final TabLayout.Tab tab = resultsAdapter.filterHeader.filterTabs.getTabAt(i);
                    final FilterCategory type = (FilterCategory)tab.getTag();
                    final int itemCount = resultsAdapter.filterHelper.getSelectedNumberOfItems(type);
                    ExploreResultsAdapter.updateFilterBadge(itemCount, tab);
                }
            }
            pendingActions.post(new ExploreResultsRunnable(this, 0));
        }
        // The facets are reposted as sticky only when the bus holds none, because leaving the
        // screen by back or up removes them.
        if (facets != null && EventBus.getDefault().getStickyEvent(SearchFacets.class) == null) {
            EventBus.getDefault().postSticky(new SearchFacets(facets, true));
        }
    }

    @Override
    public final void onDestroy() {
        // A timeout of 0 waits with no time limit, so destruction blocks until the running loader
        // returns.
        if (loaderThread != null) {
            try {
                loaderThread.join(0L);
                loaderThread = null;
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        final EventBus eventBus = EventBus.getDefault();
        // The sticky facets are dropped on leaving, so the previous screen does not pick up this
        // search's facets. removeStickyEvent takes the bus lock because other threads read the
        // sticky map.
        {
            eventBus.removeStickyEvent(SearchFacets.class);
        }
        super.onBackPressed();
    }

    /**
     * Applies a batch of chip changes to the intent extras and reloads once at the end. Each list
     * is read from filterArgs, which is read once at the start, then toggled and written back
     * under the same key. A deselected filter is marked enabled and ends up in previous_filters.
     */
    @Override
    public final void onFiltersChanged(final List<FilterItem> activeFilters) {
        GarvoDexSearch garvoDexSearch = null;
        final Bundle filterArgs = getFilterArgs();
        if (filterArgs.containsKey("we_search")) {
            garvoDexSearch = (GarvoDexSearch)filterArgs.getSerializable("we_search");
        }
        if (activeFilters != null) {
            for (final FilterItem filter : activeFilters) {
                switch (filter.category) {
                    case CATEGORYTYPE_REGION: {
                        ArrayList<Long> regions = new ArrayList<>();
                        if (filterArgs.containsKey("regions")) {
                            regions = (ArrayList<Long>)filterArgs.getSerializable("regions");
                        }
                        toggleId(Long.valueOf(filter.value), regions, filter);
                        getIntent().putExtra("regions", regions);
                        break;
                    }
                    case CATEGORYTYPE_GRAPE: {
                        ArrayList<Long> grapes = new ArrayList<>();
                        if (filterArgs.containsKey("grapes")) {
                            grapes = (ArrayList<Long>)filterArgs.getSerializable("grapes");
                        }
                        toggleId(Long.valueOf(filter.value), grapes, filter);
                        getIntent().putExtra("grapes", grapes);
                        break;
                    }
                    case CATEGORYTYPE_COUNTRY: {
                        ArrayList<String> countryCodes = new ArrayList<>();
                        if (filterArgs.containsKey("countries")) {
                            countryCodes = filterArgs.getStringArrayList("countries");
                        }
                        if (filter.isSelected && !countryCodes.contains(filter.value)) {
                            countryCodes.add(filter.value);
                        } else if (!filter.isSelected && countryCodes.contains(filter.value)) {
                            countryCodes.remove(filter.value);
                            filter.isEnabled = true;
                        }
                        getIntent().putExtra("countries", countryCodes);
                        break;
                    }
                    case CATEGORYTYPE_WINES_STYLE: {
                        ArrayList<Long> styleIds = new ArrayList<>();
                        if (filterArgs.containsKey("styles")) {
                            styleIds = (ArrayList<Long>)filterArgs.getSerializable("styles");
                        }
                        toggleId(Long.valueOf(filter.value), styleIds, filter);
                        getIntent().putExtra("styles", styleIds);
                        break;
                    }
                    // This case has no block, so types and type are visible to the later cases; a
                    // new case must not declare these names again.
                    case CATEGORYTYPE_WINES_TYPE:
                        ArrayList<WineType> types = new ArrayList<>();
                        if (filterArgs.containsKey("types")) {
                            types = (ArrayList<WineType>)filterArgs.getSerializable("types");
                        }
                        final WineType type = WineType.get(Integer.valueOf(filter.value));
                        if (filter.isSelected && !types.contains(type)) {
                            types.add(type);
                        } else if (!filter.isSelected && types.contains(type)) {
                            types.remove(type);
                            filter.isEnabled = true;
                        }
                        getIntent().putExtra("types", types);
                        break;
                    case CATEGORYTYPE_FOOD: {
                        ArrayList<Long> foods = new ArrayList<>();
                        if (filterArgs.containsKey("foods")) {
                            foods = (ArrayList<Long>)filterArgs.getSerializable("foods");
                        }
                        toggleId(Long.valueOf(filter.value), foods, filter);
                        getIntent().putExtra("foods", foods);
                        break;
                    }
                    case CATEGORYTYPE_BOTTLE_SIZE: {
                        ArrayList<Long> bottleSizeIds = new ArrayList<>();
                        if (filterArgs.containsKey("bottle_size_ids")) {
                            bottleSizeIds = (ArrayList<Long>)filterArgs.getSerializable("bottle_size_ids");
                        }
                        toggleId(Long.valueOf(filter.value), bottleSizeIds, filter);
                        getIntent().putExtra("bottle_size_ids", bottleSizeIds);
                        break;
                    }
                    // Deselecting stores the dimension's current range in weSearchPairs and clears
                    // it from the search. Selecting the filter again puts the stored range back.
                    // Both branches end in break, so control never falls through into YEAR.
                    // Without a we_search extra, only isEnabled changes.
                    case TASTE: {
                        if (filter.isSelected) {
                            // Restore the structure range remembered when this filter was deselected
                            if (garvoDexSearch != null) {
                                if (StructureDimension.ACIDITY.name().equals(filter.value)) {
                                    garvoDexSearch.setAcidity((PairF)(this.weSearchPairs.containsKey(filter.value) ? this.weSearchPairs.get(filter.value) : null));
                                } else if (StructureDimension.INTENSITY.name().equals(filter.value)) {
                                    garvoDexSearch.setIntensity((PairF)(this.weSearchPairs.containsKey(filter.value) ? this.weSearchPairs.get(filter.value) : null));
                                } else if (StructureDimension.FIZZINESS.name().equals(filter.value)) {
                                    garvoDexSearch.setFizziness((PairF)(this.weSearchPairs.containsKey(filter.value) ? this.weSearchPairs.get(filter.value) : null));
                                } else if (StructureDimension.SWEETNESS.name().equals(filter.value)) {
                                    garvoDexSearch.setSweetness((PairF)(this.weSearchPairs.containsKey(filter.value) ? this.weSearchPairs.get(filter.value) : null));
                                } else if (StructureDimension.TANNIN.name().equals(filter.value)) {
                                    garvoDexSearch.setTannin((PairF)(this.weSearchPairs.containsKey(filter.value) ? this.weSearchPairs.get(filter.value) : null));
                                }
                                getIntent().putExtra("we_search", garvoDexSearch);
                            }
                            break;
                        } else {
                            filter.isEnabled = true;
                            if (garvoDexSearch != null) {
                                if (StructureDimension.ACIDITY.name().equals(filter.value)) {
                                    this.weSearchPairs.put(filter.value, garvoDexSearch.getAcidity());
                                    garvoDexSearch.setAcidity(null);
                                } else if (StructureDimension.INTENSITY.name().equals(filter.value)) {
                                    this.weSearchPairs.put(filter.value, garvoDexSearch.getIntensity());
                                    garvoDexSearch.setIntensity(null);
                                } else if (StructureDimension.FIZZINESS.name().equals(filter.value)) {
                                    this.weSearchPairs.put(filter.value, garvoDexSearch.getFizziness());
                                    garvoDexSearch.setFizziness(null);
                                } else if (StructureDimension.SWEETNESS.name().equals(filter.value)) {
                                    this.weSearchPairs.put(filter.value, garvoDexSearch.getSweetness());
                                    garvoDexSearch.setSweetness(null);
                                } else if (StructureDimension.TANNIN.name().equals(filter.value)) {
                                    this.weSearchPairs.put(filter.value, garvoDexSearch.getTannin());
                                    garvoDexSearch.setTannin(null);
                                }
                                getIntent().putExtra("we_search", garvoDexSearch);
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                    case YEAR: {
                        ArrayList<Integer> wineYears = new ArrayList<>();
                        if (filterArgs.containsKey("wine_years")) {
                            wineYears = (ArrayList<Integer>)filterArgs.getSerializable("wine_years");
                        }
                        // year is a boxed Integer, so wineYears.remove(year) below calls
                        // remove(Object) and removes the value. A plain int would remove by index
                        // instead.
                        final Integer year = Integer.valueOf(filter.value);
                        if (filter.isSelected && !wineYears.contains(year)) {
                            wineYears.add(year);
                        } else if (!filter.isSelected && wineYears.contains(year)) {
                            wineYears.remove(year);
                            filter.isEnabled = true;
                        }
                        getIntent().putExtra("wine_years", wineYears);
                        break;
                    }
                    case WSA: {
                        if (filter.isSelected) {
                            getIntent().putExtra("wsa", true);
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setWsa(true);
                            }
                        } else {
                            // Here a deselected wsa is removed from the extras, and the search's
                            // flag is set to null rather than false.
                            getIntent().removeExtra("wsa");
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setWsa(null);
                            }
                        }
                        filter.isEnabled = !filter.isSelected;
                        break;
                    }
                    case WSA_YEAR: {
                        if (filter.isSelected) {
                            // Choosing an award year also turns wsa on, and deselecting it removes
                            // both keys, so the year never stays set without the wsa flag.
                            getIntent().putExtra("wsa_year", Integer.parseInt(filter.value));
                            getIntent().putExtra("wsa", true);
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setWsa_year(Integer.parseInt(filter.value));
                                garvoDexSearch.setWsa(true);
                            }
                        } else {
                            getIntent().removeExtra("wsa_year");
                            getIntent().removeExtra("wsa");
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setWsa_year((Integer)null);
                                garvoDexSearch.setWsa((Boolean)null);
                            }
                        }
                        filter.isEnabled = !filter.isSelected;
                        break;
                    }
                    case NATURAL: {
                        if (filter.isSelected) {
                            getIntent().putExtra("natural", true);
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setNatural(true);
                            }
                        } else {
                            getIntent().removeExtra("natural");
                            if (garvoDexSearch != null) {
                                garvoDexSearch.setNatural(null);
                            }
                        }
                        filter.isEnabled = !filter.isSelected;
                        break;
                    }
                }
                // Filters marked enabled above, which are the deselected ones here and in
                // toggleId, are added once to previous_filters. The contains check keeps a filter
                // from being listed twice.
                if (filter.isEnabled) {
                    ArrayList<FilterItem> previousFilters = new ArrayList<>();
                    if (filterArgs.containsKey("previous_filters")) {
                        previousFilters = (ArrayList<FilterItem>)filterArgs.getSerializable("previous_filters");
                    }
                    if (!previousFilters.contains(filter)) {
                        previousFilters.add(filter);
                        getIntent().putExtra("previous_filters", previousFilters);
                    }
                }
                // The count is refreshed for each filter's group before the single reload that
                // follows the loop.
                this.resultsAdapter.updateFilterCount(filter.filterGroup);
            }
        }
        reloadResults(false);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The inverse of appBarExpanded is stored, so a missing key reads as false and onCreate
        // keeps the bar expanded.
        outState.putBoolean("app_bar_collapsed", !appBarExpanded);
        pagingHelper.onSaveInstanceState(outState);
    }

    /**
     * This overrides the paging helper callback. This class calls it with page 0 on a fresh start
     * and on each reload.
     */
    @Override
    public final void loadNextPage(final long page) {
        // The previous loader is joined without a time limit before a new one starts, so two
        // loaders never write to the adapter at the same time from here.
        if (loaderThread != null) {
            try {
                loaderThread.join(0L);
                loaderThread = null;
            } catch (Exception ignored) {
            }
        }
        synchronized (resultsAdapter) {
            // isLoadingMore guards the loading row: the row is inserted only when it is not
            // already shown, so repeated calls add no second row. Its position is the item count
            // minus the header count; for example, 53 items with 3 header rows insert at 50.
            final boolean shouldNotify = !resultsAdapter.isLoadingMore;
            resultsAdapter.isLoadingMore = true;
            if (shouldNotify) {
                resultsAdapter.notifyItemInserted(resultsAdapter.getItemCount() - resultsAdapter.getHeaderCount());
            }
        }
        // Facets are cleared so that onResume does not repost the facets of the previous search
        // while the new page loads.
        facets = null;
        loaderThread = new Thread(new ExploreResultsLoader(this, page));
        loaderThread.start();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Up navigation drops the sticky facets too, in the same way as onBackPressed.
        if (android.R.id.home == item.getItemId()) {
            final EventBus eventBus = EventBus.getDefault();
            {
                eventBus.removeStickyEvent(SearchFacets.class);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // Every menu item is hidden except the shopping cart and the notifications.
        for (int i = 0; i < menu.size(); ++i) {
            final MenuItem item = menu.getItem(i);
            if (item.getItemId() != R.id.action_menu_shopping_cart && item.getItemId() != R.id.action_notifications) {
                menu.findItem(item.getItemId()).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Counts the selected values of one category from the intent extras, for the tab badges. A
     * missing bundle, a null category, a missing key or a null list gives 0, as does any category
     * not listed here.
     */
    @Override
    public final int getSelectedNumberOfItems(final FilterCategory filterCategory) {
        final Bundle extras = getIntent().getExtras();
        if (extras == null || filterCategory == null) {
            return 0;
        }

        switch (filterCategory) {
            case TYPE: {
                if (extras.containsKey("types")) {
                    @SuppressWarnings("unchecked") final ArrayList<WineType> types = (ArrayList<WineType>)extras.getSerializable("types");
                    if (types != null) {
                        return types.size();
                    }
                    break;
                }
                break;
            }
            case COUNTRY: {
                if (extras.containsKey("countries")) {
                    @SuppressWarnings("unchecked") final ArrayList<String> countries = (ArrayList<String>)extras.getSerializable("countries");
                    if (countries != null) {
                        return countries.size();
                    }
                    break;
                }
                break;
            }
            case GRAPE: {
                if (extras.containsKey("grapes")) {
                    @SuppressWarnings("unchecked") final ArrayList<Long> grapes = (ArrayList<Long>)extras.getSerializable("grapes");
                    if (grapes != null) {
                        return grapes.size();
                    }
                    break;
                }
                break;
            }
            case PAIRING: {
                if (extras.containsKey("foods")) {
                    @SuppressWarnings("unchecked") final ArrayList<Long> foods = (ArrayList<Long>)extras.getSerializable("foods");
                    if (foods != null) {
                        return foods.size();
                    }
                    break;
                }
                break;
            }
            case REGION: {
                if (extras.containsKey("regions")) {
                    @SuppressWarnings("unchecked") final ArrayList<Long> regions = (ArrayList<Long>)extras.getSerializable("regions");
                    if (regions != null) {
                        return regions.size();
                    }
                    break;
                }
                break;
            }
            case STYLE: {
                if (extras.containsKey("styles")) {
                    @SuppressWarnings("unchecked") final ArrayList<Long> styles = (ArrayList<Long>)extras.getSerializable("styles");
                    if (styles != null) {
                        return styles.size();
                    }
                    break;
                }
                break;
            }
            case TASTE: {
                if (extras.containsKey("we_search")) {
                    final GarvoDexSearch search = (GarvoDexSearch)extras.getSerializable("we_search");
                    // Counts the taste dimensions that hold a range, from 0 to 5. Example: acidity
                    // and tannin set with the others null gives 2.
                    return ((search.getAcidity() != null) ? 1 : 0) + (((search.getFizziness() != null) ? 1 : 0) + (((search.getIntensity() != null) ? 1 : 0) + (((search.getSweetness() != null) ? 1 : 0) + ((search.getTannin() != null) ? 1 : 0))));
                }
                break;
            }
            case BOTTLE_SIZE: {
                if (extras.containsKey("bottle_size_ids")) {
                    @SuppressWarnings("unchecked") final ArrayList<Long> bottleSizeIds = (ArrayList<Long>)extras.getSerializable("bottle_size_ids");
                    if (bottleSizeIds != null) {
                        return bottleSizeIds.size();
                    }
                    break;
                }
                break;
            }
            case VINTAGE: {
                if (extras.containsKey("wine_years")) {
                    @SuppressWarnings("unchecked") final ArrayList<Integer> years = (ArrayList<Integer>)extras.getSerializable("wine_years");
                    if (years != null) {
                        return years.size();
                    }
                    break;
                }
                break;
            }
            case SPECIAL: {
                // Only wsa and natural are counted, and only when they are true. A false, null or
                // removed value adds nothing, and wsa_year has no count of its own.
                int offerCount = 0;
                if (extras.containsKey("wsa")) {
                    final Boolean wsa = (Boolean)extras.getSerializable("wsa");
                    if (Boolean.TRUE.equals(wsa)) {
                        ++offerCount;
                    }
                }
                if (extras.containsKey("natural")) {
                    final Boolean natural = (Boolean)extras.getSerializable("natural");
                    if (Boolean.TRUE.equals(natural)) {
                        ++offerCount;
                    }
                }
                return offerCount;
            }
        }
        return 0;
    }

    /**
     * Single-chip version of onFiltersChanged. It tracks the click, applies the one change to the
     * extras, reloads, and then refreshes the group count. Region, grape and style selections also
     * enqueue a lookup signal with the id.
     */
    @Override
    public final void onFilterClicked(final FilterItem filterItem) {
        final boolean isSelected = filterItem.isSelected;
        final String eventType = isSelected ? "Select" : "Unselect";
        tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE, "Event type", eventType, "Filter", filterItem.filterGroup.label, "Value", FilterChipBaseAdapter.getFilterLabel(filterItem, this.getResources()));
        // weSearch is read straight from the intent. The TASTE case below only uses it when
        // filterArgs holds we_search.
        final GarvoDexSearch weSearch = (GarvoDexSearch)this.getIntent().getSerializableExtra("we_search");
        final Bundle filterArgs = this.getFilterArgs();
        switch (filterItem.category) {
            case CATEGORYTYPE_REGION: {
                ArrayList<Long> regions = new ArrayList<>();
                if (filterArgs.containsKey("regions")) {
                    regions = (ArrayList<Long>)filterArgs.getSerializable("regions");
                }
                final Long regionId = Long.valueOf(filterItem.value);
                toggleId(regionId, regions, filterItem);
                this.getIntent().putExtra("regions", regions);
                // A signal is sent only on selection. Deselecting a region sends nothing.
                if (filterItem.isSelected) {
                    SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_REGION_LOOKUP, regionId));
                }
                break;
            }
            case CATEGORYTYPE_GRAPE: {
                ArrayList<Long> grapes = new ArrayList<>();
                if (filterArgs.containsKey("grapes")) {
                    grapes = (ArrayList<Long>)filterArgs.getSerializable("grapes");
                }
                final Long grapeId = Long.valueOf(filterItem.value);
                toggleId(grapeId, grapes, filterItem);
                this.getIntent().putExtra("grapes", grapes);
                if (filterItem.isSelected) {
                    SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grapeId));
                    break;
                }
                break;
            }
            case CATEGORYTYPE_COUNTRY: {
                ArrayList<String> countryCodes = new ArrayList<>();
                if (filterArgs.containsKey("countries")) {
                    countryCodes = filterArgs.getStringArrayList("countries");
                }
                if (filterItem.isSelected && !countryCodes.contains(filterItem.value)) {
                    countryCodes.add(filterItem.value);
                } else if (!filterItem.isSelected && countryCodes.contains(filterItem.value)) {
                    countryCodes.remove(filterItem.value);
                    filterItem.isEnabled = true;
                }
                this.getIntent().putExtra("countries", countryCodes);
                break;
            }
            case CATEGORYTYPE_WINES_STYLE: {
                ArrayList<Long> styleIds = new ArrayList<>();
                if (filterArgs.containsKey("styles")) {
                    styleIds = (ArrayList<Long>)filterArgs.getSerializable("styles");
                }
                final Long styleId = Long.valueOf(filterItem.value);
                toggleId(styleId, styleIds, filterItem);
                this.getIntent().putExtra("styles", styleIds);
                if (filterItem.isSelected) {
                    SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, styleId));
                    break;
                }
                break;
            }
            case CATEGORYTYPE_WINES_TYPE:
                ArrayList<WineType> types = new ArrayList<>();
                if (filterArgs.containsKey("types")) {
                    types = (ArrayList<WineType>)filterArgs.getSerializable("types");
                }
                final WineType type = WineType.get(Integer.valueOf(filterItem.value));
                if (filterItem.isSelected && !types.contains(type)) {
                    types.add(type);
                } else if (!filterItem.isSelected && types.contains(type)) {
                    types.remove(type);
                    filterItem.isEnabled = true;
                }
                this.getIntent().putExtra("types", types);
                break;
            case CATEGORYTYPE_FOOD: {
                ArrayList<Long> foods = new ArrayList<>();
                if (filterArgs.containsKey("foods")) {
                    foods = (ArrayList<Long>)filterArgs.getSerializable("foods");
                }
                toggleId(Long.valueOf(filterItem.value), foods, filterItem);
                this.getIntent().putExtra("foods", foods);
                break;
            }
            case CATEGORYTYPE_BOTTLE_SIZE: {
                ArrayList<Long> bottleSizeIds = new ArrayList<>();
                if (filterArgs.containsKey("bottle_size_ids")) {
                    bottleSizeIds = (ArrayList<Long>)filterArgs.getSerializable("bottle_size_ids");
                }
                toggleId(Long.valueOf(filterItem.value), bottleSizeIds, filterItem);
                this.getIntent().putExtra("bottle_size_ids", bottleSizeIds);
                break;
            }
            case TASTE: {
                if (filterItem.isSelected) {
                    if (filterArgs.containsKey("we_search")) {
                        if (StructureDimension.ACIDITY.name().equals(filterItem.value)) {
                            weSearch.setAcidity((PairF)(this.weSearchPairs.containsKey(filterItem.value) ? this.weSearchPairs.get(filterItem.value) : null));
                        } else if (StructureDimension.INTENSITY.name().equals(filterItem.value)) {
                            weSearch.setIntensity((PairF)(this.weSearchPairs.containsKey(filterItem.value) ? this.weSearchPairs.get(filterItem.value) : null));
                        } else if (StructureDimension.FIZZINESS.name().equals(filterItem.value)) {
                            weSearch.setFizziness((PairF)(this.weSearchPairs.containsKey(filterItem.value) ? this.weSearchPairs.get(filterItem.value) : null));
                        } else if (StructureDimension.SWEETNESS.name().equals(filterItem.value)) {
                            weSearch.setSweetness((PairF)(this.weSearchPairs.containsKey(filterItem.value) ? this.weSearchPairs.get(filterItem.value) : null));
                        } else if (StructureDimension.TANNIN.name().equals(filterItem.value)) {
                            weSearch.setTannin((PairF)(this.weSearchPairs.containsKey(filterItem.value) ? this.weSearchPairs.get(filterItem.value) : null));
                        }
                        this.getIntent().putExtra("we_search", weSearch);
                    }
                    break;
                } else {
                    filterItem.isEnabled = true;
                    if (filterArgs.containsKey("we_search")) {
                        if (StructureDimension.ACIDITY.name().equals(filterItem.value)) {
                            this.weSearchPairs.put(filterItem.value, (PairF)weSearch.getAcidity());
                            weSearch.setAcidity(null);
                        } else if (StructureDimension.INTENSITY.name().equals(filterItem.value)) {
                            this.weSearchPairs.put(filterItem.value, (PairF)weSearch.getIntensity());
                            weSearch.setIntensity(null);
                        } else if (StructureDimension.FIZZINESS.name().equals(filterItem.value)) {
                            this.weSearchPairs.put(filterItem.value, (PairF)weSearch.getFizziness());
                            weSearch.setFizziness(null);
                        } else if (StructureDimension.SWEETNESS.name().equals(filterItem.value)) {
                            this.weSearchPairs.put(filterItem.value, (PairF)weSearch.getSweetness());
                            weSearch.setSweetness(null);
                        } else if (StructureDimension.TANNIN.name().equals(filterItem.value)) {
                            this.weSearchPairs.put(filterItem.value, (PairF)weSearch.getTannin());
                            weSearch.setTannin(null);
                        }
                        this.getIntent().putExtra("we_search", weSearch);
                        break;
                    } else {
                        break;
                    }
                }
            }
            case YEAR: {
                ArrayList<Integer> wineYears = new ArrayList<>();
                if (filterArgs.containsKey("wine_years")) {
                    wineYears = (ArrayList<Integer>)filterArgs.getSerializable("wine_years");
                }
                final Integer year = Integer.valueOf(filterItem.value);
                if (filterItem.isSelected && !wineYears.contains(year)) {
                    wineYears.add(year);
                } else if (!filterItem.isSelected && wineYears.contains(year)) {
                    wineYears.remove(year);
                    filterItem.isEnabled = true;
                }
                this.getIntent().putExtra("wine_years", wineYears);
                break;
            }
            case WSA: {
                // Here "wsa" is stored as false when deselected, whereas onFiltersChanged
                // removes the key. Both count as 0 in getSelectedNumberOfItems.
                this.getIntent().putExtra("wsa", filterItem.isSelected);
                // The search's wsa flag follows the chip as true or false; onFiltersChanged uses
                // null for the deselected state instead.
                if (weSearch != null) {
                    weSearch.setWsa(filterItem.isSelected);
                }
                filterItem.isEnabled = !filterItem.isSelected;
                break;
            }
            case WSA_YEAR: {
                // On deselection the year is removed. When a search exists, wsa is stored as null,
                // which getSelectedNumberOfItems counts as 0.
                if (filterItem.isSelected) {
                    this.getIntent().putExtra("wsa_year", Integer.parseInt(filterItem.value));
                } else {
                    this.getIntent().removeExtra("wsa_year");
                }
                if (weSearch != null) {
                    weSearch.setWsa_year(filterItem.isSelected ? Integer.parseInt(filterItem.value) : null);
                    weSearch.setWsa(filterItem.isSelected ? true : null);
                    this.getIntent().putExtra("wsa", filterItem.isSelected ? true : null);
                }
                filterItem.isEnabled = !filterItem.isSelected;
                break;
            }
            case NATURAL: {
                this.getIntent().putExtra("natural", filterItem.isSelected);
                if (weSearch != null) {
                    weSearch.setNatural(filterItem.isSelected);
                }
                filterItem.isEnabled = !filterItem.isSelected;
                break;
            }
        }
        // Deselected filters, which were marked enabled above, are kept once in previous_filters,
        // in the same way as in onFiltersChanged.
        if (filterItem.isEnabled) {
            ArrayList<FilterItem> previousFilters = new ArrayList<>();
            if (filterArgs.containsKey("previous_filters")) {
                previousFilters = (ArrayList<FilterItem>)filterArgs.getSerializable("previous_filters");
            }
            if (!previousFilters.contains(filterItem)) {
                previousFilters.add(filterItem);
                this.getIntent().putExtra("previous_filters", previousFilters);
            }
        }
        // Here the reload runs before the count update, which is the reverse of the order in
        // onFiltersChanged.
        this.reloadResults(false);
        this.resultsAdapter.updateFilterCount(filterItem.filterGroup);
    }

    /**
     * Opens the filter screen for the tapped tab, with a shared-element transition from the tapped
     * view. All current extras are copied first. The explicit arguments and attachFilterExtras are
     * added after them, so their values win for the same keys.
     */
    @Override
    public final void onClick(final View view, final FilterCategory type) {
        tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", type.label, "Number of results", this.resultCount);
        final Intent intent = new Intent();
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable("we_search") instanceof GarvoDexSearch) {
                final GarvoDexSearch garvoDexSearch = (GarvoDexSearch)extras.getSerializable("we_search");
                // The search takes the current request's price range before it is copied, so the
                // filter screen starts from the prices that are in use.
                if (this.exploreRequestModel != null) {
                    garvoDexSearch.setPrice_range_minimum(this.exploreRequestModel.minPrice);
                    garvoDexSearch.setPrice_range_maximum(this.exploreRequestModel.maxPrice);
                    extras.putSerializable("we_search", (Serializable)garvoDexSearch);
                }
            }
            intent.putExtras(extras);
        }
        intent.setClassName(this.getPackageName(), "com.soltator.activities.FilterSelectActivity");
        intent.putExtra("merchant_id", (Serializable)this.merchantId);
        intent.putExtra("ARG_SELECTED_FILTER_TYPE", (Serializable)type);
        intent.putExtra("ARG_EXPLORE_REQUEST_MODEL", (Serializable)this.exploreRequestModel);
        intent.putExtra("ARG_RESULT_COUNT", this.resultCount);
        this.attachFilterExtras(intent);
        this.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, this.getString(R.string.activity_filter_select_transition_name)).toBundle());
    }

    @Override
    public final void onPriceMinSelected(final float price) {
        // Each price pick is stored and triggers a full reload. Setting both bounds therefore
        // reloads twice.
        getIntent().putExtra("price_min", price);
        reloadResults(false);
    }

    @Override
    public final void onPriceMaxSelected(final float price) {
        getIntent().putExtra("price_max", price);
        reloadResults(false);
    }

    /**
     * Walks the visible positions and skips position 0, the header row. Example: visible positions
     * 0 to 3 prefetch for rows 1, 2 and 3. Rows without a vintage are skipped.
     */
    public final void prefetchDeals(int firstVisibleItem, final int lastVisibleItem) {
        while (firstVisibleItem <= lastVisibleItem) {
            if (firstVisibleItem > 0) {
                final Vintage vintage = this.resultsAdapter.getVintageForPosition(firstVisibleItem);
                if (vintage != null) {
                    if (this.offersOnly) {
                        final PriceAvailability priceAvailability = vintage.getPriceAvailability();
                        // A row whose market price has the xdo availability type gets a deal job,
                        // unless its checkout price is already cached. Any other row goes straight
                        // to the failure handler without a request.
                        if (priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo.equals(priceAvailability.getMarketPrice().getType())) {
                            if (this.resultsAdapter.checkoutPriceCache.get(vintage.getId(), null) == null) {
                                jobManager.addJobInBackground(new DealLoadEvent(vintage.getId()));
                            }
                        } else {
                            this.onDealLoadFailedEvent(new DealLoadFailedEvent(vintage.getId()));
                        }
                    } else if (this.resultsAdapter.reviewsByVintage.get(vintage.getId(), null) == null) {
                        jobManager.addJobInBackground(new HelpfulReviewsTask(vintage.getId(), 1));
                    }
                }
            }
            ++firstVisibleItem;
        }
    }

    /**
     * Adds the id on selection if it is missing, and removes it on deselection if it is present,
     * marking the filter enabled. Example: list [3, 5] with a deselected 5 becomes [3]. A selected
     * 3 leaves it unchanged. id is a Long, so remove picks remove(Object) and not removal by
     * index.
     */
    public static void toggleId(final Long id, final ArrayList<Long> list, final FilterItem filterItem) {
        if (filterItem.isSelected && !list.contains(id)) {
            list.add(id);
        } else if (!filterItem.isSelected && list.contains(id)) {
            list.remove(id);
            filterItem.isEnabled = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FindWinesEvent event) {
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            final GarvoDexSearch garvoDexSearch = (GarvoDexSearch)extras.getSerializable("we_search");
            if (garvoDexSearch != null) {
                if (extras.containsKey("price_min")) {
                    garvoDexSearch.setPrice_range_minimum(extras.getFloat("price_min", 0.0f));
                }
                if (extras.containsKey("price_max")) {
                    garvoDexSearch.setPrice_range_maximum(extras.getFloat("price_max", 0.0f));
                }
                FilterBuilder.saveSearch(garvoDexSearch);
                final AnalyticsTracker analyticsManager = AnalyticsHelper.getInstance();
                // Prices are reported as doubles, and a missing average rating is sent as 0.
                final double priceMin = garvoDexSearch.getPrice_range_minimum().floatValue();
                final double priceMax = garvoDexSearch.getPrice_range_maximum().floatValue();
                float averageRating;
                if (garvoDexSearch.getAverage_rating() != null) {
                    averageRating = garvoDexSearch.getAverage_rating().floatValue();
                } else {
                    averageRating = 0.0f;
                }
                analyticsManager.track(AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FIND_WINES, "Wine type", AnalyticsHelper.joinValues(garvoDexSearch.getWine_types()), "Price range min", priceMin, "Price range max", priceMax, "Average rating", averageRating, "Styles", AnalyticsHelper.joinValues(garvoDexSearch.getWine_style_ids()), "Regions", AnalyticsHelper.joinValues(garvoDexSearch.getRegion_ids()), "Grapes", AnalyticsHelper.joinValues(garvoDexSearch.getGrape_ids()), "Countries", AnalyticsHelper.joinValues(garvoDexSearch.getCountry_codes()), "Food pairing", AnalyticsHelper.joinValues(garvoDexSearch.getFood_pairing_ids()), "Vintages", AnalyticsHelper.joinValues(garvoDexSearch.getWine_years()), "WSA", Boolean.TRUE.equals(garvoDexSearch.getWsa()), "Natural", Boolean.TRUE.equals(garvoDexSearch.getNatural()), "Bottle size ids", AnalyticsHelper.joinValues(garvoDexSearch.getBottle_size_ids()));
            }
        }
    }

    /** A wine type chip of the header was toggled: the search sends the chips now selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ErrorParser event) {
        // The list is rebuilt from the chips, so unselected chips drop out and the old types extra
        // is replaced completely. With no chip selected, an empty list is stored, which counts as
        // 0.
        final ArrayList<WineType> types = new ArrayList<>();
        for (final FilterTag tag : resultsAdapter.typeFilterView.adapter.wineTypes) {
            if (tag.selected) {
                types.add(tag.wineType);
            }
        }
        getIntent().putExtra("types", types);
        reloadResults(false);
        resultsAdapter.updateFilterCount(FilterCategory.TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ExploreFilters.ExploreSearchParams searchParams) {
        // Replaces each filter extra from one message and clears previous_filters, then reloads
        // with filterChanged true, as a new intent does.
        this.getIntent().putExtra("we_search", (Serializable)searchParams.search);
        this.getIntent().putExtra("types", (ArrayList<WineType>)(searchParams.wineTypes));
        this.getIntent().putExtra("styles", (ArrayList<Long>)(searchParams.styleIds));
        this.getIntent().putExtra("regions", (ArrayList<Long>)(searchParams.regionIds));
        this.getIntent().putExtra("bottle_size_ids", (ArrayList<Long>)(searchParams.bottleSizeIds));
        this.getIntent().putExtra("countries", (ArrayList<String>)(searchParams.countryCodes));
        this.getIntent().putExtra("grapes", (ArrayList<Long>)(searchParams.grapeIds));
        this.getIntent().putExtra("foods", (ArrayList<Long>)(searchParams.pairingIds));
        this.getIntent().putExtra("wine_years", (ArrayList<Integer>)(searchParams.wineYears));
        this.getIntent().putExtra("wsa", searchParams.wsa);
        this.getIntent().putExtra("wsa_year", searchParams.wsaYear);
        this.getIntent().putExtra("natural", searchParams.natural);
        this.getIntent().putExtra("previous_filters", new ArrayList<FilterItem>());
        this.reloadResults(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ExploreFilters.FiltersReset event) {
        // Only the badges are set to 0 here; the filter extras are left as they are.
        for (int i = 0; i < this.resultsAdapter.filterHeader.filterTabs.getTabCount(); ++i) {
            ExploreResultsAdapter.updateFilterBadge(0, this.resultsAdapter.filterHeader.filterTabs.getTabAt(i));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealLoadedEvent(final CheckoutPriceHolder holder) {
        // Any index of 0 or below is skipped, which includes the header row. Only the first price
        // received for an id is cached, and only that row is rebound.
        final int position = this.resultsAdapter.indexOfVintage(holder.id);
        if (position > 0 && this.resultsAdapter.checkoutPriceCache.get(holder.id, null) == null) {
            final LongSparseArray<CheckoutPriceBackend> prices = new LongSparseArray<>(1);
            prices.put(holder.id, holder.price);
            this.resultsAdapter.checkoutPriceCache.putAll(prices);
            this.resultsAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealLoadFailedEvent(final DealLoadFailedEvent event) {
        // An id is recorded once in subscribedIds and its row is rebound. Repeated failures for
        // the same id change nothing.
        final int position = this.resultsAdapter.indexOfVintage(event.id);
        if (position > 0 && !this.resultsAdapter.subscribedIds.contains(event.id)) {
            if (!this.resultsAdapter.subscribedIds.contains(event.id)) {
                this.resultsAdapter.subscribedIds.add(event.id);
            }
            this.resultsAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(final ReviewList holder) {
        // Only the first review of the list is kept, and only if none is cached for that vintage
        // yet. Then the row is rebound.
        final int position = this.resultsAdapter.indexOfVintage(holder.id);
        if (position > 0 && this.resultsAdapter.reviewsByVintage.get(holder.id, null) == null) {
            final ReviewBackend review = holder.reviews.get(0);
            this.resultsAdapter.reviewsByVintage.put(holder.id, review);
            this.resultsAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(final IdTextHolder holder) {
        final int position = this.resultsAdapter.indexOfVintage(holder.id);
        // Each failed id is recorded once in notifiedIds and its row is rebound. Later failures
        // for the same id are ignored.
        if (position > 0 && !this.resultsAdapter.notifiedIds.contains(holder.id)) {
            if (!this.resultsAdapter.notifiedIds.contains(holder.id)) {
                this.resultsAdapter.notifiedIds.add(holder.id);
            }
            this.resultsAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Thrown by parseIntentUri when a filter link has no query. onCreate answers it by opening the
     * main screen, whereas other parse errors only log and close this screen.
     */
    public static final class MissingQueryException extends Exception {
    }

    /**
     * The filters the results were opened with, as ExploreResultsLoader reads them: the intent's
     * extras.
     */
    public final Bundle getFilterArgs() {
        return getIntent().getExtras();
    }
}
