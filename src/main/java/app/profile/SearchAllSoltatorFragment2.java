/*
 * Shows wine search results inside a host activity that implements SearchHost. Text searches go
 * through a lazily built WineSearch client when no merchant is set, or through the paged explore
 * REST call filtered by the host's merchant id. onQueryTextChange posts a refresh runnable onto a
 * private HandlerThread, and runSearch chooses between paging a text search, showing the section
 * adapter, or queueing a background SearchRequest for a selected grape, style or country. Lookup
 * outcomes come back as EventBus events while the fragment is started, and text and explore pages
 * funnel into addResults, which builds or updates the ResultsAdapter and switches the layout
 * between list, empty, offline and loading states. The fragment monitor guards the query fields
 * and adapter updates that the search thread, network callbacks and main thread share.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.ui.ActionClickListener;
import app.search2.ExactMatchAdapter;
import app.search2.ResultsAdapter;
import app.search2.SearchSectionAdapter;
import app.search2.GarvoDexAdapter;
import app.analytics.AnalyticsTracker;
import app.callbacks.DismissCallback;
import app.callbacks.SurveyFragmentHolder;
import app.dialog.listeners.ClickListener;
import androidx.collection.LongSparseArray;
import app.search.SearchCategory;
import app.core.DatabaseHelper;
import app.dispatch2.TaskRunnable2;
import app.search.SearchError;
import app.events.ClassHolder;
import app.events.VintageSearchEvent;
import handlers.PriceCallback;
import com.birbit.android.jobqueue.JobManager;
import app.util.CompatUtils;
import queries.QueryTextListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.jobs.SearchRequest;
import result.SearchResultItem;
import net.ellazo.EventTracker;
import app.util2.AppConfig;
import app.util2.ExploreResultsLauncher;
import app.util2.FeatureFlag;
import app.util2.PriceAvailabilityHelper;
import app.util2.SettingsStore;
import app.util2.VintageUtils;
import wine.search.WineSearch;
import wine.search.WineSearchHit;

import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public class SearchAllSoltatorFragment2 extends Fragment implements PagingScrollHelper.Callbacks, QueryTextListener, ResultsAdapter.SearchEventListener {
  public static final int NONE = 0x0;

  /**
   * Read from the fragment arguments in onCreate. SEARCH_SUGGESTIONS_BASIC lets the presentation
   * switcher expand and counts every batch for paging, while the other categories enable the
   * filter lists, and PARTIAL_EXACT adds the exact-match section handling.
   */
  public SearchCategory searchCategory;
  public RecyclerView recyclerView;
  /**
   * Taken from the host in onCreateView. When non-null, text searches use the explore REST call
   * scoped to this merchant instead of WineSearch, and result-count tracking through the host is
   * skipped.
   */
  public Merchant merchant;
  public TextView noWineMerchantText, noWineMatchText;
  public RelativeLayout noResultWrapper;
  public RelativeLayout topLayout;
  /**
   * Set once runSearch queues a SearchRequest and cleared by either EventBus handler below, so a
   * second lookup request is not queued while one is outstanding.
   */
  public boolean requestPending;
  public ViewGroup offlineLayout;
  public TextView offlineMessageText, offlineTryAgainText;
  /**
   * currentQuery and searchQuery are set together under the fragment lock in onQueryTextChange;
   * lastQuery only records the query that showNoResults displayed.
   */
  public String currentQuery;
  public String lastQuery = "";
  public ResultsAdapter resultsAdapter;
  public PagingScrollHelper pagingHelper;
  public ProgressBar progressBar;
  public String presentationType;
  /**
   * Index of the last requested page, not an item offset. The explore call multiplies it by 20,
   * and loadNextPage compares against it to drop a repeated request for the same nonzero page.
   */
  public long pageOffset;
  public String searchQuery;

  public SettingsStore settings;
  public EventTracker eventTracker;
  public WineSearch searchManager;
  /**
   * Cleared when the WineSearch listener receives page 0.
   */
  public boolean awaitingFirstPage;
  public boolean historySaved;

  /**
   * In the numeric calls below, 0 is View.VISIBLE, 4 is View.INVISIBLE and 8 is View.GONE. A null
   * view, such as one read before onCreateView, is ignored.
   */
  private static void setVisibilityIfPresent(int visibility, View view) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  /**
   * The thread and handler are created and torn down together by setSearchThread, and both are
   * null while the fragment is paused.
   */
  public HandlerThread searchThread;
  public Handler searchHandler;
  public SearchHost host;

  public SharedPreferences preferences;
  public SoltatorGoRestInterface apiService;
  public JobManager searchLoader;

  /**
   * Filter selections passed to ResultsAdapter.updateFilters; in non-basic categories hasResults
   * treats any non-empty list as an active filter.
   */
  public ArrayList<WineType> selectedWineTypes;
  public ArrayList<WineStyle> selectedWineStyles;
  public ArrayList<Grape> selectedGrapes;
  public ArrayList<Country> selectedCountries;
  public ArrayList<Region> selectedRegions;
  public List<Country> countryList;
  public List<WineType> wineTypeList;
  public List<Grape> grapeList;
  public List<WineStyle> wineStyleList;
  public List<Region> regionList;
  /**
   * The outstanding merchant explore request, cancelled in onDestroy; the rules for replacing it
   * sit beside the call in loadNextPage.
   */
  public Call<ExploreResult> exploreCall = null;
  /**
   * Forces runSearch to take the text-search branch even for a blank query. It is set when a
   * lookup returns no vintages and cleared as soon as loadNextPage starts a request.
   */
  public boolean restartSearch;

  /**
   * The current lookup selection. Code that reads several of these uses the precedence grape, then
   * wine style, then country; region is read only by openExploreResults and the suggestion
   * tracking.
   */
  public Grape grape;
  public WineStyle wineStyle;
  public Country country;
  public Region region;

  /**
   * Synchronized on the fragment so that calls from the search thread and the main thread create
   * at most one WineSearch. The listener it builds holds this fragment and reports errors, pages
   * and activity shutdown back to it.
   */
  public final synchronized WineSearch getSearchManager() {
    if (this.searchManager == null) {
      this.searchManager = new WineSearch(new WineSearch.SearchListener() {
        @Override
        public final void onResults(SearchError error) {
            // The SearchError is passed as the Throwable that showError records in Crashlytics
            // before switching to the offline layout.
            SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, error);
        }

        @Override
        public final void onPageLoaded(long pageOffset2, String lowercaseQuery, ArrayList hits) {
            SearchAllSoltatorFragment2 fragment = SearchAllSoltatorFragment2.this;
            String query = fragment.searchQuery;
            // The page is built and added while holding the fragment lock, the same monitor
            // onQueryTextChange takes, so the query fields cannot change in the middle of the add.
            synchronized (fragment) {
                ArrayList<SearchResultItem> results = new ArrayList<>();
                for (WineSearch.HighlightedWine hit : (ArrayList<WineSearch.HighlightedWine>) hits) {
                    SurveyFragmentHolder clickCallback = new SurveyFragmentHolder(fragment, 22);
                    int searchMode = WineSearch.SEARCH_MODE;
                    results.add(new WineSearchHit(hit, query, clickCallback));
                }
                fragment.addResults(results, true);
            }
            // The switcher expands only for the basic category with at least one hit. For example,
            // three hits in a filtered category still collapse it, and zero hits in the basic
            // category collapse it too.
            if (fragment.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
                fragment.host.collapsePresentationSwitcher();
            } else if (hits.size() > 0) {
                fragment.host.expandPresentationSwitcher();
            } else {
                fragment.host.collapsePresentationSwitcher();
            }
            // For each hit, the vintage matching the year in the query is looked up. Hits with no
            // match add no id, so the price request can cover fewer wines than the page holds.
            ArrayList vintageIds = new ArrayList<>();
            for (WineSearch.HighlightedWine hit : (ArrayList<WineSearch.HighlightedWine>) hits) {
                Vintage backend = WineSearch.findBackendForYear(fragment.searchQuery, hit.wine.vintages);
                if (backend != null) {
                    vintageIds.add(Long.valueOf(backend.getId()));
                }
            }
            // Prices are fetched without blocking. PriceCallback receives the page offset, this
            // fragment and the raw hits.
            PriceAvailabilityHelper.fetchPriceAvailabilityAsync(vintageIds, new PriceCallback(pageOffset2, fragment, hits));
            if (pageOffset2 == 0L) {
                fragment.awaitingFirstPage = false;
            }
            View progress = fragment.progressBar;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }

        @Override
        public final boolean isFinishing() {
            return SearchAllSoltatorFragment2.this.getActivity() == null || SearchAllSoltatorFragment2.this.getActivity().isFinishing();
        }
      });
    }
    return this.searchManager;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the arguments lack the category, searchCategory stays null. Null is unequal to
    // SEARCH_SUGGESTIONS_BASIC in every comparison here, so it follows the non-basic paths.
    if (getArguments() != null) {
      this.searchCategory = (SearchCategory) getArguments().getSerializable("keyConfigSearchCategory");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TextView noWineFoundText;
    TextView searchAllOfTheSoltatorText;
    TextView trySearchWithNewWordsText;
    View inflate = inflater.inflate(R.layout.merchant_change_winerecyclerview, container, false);

    // host is assigned in onAttach, which runs before onCreateView, so the merchant is known
    // before any empty-state text is chosen.
    this.merchant = this.host.getMerchant();
    this.recyclerView = inflate.findViewById(R.id.listviewWineListActivity);
    noWineFoundText = inflate.findViewById(R.id.no_wine_found_TextView);
    this.noWineMerchantText = inflate.findViewById(R.id.no_wine_found_merchant_TextView);
    this.noWineMatchText = inflate.findViewById(R.id.no_wine_match_TextView);
    this.progressBar = inflate.findViewById(R.id.list_loadingProgress);
    this.offlineLayout = inflate.findViewById(R.id.rlOfflineScreen);
    this.offlineMessageText = this.offlineLayout.findViewById(R.id.txtErrorMessage);
    this.offlineTryAgainText = this.offlineLayout.findViewById(R.id.txtTryAgain);
    trySearchWithNewWordsText = inflate.findViewById(R.id.try_new_serach_TextView);
    searchAllOfTheSoltatorText = inflate.findViewById(R.id.search_all_of_soltator_TextView);
    this.noResultWrapper = inflate.findViewById(R.id.no_result_wrapper);
    this.topLayout = inflate.findViewById(R.id.rl_top);

    // The paging helper becomes the list's scroll listener with this fragment as its callbacks.
    // Its page size of 10 is also the count WineSearch is asked for per page.
    this.pagingHelper = new PagingScrollHelper(this, null);
    this.pagingHelper.setPageSize(10);
    this.recyclerView.addOnScrollListener(this.pagingHelper);
    this.offlineLayout.setVisibility(View.GONE);
    // Without a merchant, the generic no-wines text is used, and the merchant-specific line and
    // the search-all link are hidden.
    if (this.merchant == null) {
      noWineFoundText.setText(R.string.no_wines_found);
      this.noWineMerchantText.setVisibility(View.GONE);
      searchAllOfTheSoltatorText.setVisibility(View.GONE);
    }
    inflate.findViewById(R.id.btnRetry).setOnClickListener(new ActionClickListener(this, 8));
    this.topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
    searchAllOfTheSoltatorText.setOnClickListener(new ClickListener(this, 7));
    trySearchWithNewWordsText.setOnClickListener(new ViewClickHandler(this, 4));

    AppConfig appConfig = AppConfig.getInstance();
    FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
     // A remote default of price_view, compared ignoring case, forces the FULL presentation. It is
     // also stored under presentation_type, the key addResults reads for the basic category.
     if ("price_view".equalsIgnoreCase(appConfig.getString("default_price_view"))) {
          this.presentationType = "FULL";
      this.preferences.edit().putString("presentation_type", this.presentationType).apply();
    }
    return inflate;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
        // If the context does not implement SearchHost, the ClassCastException is only logged and
        // host stays null.
        this.host = (SearchHost) context;
    } catch (Exception exception) {
        Log.e("SearchAllSoltatorFragment", "Exception", exception);
    }
  }

  @Override
  public final void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // Asks the host to set up the presentation switcher that addResults later expands, collapses
    // and applies.
    this.host.initPresentationSwitcher();
  }

  @Override
  public final void onDestroy() {
    // Cancelling the explore call makes its onFailure see isCanceled, so it skips the error
    // screen.
    getSearchManager().cancelRequest();
    if (this.exploreCall != null) {
      this.exploreCall.cancel();
    }
    super.onDestroy();
  }

  /**
   * EventBus delivers this on the main thread. Only events whose sourceClass is this exact class
   * are handled, matching the class runSearch puts into each SearchRequest.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final VintageSearchEvent vintageSearchEvent) {
    if (vintageSearchEvent.sourceClass == getClass()) {
      final List<Vintage> vintages = vintageSearchEvent.vintages;
      List<Long> list = vintageSearchEvent.wineStyleIds;
      List<String> list2 = vintageSearchEvent.countryCodes;
      List<Long> grapeIds = vintageSearchEvent.grapeIds;
      Country country = null;
      WineStyle wineStyle = null;
      Grape grape = null;
      // At most one lookup is resolved from the event, using the first id or code. A grape id
      // wins. A style id is used only when no grape is already selected, and a country code only
      // when neither a grape nor a style is. Those two tests read the fields, not the locals, so
      // an earlier selection blocks them.
      if (!grapeIds.isEmpty()) {
          grape = (Grape) DatabaseHelper.getGrapeDao2().queryBuilder().where(GrapeDao.Properties.Id.eq(grapeIds.get(0)), new WhereCondition[0]).unique();
      } else if (this.grape == null && !list.isEmpty()) {
          wineStyle = (WineStyle) DatabaseHelper.getWineStyleDao2().queryBuilder().where(WineStyleDao.Properties.Id.eq(list.get(0)), new WhereCondition[0]).unique();
      } else if (this.grape == null && this.wineStyle == null && !list2.isEmpty()) {
          country = (Country) DatabaseHelper.getCountryDao2().queryBuilder().where(CountryDao.Properties.Code.eq(list2.get(0)), new WhereCondition[0]).unique();
      }
      final WineStyle wineStyle2 = wineStyle;
      final Grape grape2 = grape;
      final Country country2 = country;
      this.requestPending = false;
      if (this.merchant == null) {
        String string;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_CARD_SHOW;
        String[] strArr = new String[2];
        strArr[0] = "Type";
        // The card type comes from the selection fields, not from the lookup just resolved: Grape,
        // else Regional Style, else Country.
        if (this.grape != null) {
          string = "Grape";
        } else {
          string = this.wineStyle != null ? "Regional Style" : "Country";
        }
        strArr[1] = string;
        tracker.track(analyticsEvent, strArr);
      }
      // With vintages present, a grape lookup first fetches its deep-dive, and a country without a
      // largest region first fetches the country details. Otherwise the lookup is shown at once
      // with no deep-dive.
      if (vintages != null) {
        if (grape2 != null) {
            this.apiService.getGrape(grape2.getId()).enqueue(new GrapeDeepdiveCallback(this, vintages, grape2, wineStyle2, country2));
        } else if (country2 == null || country2.getLargestRegion() != null) {
            showLookupResults(country2, grape2, wineStyle2, null, vintages);
        } else {
            this.apiService.getCountry(country2.getCode()).enqueue(new CountryDeepdiveCallback(this, vintages, grape2, wineStyle2, country2));
        }
      } else {
        // A null vintage list clears the selection and reruns the current query as a text search.
        // restartSearch makes runSearch take the text branch even when the query is blank.
        this.wineStyle = null;
        this.grape = null;
        this.country = null;
          this.restartSearch = true;
          onQueryTextChange(this.currentQuery);
      }
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stopping the thread also drops any queued refresh, so a query typed just before pausing is
    // not searched until the query changes again.
    setSearchThread(false);
  }

  // True when a non-basic search category has any filter selected.
  public final boolean hasResults() {
    if (this.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
        return (this.selectedGrapes != null && !this.selectedGrapes.isEmpty())
                || (this.selectedWineTypes != null && !this.selectedWineTypes.isEmpty())
                || (this.selectedWineStyles != null && !this.selectedWineStyles.isEmpty())
                || (this.selectedCountries != null && !this.selectedCountries.isEmpty())
                || (this.selectedRegions != null && !this.selectedRegions.isEmpty());
    }
      return false;
  }

  /**
   * Works the same if called twice in a row: enabling reuses an existing handler, and disabling
   * with no handler does nothing. The queue is emptied first, so quitSafely only lets a message
   * already running finish.
   */
  public final void setSearchThread(boolean enabled) {
    if (enabled) {
      if (this.searchHandler == null) {
        this.searchThread = new HandlerThread("SearchThread");
        this.searchThread.start();
        this.searchHandler = new Handler(this.searchThread.getLooper());
      }
    } else if (this.searchHandler != null) {
      this.searchHandler.removeCallbacksAndMessages(null);
      this.searchThread.quitSafely();
      this.searchThread = null;
      this.searchHandler = null;
    }
  }

  @Override
  public final void onQueryTextChange(String query) {
    // Each change restarts the pipeline. The in-flight WineSearch request is cancelled and pending
    // refresh runnables are dropped, so only the latest posted query reaches the search thread.
    setSearchThread(true);

    getSearchManager().cancelRequest();

    searchHandler.removeCallbacksAndMessages(null);

    // The query is stored under the fragment lock, which the WineSearch listener and addResults
    // also take, before refreshRunnable is posted to the search thread.
    synchronized (this) {
      this.currentQuery = query;
      searchQuery = query;
      this.searchHandler.post(this.refreshRunnable);
    }
  }

  public final Runnable refreshRunnable = new androidx.appcompat.widget.z0_2(this, 28);

  /**
   * Chooses one of three outcomes and requires currentQuery to be non-null, because it is trimmed.
   * For example, "merlot" with no merchant and no selection pages a text search from page 0. A
   * blank query with nothing selected shows the section adapter. A blank query with a grape
   * selected shows the loading state and queues a SearchRequest. With a merchant, a non-blank
   * query takes the text branch even when a lookup is selected.
   */
  public static void runSearch(final SearchAllSoltatorFragment2 fragment) {
    if ((!TextUtils.isEmpty(fragment.currentQuery.trim()) && (fragment.merchant != null || (fragment.wineStyle == null && fragment.grape == null && fragment.country == null))) || fragment.restartSearch) {
      final long j = 0;
      fragment.pageOffset = j;
      fragment.pagingHelper.reset();
      fragment.loadNextPage(j);
    } else if (fragment.grape == null && fragment.wineStyle == null && fragment.country == null) {
      final RecyclerView recyclerView = fragment.recyclerView;
      final DismissCallback dismissCallback = new DismissCallback(fragment, 27);
      recyclerView.setAdapter(new SearchSectionAdapter(dismissCallback));
    } else {
      // Reached when a lookup is selected, restartSearch is false, and either the query is blank
      // or there is no merchant.
      fragment.host.collapsePresentationSwitcher();
      setVisibilityIfPresent(8, fragment.recyclerView);
      setVisibilityIfPresent(8, fragment.offlineLayout);
      applyLayoutState(fragment.topLayout, 4);
      setVisibilityIfPresent(0, fragment.progressBar);
      // With filters active in the partial-exact category, paging is reset and an empty adapter is
      // built at page 0 before the lookup request goes out.
      if (fragment.searchCategory == SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT && fragment.hasResults()) {
        final long j = 0;
        fragment.pageOffset = j;
        fragment.pagingHelper.reset();
        fragment.showInitialState(fragment.pageOffset);
      }
      if (!fragment.requestPending) {
        if (fragment.merchant != null) {
          // Merchant requests carry one filter, chosen by the grape, style, country precedence.
          // They ask for the first 5 items with order 1, no cache and no load-more.
          // addJobInBackground queues the job on the JobManager and returns at once.
          long merchantId = fragment.merchant.getId();
          Class sourceClass = fragment.getClass();
          Long boxedMerchantId = merchantId;
          SearchRequest searchRequest = new SearchRequest(null, null, null, boxedMerchantId, sourceClass);
          Grape grape = fragment.grape;
          if (grape != null) {
              List ids = Collections.singletonList(grape.getId().longValue());
              searchRequest.grapeIds.clear();
              searchRequest.grapeIds.addAll(ids);
          } else {
              WineStyle wineStyle = fragment.wineStyle;
              if (wineStyle != null) {
                  List ids = Collections.singletonList(wineStyle.getId().longValue());
                  searchRequest.wineStyleIds.clear();
                  searchRequest.wineStyleIds.addAll(ids);
              } else {
                  Country country = fragment.country;
                  if (country != null) {
                      String code = country.getCode();
                      searchRequest.countryCodes.clear();
                      searchRequest.countryCodes.add(code);
                  }
              }
          }
          searchRequest.offset = 0;
          searchRequest.limit = 5;
          searchRequest.order = 1;
          searchRequest.useCache = false;
          searchRequest.loadMore = false;
          fragment.searchLoader.addJobInBackground(searchRequest);
        } else {
          // Without a merchant, the constructor gets at most one non-null lookup: the style only
          // if no grape is set, and the country only if neither is.
          Grape grape = fragment.grape;
          WineStyle wineStyle = grape != null ? null : fragment.wineStyle;
          Country country = grape == null && fragment.wineStyle == null ? fragment.country : null;
          fragment.searchLoader.addJobInBackground(new SearchRequest(grape, wineStyle, country, fragment.getClass()));
        }
        fragment.requestPending = true;
      }
    }
  }

  public final ViewUpdateRunnable emptyResultsRunnable = new ViewUpdateRunnable(this, 0);

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the paging helper writes state here; the query, the selection and the adapter contents
    // are not put in the bundle.
    this.pagingHelper.onSaveInstanceState(outState);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registration spans onStart to onStop. Lookup results posted while the fragment is stopped
    // are not delivered here, and requestPending stays set.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public final void openExploreResults() {
    Context context = getContext();
    ExploreResultsLauncher exploreResultsLauncher = new ExploreResultsLauncher(context);
    // Without a merchant, explore is limited to a minimum rating of 3.0; with one, the merchant id
    // is passed instead and there is no rating floor. Only the first selection in the order grape,
    // style, region, country is sent, and nothing is launched when none is set.
    exploreResultsLauncher.minRating = this.merchant != null ? null : Float.valueOf(3.0F);
    Merchant merchant2 = this.merchant;
    exploreResultsLauncher.merchantId = merchant2 != null ? Long.valueOf(merchant2.getId()) : null;
    if (this.grape != null) {
      exploreResultsLauncher.grapeIds = new ArrayList<>(Collections.singletonList(this.grape.getId()));
      exploreResultsLauncher.launch();
    } else if (this.wineStyle != null) {
      exploreResultsLauncher.styleIds = new ArrayList<>(Collections.singletonList(this.wineStyle.getId()));
      exploreResultsLauncher.launch();
    } else if (this.region != null) {
      exploreResultsLauncher.regionIds = new ArrayList<>(Collections.singletonList(this.region.getId()));
      exploreResultsLauncher.launch();
    } else if (this.country != null) {
      exploreResultsLauncher.countries = new ArrayList<>(Collections.singletonList(this.country.getCode()));
      exploreResultsLauncher.launch();
    }
  }

  // state: 1 = list, 2 = no results, 3 = offline, 4 = loading
  public static void applyLayoutState(RelativeLayout layout, int state) {
    // Each of the four children is shown only for its own state, so any other value, such as 0,
    // hides all four. The children are looked up by id inside the given layout on every call.
    if (layout != null) {
      layout.findViewById(R.id.listviewWineListActivity).setVisibility(state == 1 ? 0 : 8);
      layout.findViewById(R.id.no_result_wrapper).setVisibility(state == 2 ? 0 : 8);
      layout.findViewById(R.id.rlOfflineScreen).setVisibility(state == 3 ? 0 : 8);
      layout.findViewById(R.id.progress).setVisibility(state != 4 ? 8 : 0);
    }
  }

  public static void resetSearchView(SearchAllSoltatorFragment2 searchAllSoltatorFragment) {
    // After this call neither the list nor the empty message is visible until a new query produces
    // results, and the emptied search view is opened again for typing.
    SearchView currentSearchView = searchAllSoltatorFragment.host.getSearchView();
    currentSearchView.setText("");
    setVisibilityIfPresent(8, searchAllSoltatorFragment.noResultWrapper);
    setVisibilityIfPresent(8, searchAllSoltatorFragment.recyclerView);
    currentSearchView.open(true);
  }

  public static void showResults(SearchAllSoltatorFragment2 searchAllSoltatorFragment) {
    setVisibilityIfPresent(8, searchAllSoltatorFragment.noResultWrapper);
    setVisibilityIfPresent(0, searchAllSoltatorFragment.recyclerView);
  }

  public static void showError(SearchAllSoltatorFragment2 searchAllSoltatorFragment, Throwable th) {
    // The message is attached as a Crashlytics custom key before the exception is recorded, so the
    // report carries it.
    FirebaseCrashlytics.getInstance().setCustomKey("error", th.getMessage());
    FirebaseCrashlytics.getInstance().recordException(th);
    setVisibilityIfPresent(8, searchAllSoltatorFragment.progressBar);
    applyLayoutState(searchAllSoltatorFragment.topLayout, 3);
    if (searchAllSoltatorFragment.offlineLayout != null) {
      searchAllSoltatorFragment.offlineLayout.setVisibility(View.VISIBLE);
      // The text depends only on current connectivity. When connected it shows the
      // network-connectivity title and description; when disconnected it shows the no-internet and
      // try-again strings.
      if (CompatUtils.isNetworkConnected()) {
        searchAllSoltatorFragment.offlineMessageText.setText(searchAllSoltatorFragment.getResources().getString(R.string.networkconnectivity_title));
          searchAllSoltatorFragment.offlineTryAgainText.setText(searchAllSoltatorFragment.getResources().getString(R.string.networkconnectivity_desc));
        return;
      }
      searchAllSoltatorFragment.offlineMessageText.setText(searchAllSoltatorFragment.getResources().getString(R.string.no_internet_connection));
        searchAllSoltatorFragment.offlineTryAgainText.setText(searchAllSoltatorFragment.getResources().getString(R.string.try_again_when_you_are_online));
    }
  }

  /**
   * Synchronized on the fragment, the same monitor the WineSearch listener and the explore
   * callback already hold when they call it; Java monitors are reentrant, so that nesting does not
   * block.
   */
  public final void addResults(List<SearchResultItem> results, boolean append) {
    synchronized (this) {
      // hasResults() here means filters are selected. When they are, even an empty result list
      // takes the list branch so the filter UI stays visible. The empty list of showInitialState,
      // which is not appended, takes it too, so that an adapter is made.
      if (!hasResults() && (results == null || (append && results.size() <= 0) || this.recyclerView == null)) {
        // A later page that comes back empty does not switch to the empty screen. Instead it posts
        // ViewUpdateRunnable with code 1 to the list.
        if (this.pageOffset > 0) {
          this.recyclerView.post(new ViewUpdateRunnable(this, 1));
        } else if (this.merchant != null) {
          showNoResults();
        } else {
            // Without a merchant, the empty screen is built inline and the host is told of zero
            // results along with the query length. With a merchant, showNoResults builds the same
            // screen and also shows the merchant name and sets lastQuery.
            SearchHost searchHost = this.host;
            Integer valueOf = 0;
            searchHost.trackSearchResults(valueOf, this.currentQuery != null ? this.currentQuery.length() : 0);
          applyLayoutState(this.topLayout, 2);
          if (this.merchant != null) {
            this.resultsAdapter.setMerchantId(this.merchant.getId());
          }
          setVisibilityIfPresent(8, this.progressBar);
          setVisibilityIfPresent(8, this.recyclerView);
          setVisibilityIfPresent(0, this.noResultWrapper);
          // The query is HTML-encoded before it goes into the markup that Html.fromHtml parses, so
          // quotes or angle brackets in it appear as typed.
          String noResultsMessage = "<font color=#a8a5a3>" + getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>\"" + TextUtils.htmlEncode(String.valueOf(this.currentQuery)) + "\"</font>";
          if (this.noWineMatchText != null) {
            this.noWineMatchText.setText(Html.fromHtml(noResultsMessage));
          }
        }
      } else {
        // Filtered categories use BASIC. The basic category uses the stored presentation_type and
        // falls back to BASIC when none is saved.
        if (this.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
          this.host.collapsePresentationSwitcher();
          this.presentationType = "BASIC";
        } else {
          this.host.expandPresentationSwitcher();
          this.presentationType = this.preferences.getString("presentation_type", null);
        }
        if (this.presentationType == null) {
          this.presentationType = "BASIC";
        }
        if (this.merchant == null && results != null) {
            SearchHost searchHost2 = this.host;
            Integer valueOf2 = results.size();
            searchHost2.trackSearchResults(valueOf2, this.currentQuery != null ? this.currentQuery.length() : 0);
        }
        applyLayoutState(this.topLayout, 1);
        String query = this.currentQuery;
        // An attached ResultsAdapter is reused. Its query is set under the adapter's own lock, and
        // the new items go to a TaskRunnable2 posted on the list view, which runs it on the main
        // thread.
        if (this.resultsAdapter != null && (this.recyclerView.getAdapter() instanceof ResultsAdapter)) {
          if (this.searchCategory == SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT && this.resultsAdapter.exactMatchSection != null) {
            this.resultsAdapter.exactMatchSection.setHasContent(false);
          }
          ResultsAdapter resultsAdapter10 = this.resultsAdapter;
          synchronized (resultsAdapter10) {
            resultsAdapter10.query = query;
          }
          this.recyclerView.post(new TaskRunnable2(7, this, query, results));
        } else {
          // PresentationType.valueOf needs presentationType to be an exact constant name. The
          // first batch creates the adapter and attaches it, and in filtered categories it also
          // pushes the current filter lists.
          this.resultsAdapter = new ResultsAdapter((AppCompatActivity) getActivity(), results, query, ResultsAdapter.PresentationType.valueOf(this.presentationType), this.merchant != null, this, this.searchCategory, this.eventTracker);
          if (this.merchant != null) {
            this.resultsAdapter.setMerchantId(this.merchant.getId());
          }
          this.recyclerView.setAdapter(this.resultsAdapter);
          if (this.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC && this.resultsAdapter != null) {
            this.resultsAdapter.updateFilters(false, this.currentQuery, this.selectedWineTypes, this.selectedWineStyles, this.selectedGrapes, this.selectedCountries, this.selectedRegions);
          }
          AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
        }
        AnalyticsTracker.AnalyticsEvent analyticsEvent2 = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
        trackSuggestionShow(this.grape, this.wineStyle, this.region);
        ImageView carouselView = null;
        // The highlighted button follows the enum ordinal: 1 picks the collapsed button, 2 the
        // full one, and any other value the basic one.
        int ordinal = ResultsAdapter.PresentationType.valueOf(this.presentationType).ordinal();
        if (ordinal == 1) {
          carouselView = this.host.getCollapsedPresentationButton();
        } else if (ordinal != 2) {
          carouselView = this.host.getBasicPresentationButton();
        } else {
          carouselView = this.host.getFullPresentationButton();
        }
        this.host.applyPresentationType(carouselView, false);
        setVisibilityIfPresent(0, this.recyclerView);
        setVisibilityIfPresent(8, this.noResultWrapper);
        setVisibilityIfPresent(8, this.progressBar);
      }
      // Without a merchant, a null or empty batch is tracked as 0 results.
      if (this.merchant == null) {
        trackSearchResults(results != null ? results.size() : 0);
      }
      // In filtered categories only appended pages count toward paging, so the empty placeholder
      // from showInitialState adds nothing; the basic category counts every call. For example, an
      // appended page of 10 items calls setAdded(10) in either category.
      if (this.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
        if (append) {
          this.pagingHelper.setAdded(results != null ? results.size() : 0);
        }
      } else {
        this.pagingHelper.setAdded(results != null ? results.size() : 0);
      }
    }
  }

  /**
   * Shows a grape, style or country lookup with its vintages. The partial-exact category keeps the
   * ResultsAdapter, building it at page 0 if it is missing, and posts a CartAndSearchTask carrying
   * the lookup. Other categories replace the list adapter with a GarvoDexAdapter. A grape lookup
   * sends the grape signal, otherwise a style lookup sends the style signal, and a country lookup
   * sends none.
   */
  public final void showLookupResults(Country country, Grape grape, WineStyle wineStyle, GrapeDeepdive grapeDeepdive, List list) {
    setVisibilityIfPresent(8, this.offlineLayout);
    applyLayoutState(this.topLayout, 1);
    if (this.searchCategory == SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
      long j = 0;
      if (this.resultsAdapter == null) {
        showInitialState(j);
      }
      // Checked again because showInitialState may have just created the adapter.
      if (this.resultsAdapter != null) {
          this.recyclerView.post(new CartAndSearchTask(this, country, grape, grapeDeepdive, wineStyle, list, 0));
      }
    } else {
      this.recyclerView.setAdapter(new GarvoDexAdapter((AppCompatActivity) getActivity(), getActivity().getSupportFragmentManager(), list, grape, wineStyle, country, this.merchant, grapeDeepdive, this.currentQuery));
    }
    if (grape != null) {
        SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grape.getId()));
    } else if (wineStyle != null) {
        SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, wineStyle.getId()));
    }
    AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
    trackSuggestionShow(grape, wineStyle, this.region);
  }

  public final void trackSearchResults(int nbResults) {
    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
    AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_BUTTON_SEARCH;
    // Reports searchQuery and the current presentationType, so the count is tied to the view the
    // results were shown in.
    tracker.track(analyticsEvent, "Number of results", nbResults, "Current view", this.presentationType, "Search query", this.searchQuery);
  }

  /**
   * Picks the first non-null of grape, style and region. With all three null it reports
   * wine_country, so a country lookup needs no parameter of its own.
   */
  public static void trackSuggestionShow(Grape grape, WineStyle wineStyle, Region region) {
    String string;
    AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_SUGGESTION_SHOW;
    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
    String[] strArr = new String[2];
    strArr[0] = "suggestion_type";
    if (grape != null) {
      string = "grape";
    } else if (wineStyle != null) {
        string = "wine_style";
    } else {
      if (region != null) {
          string = "region";
      } else {
          string = "wine_country";
      }
    }
    strArr[1] = string;
    tracker.track(analyticsEvent, strArr);
  }

  /**
   * Only page 0 resets the screen: it hides the spinner, selects the list state and passes an
   * empty, non-appended batch to addResults, which builds the adapter if needed. Nonzero offsets
   * do nothing.
   */
  public final void showInitialState(long offset) {
    if (offset == 0) {
        setVisibilityIfPresent(8, this.progressBar);
        applyLayoutState(this.topLayout, 1);
        addResults(new ArrayList<SearchResultItem>(), false);
    }
  }

  public final void showNoResults() {
    this.host.collapsePresentationSwitcher();
    applyLayoutState(this.topLayout, 2);
    setVisibilityIfPresent(8, this.progressBar);
    setVisibilityIfPresent(8, this.recyclerView);
    setVisibilityIfPresent(0, this.noResultWrapper);
    // The merchant name replaces the merchant line only when it is non-empty; otherwise the
    // layout's own text stays.
    if (this.merchant != null && !TextUtils.isEmpty(this.merchant.getName())) {
        this.noWineMerchantText.setText(this.merchant.getName());
    }
    String noResultsMessage = "<font color=#a8a5a3>" + getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>\"" + TextUtils.htmlEncode(String.valueOf(this.currentQuery)) + "\"</font>";
    if (this.noWineMatchText != null) {
        this.noWineMatchText.setText(Html.fromHtml(noResultsMessage));
    }
    this.lastQuery = this.currentQuery;
  }

  /**
   * Filtered categories do nothing for a query shorter than 3 characters. For example, "me"
   * changes nothing, while "merlot" shows the empty screen, or the empty filter list when filters
   * are active and pageOffset is 0. The basic category shows the no-internet screen regardless of
   * the query.
   */
  public final void handleOffline() {
    if (this.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
      if (!TextUtils.isEmpty(this.searchQuery) && this.searchQuery.length() >= 3) {
        if (!hasResults()) {
            showNoResults();
        } else {
            showInitialState(this.pageOffset);
        }
      }
    } else {
        applyLayoutState(this.topLayout, 3);
      if (this.offlineLayout != null) {
          this.offlineLayout.setVisibility(View.VISIBLE);
          this.offlineMessageText.setText(getResources().getString(R.string.no_internet_connection));
          this.offlineTryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
      }
    }
  }

  /**
   * A null or blank query loads nothing; instead pageOffset returns to 0 and paging is reset at
   * the end of the method.
   */
  @Override
  public final void loadNextPage(long pageOffset2) {
    if (!TextUtils.isEmpty(this.currentQuery) && !TextUtils.isEmpty(this.currentQuery.trim())) {
      // In the partial-exact category, loading stops once the exact-match section already holds
      // content for this same query, compared ignoring case.
      if (this.searchCategory == SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
          ResultsAdapter adapter = this.resultsAdapter;
          if (adapter != null) {
              ExactMatchAdapter exactMatch = adapter.exactMatchSection;
              boolean containsCurrentQuery = exactMatch != null && exactMatch.getHasContent();
              if (containsCurrentQuery && !TextUtils.isEmpty(this.currentQuery)) {
                  ExactMatchAdapter currentExactMatch = this.resultsAdapter.exactMatchSection;
                  if (this.currentQuery.equalsIgnoreCase(currentExactMatch != null ? currentExactMatch.getSearchQuery() : null)) {
                      return;
                  }
              }
          }
      }
      // A repeated request for the current nonzero page is dropped, for example page 3 arriving
      // twice while scrolling. Page 0 passes this check, so a new search can restart from the top.
      if (pageOffset2 != 0 && this.pageOffset == pageOffset2) {
          return;
      }
      if (pageOffset2 != 0 && this.resultsAdapter != null) {
          this.recyclerView.post(new androidx.activity.g_2(this, 25));
      }
      // Recorded before the request starts, so a page that fails or goes offline still counts as
      // requested, and handleOffline sees this value.
      this.pageOffset = pageOffset2;
      if (this.merchant == null) {
          this.restartSearch = false;
        if (CompatUtils.isNetworkConnected()) {
            setVisibilityIfPresent(8, this.offlineLayout);
          WineSearch wineSearchManager = getSearchManager();
          int pageSize = this.pagingHelper.getPageSize();
          // search reports whether a request was started. The spinner and loading state appear
          // only for page 0 of a started search.
          boolean success = wineSearchManager.search(this.searchQuery, pageSize, pageOffset2);
          if (success && pageOffset2 == 0) {
              setVisibilityIfPresent(0, this.progressBar);
              applyLayoutState(this.topLayout, 4);
          }
          // showInitialState ignores nonzero pages, so active filters reset the screen only on
          // page 0.
          if (success && hasResults()) {
              showInitialState(pageOffset2);
          }
        } else {
          handleOffline();
        }
      } else {
          this.restartSearch = false;
        if (CompatUtils.isNetworkConnected()) {
            setVisibilityIfPresent(8, this.offlineLayout);
          if (pageOffset2 == 0) {
              setVisibilityIfPresent(0, this.progressBar);
              applyLayoutState(this.topLayout, 4);
          }
          if (hasResults()) {
              showInitialState(pageOffset2);
          }
          Callback<ExploreResult> apiCallback = new Callback<ExploreResult>() {
            @Override
            public final void onFailure(Call<ExploreResult> apiCall, Throwable th) {
              // Cancelled calls and detached or finishing activities are ignored, and exploreCall
              // is left as it is.
              if (!apiCall.isCanceled() && SearchAllSoltatorFragment2.this.getActivity() != null && !SearchAllSoltatorFragment2.this.getActivity().isFinishing()) {
                  SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, th);
                  SearchAllSoltatorFragment2.this.exploreCall = null;
              }
            }

            @Override
            public final void onResponse(Call<ExploreResult> apiCall, Response<ExploreResult> apiResponse) {
              if (SearchAllSoltatorFragment2.this.getActivity() != null && !SearchAllSoltatorFragment2.this.getActivity().isFinishing()) {
                  if (SearchAllSoltatorFragment2.this.progressBar != null) {
                      SearchAllSoltatorFragment2.this.progressBar.setVisibility(View.GONE);
                  }
                if (apiResponse.isSuccessful()) {
                  ExploreResult body = apiResponse.body();
                  if (body != null) {
                    // buildExploreResults is told whether there is no merchant. The vintages are
                    // saved locally, and the saved list is what becomes the results.
                    PriceAvailabilityHelper.ExploreMatches exploreResults = PriceAvailabilityHelper.buildExploreResults(body, SearchAllSoltatorFragment2.this.merchant == null);
                    ArrayList saveVintages = VintageUtils.saveVintages(exploreResults.vintages);
                    // Only a first page holding at least one vintage records the query in the
                    // search history.
                    if (pageOffset2 == 0) {
                        SearchAllSoltatorFragment2 fragment = SearchAllSoltatorFragment2.this;
                        if (!saveVintages.isEmpty()) {
                            WineSearchHistory history = new WineSearchHistory();
                            history.setText(fragment.searchQuery);
                            DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(history);
                        }
                    }
                      SearchAllSoltatorFragment2 searchAllSoltatorFragment = SearchAllSoltatorFragment2.this;
                      searchAllSoltatorFragment.exploreCall = null;
                      LongSparseArray<PriceAvailabilityResponse.Price> prices = exploreResults.prices;
                      // Results are added under the fragment lock, the same way WineSearch pages
                      // are.
                      synchronized (searchAllSoltatorFragment) {
                          searchAllSoltatorFragment.addResults(WineSearch.toVintageResults(saveVintages, prices), true);
                      }
                  }
                } else if (apiResponse.errorBody() != null) {
                  SearchAllSoltatorFragment2.this.exploreCall = null;
                  try {
                    Toast.makeText(SearchAllSoltatorFragment2.this.getActivity(), new JSONObject(apiResponse.errorBody().string()).getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                  } catch (Exception e) {
                    Toast.makeText(SearchAllSoltatorFragment2.this.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                  }
                }
              }
            }
          };
          // Only one explore call is in flight at a time. While it is outstanding, further pages
          // are skipped instead of queued, while a new first page cancels it. Both callbacks reset
          // exploreCall to null once they run on a live activity, unless the call was cancelled.
          if (pageOffset2 == 0 && this.exploreCall != null) {
              this.exploreCall.cancel();
              this.exploreCall = null;
          }
          if (this.exploreCall == null) {
              // The offset is the page index times 20 and the limit is 20, so page 2 asks for
              // items 40 to 59. The merchant id is the only id list passed, and currentQuery goes
              // along as the text.
              this.exploreCall = this.apiService.explore(
                      (int) (pageOffset2 * 20L),
                      20,
                      null,
                      null,
                      null, null, null, null,
                      Collections.singletonList(Long.valueOf(this.merchant.getId())),
                      null, null, null, null, null, null, null, null, null,
                      null, null, null, null, null, null, null, null, null,
                      CoreApplication.getExploreMinRatingCount(), null, null, null, null, null,
                      this.currentQuery, null, null, false, null, null, null,
                      false, null, CoreApplication.getMinRatingsCountFlag());
              this.exploreCall.enqueue(apiCallback);
          }
        } else {
          handleOffline();
        }
      }
      return;
    }
    this.pageOffset = 0;
    this.pagingHelper.reset();
  }

  /**
   * For events naming this exact class, requestPending is cleared and the empty screen is shown.
   * Here the class is compared with equals, while the vintage handler uses ==; for Class objects
   * both give the same result.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ClassHolder classHolder) {
    if (getClass().equals(classHolder.clazz)) {
      this.requestPending = false;
      showNoResults();
    }
  }

  /**
   * Contract that the host activity must implement, since onAttach casts the context to it. This
   * fragment calls the three presentation-button getters, the switcher methods, getSearchView,
   * trackSearchResults and getMerchant.
   */
  public interface SearchHost {
    ImageView getBasicPresentationButton();

    ImageView getFullPresentationButton();

    ImageView getCollapsedPresentationButton();

    SearchView getSearchView();

    View getProgressContainer();

    void initPresentationSwitcher();

    void applyPresentationType(ImageView imageView, boolean z);

    void expandPresentationSwitcher();

    void collapsePresentationSwitcher();

    /**
     * Receives the result count and the query length, not the query text.
     */
    void trackSearchResults(Integer num, Integer num2);

    Merchant getMerchant();

    void onSuggestionSelected(String suggestion, String type);

  }
}
