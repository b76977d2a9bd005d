/*
 * Shows two lists, a discover section fetched from a URL and a filter-section explorer list, and
 * switches between them from an experiment entry read in onCreate. onCreate picks the layout and
 * URL, onCreateView builds the binding by hand, and onViewCreated either starts the discover
 * request through DiscoverSectionViewModel or calls showGarvoDex, which creates the explorer
 * adapter. Most adapter-dependent work, such as filling recent searches in onResume, the
 * price-range refresh and tab syncing, does nothing until that adapter exists. EventBus events and
 * a country preference listener re-run the shipping destination helpers and reselect filter tabs.
 * Companion functions bind saved-search rows and launch a results screen from a saved search.
 */
package com.soltator.garvodex.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch
import com.soltator.databasemanager.vivinomodels.GarvoDexSearchDao
import com.soltator.jsonModels.DiscoverSection
import com.soltator.garvodex.R
import com.soltator.garvodex.viewmodels.DiscoverSectionViewModel
import com.soltator.workers.LoadPriceRangeWorker
import app.adapter.FilterSectionAdapter
import app.adapter.RecentSearchCallback
import ui.binding.ListBinding
import app.garvodex.discover.DiscoverSectionCallback
import app.util2.AnalyticsSource
import app.util2.ApiResult
import app.util2.ExploreResultsLauncher
import app.util2.SettingsStore
import app.util2.ShippingDestinationHelper
import app.core.DatabaseHelper
import discover.DiscoverViewHolder
import app.events.PriceRangeLoadedEvent
import app.events.ZipCodeChangedEvent
import app.events.UserSettingsUpdatedEvent
import util.ViewUtils
import app.search3.FilterBuilder
import app.reviews.translate.WineTypeFormatter
import app.locale2.LocaleProvider
import app.pricing.SessionManager2
import analytics.Analytics
import sections.FilterTabs
import app.garvodex.ui.RecentSearchAdapter
import sections.ShowAllBinder
import app.search.SearchCategory
import search.PopularSearchTerm
import net.ellazo.EventTracker
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GarvoDexFragment : Hilt_GarvoDexFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; only setupHelpers and the observer check
     * it for null, and the other uses dereference it with !! and assume a live view.
     */
    internal var binding: ListBinding? = null
    /**
     * One helper per list: setupHelpers drives this one with footerA and header, and the next one
     * with footerB and extra.
     */
    private val discoverSectionHelper = ShippingDestinationHelper()
    private val garvoDexHelper = ShippingDestinationHelper()
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private var filterTabs: View? = null
    private var filterTabsHelper: FilterTabs.FilterTabsHelper? = null
    @Inject
    lateinit var analysis: SettingsStore
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private var preferenceListener: CountryPreferenceListener? = null
    /**
     * Taken from the host context in onAttach and added to both recycler views in onCreateView.
     */
    var touchListener: RecyclerView.OnItemTouchListener? = null

    private var adapter: FilterSectionAdapter? = null

    /**
     * Set by CountryPreferenceListener and consumed once by the UserSettingsUpdatedEvent handler.
     */
    private var countryChanged: Boolean = false
    lateinit var dataStore: EventTracker

    /**
     * Decides in onViewCreated whether the discover request runs or showGarvoDex is called.
     */
    private var viewModelEnabled: Boolean = false

    /**
     * Layout and URL chosen in onCreate and read in onViewCreated; OFF with a null URL until then.
     */
    private var discoverTweak: Pair<DiscoverLayout, String?> = Pair(DiscoverLayout.OFF, null)

    /**
     * The host must implement OnItemTouchListener; if the cast fails, a new ClassCastException
     * naming the activity is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            touchListener = context as RecyclerView.OnItemTouchListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException(activity.toString() + " must implement RecyclerView.OnItemTouchListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tweak's second value is cast to DiscoverViewHolder.ExperimentConfig, so a tweak carrying any
        // other type fails with a ClassCastException.
        val tweak = analysis.getEntry()
        val discoverSection = (if (tweak != null) tweak.second else null) as DiscoverViewHolder.ExperimentConfig?
        viewModelEnabled = "vertical".equals(discoverSection?.layout) || "horizontal".equals(discoverSection?.layout)
        // Example: layout "vertical" with url "u" gives (VERTICAL, "u") and true; layout
        // "horizontal" gives HORIZONTAL; any other layout gives (OFF, null) and false. A matching
        // layout can still carry a null URL, which onViewCreated handles.
        discoverTweak = when {
            tweak == null -> Pair(DiscoverLayout.OFF, null)
            (tweak.second as DiscoverViewHolder.ExperimentConfig?)?.let {
                "vertical" == it.layout
            } ?: false -> {

                viewModelEnabled = true
                val url = (tweak.second as DiscoverViewHolder.ExperimentConfig?)?.url
                Pair(DiscoverLayout.VERTICAL, (url))
            }
            (tweak.second as DiscoverViewHolder.ExperimentConfig?)?.let {
                "horizontal" == it.layout
            } ?: false -> {
                viewModelEnabled = true
                val url = (tweak.second as DiscoverViewHolder.ExperimentConfig?)?.url
                Pair(DiscoverLayout.HORIZONTAL, (url))
            }
            else -> {
                viewModelEnabled = false
                Pair(DiscoverLayout.OFF, null)
            }
        }

        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the handlers guard on adapter, the tab helper or binding.
        EventBus.getDefault().register(this)
        setHasOptionsMenu(true)
        preferenceListener = CountryPreferenceListener()
        // The listener is unregistered in onDestroy, pairing with this registration.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        // The false argument is passed straight to LoadPriceRangeWorker.scheduleWork.
        LoadPriceRangeWorker.scheduleWork(false)
        FilterBuilder.trimSearchHistory()

    }

    /**
     * Builds the binding by hand. Each child lookup runs only if the previous one succeeded, and
     * missingId always holds the id being looked up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.wine_explorer_fragment, container, false)

        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.discover_section_container
        var inflatedBinding: ListBinding? = null
        val discoverSectionContainer = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?
        if (discoverSectionContainer != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_view_discover_section
                val discoverRecyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (discoverRecyclerView != null) {
                    missingId = R.id.recycler_view_wine_explorer
                    val garvoDexRecyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                    if (garvoDexRecyclerView != null) {
                        missingId = R.id.ship_to_barrier
                        val shipToBarrier = ViewBindings.findChildViewById<View>(view, missingId) as Barrier?
                        if (shipToBarrier != null) {
                            missingId = R.id.wine_explorer_container
                            val garvoDexContainer = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?
                            if (garvoDexContainer != null) {
                                inflatedBinding = ListBinding(
                                    view as RelativeLayout,
                                    discoverSectionContainer,
                                    progressBar,
                                    discoverRecyclerView,
                                    garvoDexRecyclerView,
                                    shipToBarrier,
                                    garvoDexContainer,
                                    1
                                )
                            }
                        }
                    }
                }
            }
        }
        // When any lookup failed, the error names the resource of the first id that was not found.
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // The pinned filter tabs live inside the extra container and start hidden; only the scroll
        // listener below shows them.
        filterTabs = (binding!!.extra as View).findViewById<View>(R.id.filter_tabs)
        if (filterTabs != null) {
            ViewUtils.hide(filterTabs!!)
        }

        (binding!!.footerB as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // The tabs show once the list has scrolled past position 0 and the item at position 1
            // has reached or passed the top edge. When that item's bottom is above the sum of the
            // two dimensions, the tabs are shifted up by the difference so they slide out with it.
            // Example: sum 100px and bottom 40 gives y = -60; bottom 120 gives y = 0.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                var shouldKeep = false
                if (layoutManager is LinearLayoutManager) {
                    val linearLayoutManager = layoutManager
                    val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    val view = linearLayoutManager.findViewByPosition(1)
                    if (firstVisibleItemPosition >= 1 && view != null && view.top <= 0) {

                        if (filterTabs != null) {
                            ViewUtils.show(filterTabs!!)
                        }

                        shouldKeep = true

                        if (view.bottom < resources.getDimension(R.dimen.more_filter_height).toInt() + resources.getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible).toInt()) {

                            filterTabs?.y =
                                (view.bottom - (resources.getDimension(R.dimen.more_filter_height).toInt() + resources.getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible).toInt())).toFloat()
                        } else {
                            filterTabs?.y = 0F
                        }
                    }
                }
                // Any other scroll state, including a layout manager that is not linear, hides the
                // tabs.
                if (!shouldKeep && filterTabs != null) {
                    ViewUtils.hide(filterTabs!!)
                }
            }
        })

        // The same host listener is attached to both lists.
        if (null != touchListener) {
            (binding!!.footerA as RecyclerView).addOnItemTouchListener(touchListener!!)
            (binding!!.footerB as RecyclerView).addOnItemTouchListener(touchListener!!)
        }

        return binding!!.root as RelativeLayout
    }

    /**
     * The isRegistered check makes the unregister call conditional; the preference listener is
     * removed before the superclass call.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        preferenceListener?.let { sharedPreferences.unregisterOnSharedPreferenceChangeListener(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setupHelpers returns early and the sections observer skips its work.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PriceRangeLoadedEvent?) {
        // Both sections are refreshed only if the explorer adapter exists, which is only after
        // showGarvoDex has run.
        if (null != adapter) {
            // Rebinding recent searches redraws rows that format prices.
            val recentSearches = adapter!!.recentSearches
            recentSearches?.notifyAllChanged()
        }
        if (null != adapter) {
            val suggestionSection = adapter!!.popularSearchSection
            suggestionSection?.let {
                // The popular search headers are cleared before the section is notified.
                PopularSearchTerm.clear(it.searchHeaders)
                suggestionSection.notifyAllChanged()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the shipping destination helpers follow changes made elsewhere.
        setupHelpers()

        if (null != adapter) {
            // Reads the two most recent saved searches, newest first by Created_at.
            val queryBuilder = DatabaseHelper.getDaoSession().garvoDexSearchDao.queryBuilder()
            queryBuilder.orderDesc(GarvoDexSearchDao.Properties.Created_at)
            queryBuilder.limit(2)
            val garvoDexSearchs = queryBuilder.list()
            if (null != garvoDexSearchs && !garvoDexSearchs.isEmpty()) {
                val headerSection = adapter!!.headerSection
                // The contains check keeps repeated resumes from adding the recent-searches header
                // twice.
                if (!headerSection.numbers.contains(R.string.recent_searches)) {
                    headerSection.numbers.add(R.string.recent_searches)
                }
                // The recent-search and show-all binders are created and registered only once;
                // later resumes only replace their data.
                if (null == adapter!!.recentSearches) {
                    adapter!!.recentSearches =
                        RecentSearchAdapter(adapter, adapter!!.activity, RecentSearchCallback(adapter))
                    adapter!!.registerBinder(FilterSectionAdapter.FilterSection.RECENT_SEARCH, adapter!!.recentSearches)
                }
                // Clearing before addAll keeps the list at the queried rows only. An empty query
                // result leaves earlier header entries and binders unchanged.
                adapter!!.recentSearches!!.searches.clear()
                adapter!!.recentSearches!!.searches.addAll(garvoDexSearchs)
                adapter!!.recentSearches!!.notifyAllChanged()

                if (null == adapter!!.showAllSection) {
                    adapter!!.showAllSection = ShowAllBinder(adapter)
                    adapter!!.registerBinder(FilterSectionAdapter.FilterSection.SHOW_ALL, adapter!!.showAllSection)
                }
            }
        }

        // A null or empty setting falls back to BASIC. Matching ignores case, so
        // "Search_Suggestions_Partial" gives PARTIAL, and an unknown value gives BASIC.
        val searchSuggestionsString = analysis.getString("text_search_explorer_suggestions")
        var searchSuggestions: SearchCategory = SearchCategory.SEARCH_SUGGESTIONS_BASIC
        if (searchSuggestionsString != null) {
            val lowercaseSearchSuggestions = if (searchSuggestionsString.isNotEmpty()) searchSuggestionsString else null
            searchSuggestions = when {
                lowercaseSearchSuggestions?.lowercase(
                    Locale.US
                ) == "off" -> SearchCategory.SEARCH_SUGGESTIONS_BASIC

                lowercaseSearchSuggestions?.lowercase(
                    Locale.US
                ) == "search_suggestions_partial" -> SearchCategory.SEARCH_SUGGESTIONS_PARTIAL

                lowercaseSearchSuggestions?.lowercase(
                    Locale.US
                ) == "search_suggestions_partial_exact" -> SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT
                else -> SearchCategory.SEARCH_SUGGESTIONS_BASIC
            }
        }
        // Both partial modes map to true.
        val shouldUsePartialExactTweak = searchSuggestions != SearchCategory.SEARCH_SUGGESTIONS_BASIC
        if (adapter != null) {
            val searchBarSection = adapter!!.headerImageSection
            if (searchBarSection != null) {
                // setPriority(0) is called only when the flag flips, not on every resume.
                if (searchBarSection.profileModified != shouldUsePartialExactTweak) {
                    searchBarSection.setPriority(0)
                }
                searchBarSection.profileModified = shouldUsePartialExactTweak
            }
        }
    }

    /**
     * Links the pinned tabs to the adapter's filter-tab recycler view and selects index 0; it does
     * nothing before the adapter and its filter tabs exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(taskTarget: FilterTabs.TaskTarget?) {
        if (adapter != null && adapter!!.filterTabs != null) {
            filterTabsHelper = FilterTabs.FilterTabsHelper(
                activity, filterTabs, adapter!!
                    .filterTabs!!.recyclerView
            )
            filterTabsHelper!!.selectTab(activity, 0, false)
        }
    }

    /**
     * Selects the same index on the pinned helper and the adapter's helper so both tab rows stay
     * in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(taskTarget2: FilterTabs.TaskTarget2) {
        filterTabsHelper?.selectTab(activity, taskTarget2.index, false)
        if (adapter != null && adapter!!.filterTabs != null && adapter!!.filterTabs!!.helper != null) {
            adapter!!.filterTabs!!.helper!!.selectTab(activity, taskTarget2.index, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserSettingsUpdatedEvent?) {
        // Acts only after a country change was seen, then clears the flag so later settings
        // updates are ignored.
        if (countryChanged) {
            setupHelpers()
            countryChanged = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZipCodeChangedEvent?) {
        // A zip code change always re-runs the helpers.
        setupHelpers()
    }

    /**
     * Hides the progress bar and the header container, shows the extra container, and attaches a
     * new adapter; each call replaces the previous adapter. The binding must be non-null.
     */
    fun showGarvoDex() {
        ViewUtils.hide(binding!!.body as ProgressBar)
        ViewUtils.hide(binding!!.header as ConstraintLayout)
        ViewUtils.show(binding!!.extra as ConstraintLayout)
        adapter = FilterSectionAdapter(activity)
        (binding!!.footerB as RecyclerView).adapter = adapter
    }

    /**
     * OFF means onViewCreated skips the discover request.
     */
    enum class DiscoverLayout(value: String) {
        VERTICAL("vertical"),
        HORIZONTAL("horizontal"),
        OFF("off")
    }

    fun setupHelpers() {
        // Returns early once the view is destroyed. The second list gets the explorer top padding,
        // and the first gets none.
        if (binding == null) return
        discoverSectionHelper.pickShippingDestinationForFragment(AnalyticsSource.WINE_EXPLORER, activity, binding!!.footerA as RecyclerView, binding!!.header as ConstraintLayout, 0F)
        garvoDexHelper.pickShippingDestinationForFragment(AnalyticsSource.WINE_EXPLORER, activity, binding!!.footerB as RecyclerView, binding!!.extra as ConstraintLayout, resources.getDimension(R.dimen.wine_explorer_recycler_view_top_padding))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressBar = binding!!.body as ProgressBar
        // Visible until the sections result or showGarvoDex hides it.
        progressBar.visibility = View.VISIBLE
        if (viewModelEnabled) {
            val viewModel = ViewModelProvider(this).get(DiscoverSectionViewModel::class.java)
            val wrapperLet = discoverTweak
            // The request runs only with a non-blank URL and a non-OFF layout. Otherwise a Failure
            // is posted so the observer still hides the progress bar.
            if (!wrapperLet.second.isNullOrBlank() && wrapperLet.first != DiscoverLayout.OFF) {
                wrapperLet.second?.let { url ->
                    val tweakLayout = wrapperLet.first

                    viewModel.api
                        .getDiscoverSection(Uri.parse(url))
                        .enqueue(DiscoverSectionCallback(viewModel, tweakLayout))
                }
            } else {
                Log.e("DiscoverSectionViewModel", "‼️ Skipping!! url is null or empty ${wrapperLet.second}")
                viewModel.sections.postValue(ApiResult.Failure("Url is null or empty or tweak is off", null))
            }
            // Loading shows the progress bar, Success and Failure hide it, and the binding check
            // skips all of this once the view is gone.
            viewModel.sections.observe(viewLifecycleOwner) { t ->
                when (t) {
                    is ApiResult.Loading -> binding?.let { b -> ViewUtils.show(b.body as ProgressBar) }
                    is ApiResult.Success -> binding?.let { b -> ViewUtils.hide(b.body as ProgressBar) }
                    is ApiResult.Failure -> {
                        binding?.let { b -> ViewUtils.hide(b.body as ProgressBar) }
                    }
                    else -> {}
                }
            }
        } else {
            showGarvoDex()
        }
    }

    /**
     * Inner class, so it reads the fragment's tab helper and adapter directly.
     */
    inner class CountryPreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

            try {
                // On a country change it sets the flag and reselects the current tab index on both
                // helpers.
                if ("pref_key_country" == key) {
                    countryChanged = true
                    val helper = filterTabsHelper
                    if (helper != null) {
                        helper.selectTab(activity, helper.selectedIndex, false)

                        if (adapter != null && adapter!!.filterTabs != null && adapter!!.filterTabs!!.helper != null) {
                            adapter!!.filterTabs!!.helper!!.selectTab(activity, helper.selectedIndex, false)
                        }
                    }
                }
            } catch (e: Exception) {
                Analytics.getInstance().logException(e)

            }
        }
    }

    companion object {

        val DEFAULT_INDEX = 0

        /**
         * Copies the saved search's filters, the search itself and its currency onto the launcher.
         * FLAG_ACTIVITY_NEW_TASK lets the context be something other than an Activity.
         */
        @JvmStatic
        fun openSearch(context: Context?, search: GarvoDexSearch) {
            val styleIds = search.wine_style_ids
            val regionIds = search.region_ids
            val bottleSizeIds = search.bottle_size_ids
            val wineTypes = search.wine_types
            val countryCodes = search.country_codes
            val grapeIds = search.grape_ids
            val foodPairingIds = search.food_pairing_ids
            val minRating = search.average_rating
            val wineYears = search.wine_years
            val wsa = search.wsa
            val wsaYear = search.wsa_year
            val naturalOnly = search.natural
            val priceMin = search.price_range_minimum
            val priceMax = search.price_range_maximum
            val launcher = ExploreResultsLauncher(context)
            launcher.styleIds = styleIds
            launcher.wineTypes = wineTypes
            launcher.countries = countryCodes
            launcher.grapeIds = grapeIds
            launcher.foodIds = foodPairingIds
            launcher.bottleSizeIds = bottleSizeIds
            launcher.minRating = minRating
            launcher.wineYears = wineYears
            launcher.wsa = wsa
            launcher.wsaYear = wsaYear
            launcher.naturalOnly = naturalOnly
            launcher.priceMin = priceMin
            launcher.priceMax = priceMax
            launcher.garvoDexSearch = search
            launcher.currency = search.currency
            launcher.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            launcher.launch()
        }

        /**
         * Starts hidden. The price part needs both bounds, the rating part needs a rating, and
         * with neither the view stays GONE. Example: min 10, max 50 and rating 4 give formatted
         * 10, " - ", formatted 50, then ", 4.0+".
         */
        @JvmStatic
        fun bindPriceRangeAndRating(
            priceRangeAndRating: TextView,
            search: GarvoDexSearch,
            currency: Currency?
        ) {
            priceRangeAndRating.visibility = View.GONE
            var priceRange = StringBuilder()
            var priceMin = search.price_range_minimum
            var priceMax = search.price_range_maximum
            val minRating = search.average_rating

            var cur = currency
            if (priceMin != null && priceMax != null) {
                val soltatorPreferences = CoreApplication.instance.getPreferences()
                val currentCountry = soltatorPreferences.getString("pref_key_country", "us")
                // Without a usable currency, one is derived from the stored country, which
                // defaults to "us". Currency.getInstance throws IllegalArgumentException for an
                // unsupported country code and returns null for a country without a currency.
                if (cur == null || TextUtils.isEmpty(cur.currencyCode)) {
                    cur = Currency.getInstance(Locale("", currentCountry))
                }

                val numberFormat = LocaleProvider.getInstance().getLocale()
                val formatter = NumberFormat.getCurrencyInstance(numberFormat)
                if (cur != null) {
                    formatter.currency = cur
                }

                // Negative bounds are clamped to zero before formatting.
                priceMin = if (0.0F < priceMin) priceMin else 0.0F
                priceMax = if (0.0F < priceMax) priceMax else 0.0F

                priceRange.append(
                    SessionManager2.formatPrice(
                        priceMin,
                        cur,
                        LocaleProvider.getInstance().getLocale(),
                        FilterBuilder.getStoredPriceRange(false)
                    )
                )
                priceRange.append(" - ")
                priceRange.append(
                    SessionManager2.formatPrice(
                        priceMax,
                        cur,
                        LocaleProvider.getInstance().getLocale(),
                        FilterBuilder.getStoredPriceRange(false)
                    )
                )
            }
            if (null != minRating) {
                if (priceRange.length > 0) {
                    priceRange.append(", ")
                }
                priceRange.append(search.average_rating!!.toFloat())
                priceRange.append("+")
            }
            // && binds tighter than ||, so the view shows when both bounds exist or when a rating
            // exists.
            if (priceMin != null && priceMax != null || null != minRating) {
                priceRangeAndRating.visibility = View.VISIBLE
                priceRangeAndRating.text = priceRange.toString()
            }
        }

        @JvmStatic
        fun bindWineTypes(itemView: View, wineTypes: TextView, search: GarvoDexSearch) {
            // Each display name is followed by ", ", and the final two characters are cut off.
            // Example: two types give "A, B". A null or empty list shows the all-types string.
            if (null != search.wine_types && !search.wine_types!!.isEmpty()) {
                val wineTypeBuilder = StringBuilder()
                for (type in search.wine_types!!) {
                    wineTypeBuilder.append(WineTypeFormatter.getDisplayName(type, itemView.context))
                    wineTypeBuilder.append(", ")
                }
                val allWineTypes = wineTypeBuilder.toString()
                wineTypes.text = allWineTypes.substring(0, allWineTypes.length - 2)
            } else {
                wineTypes.text = itemView.context.getString(R.string.all_wine_types)
            }

        }
    }
}
