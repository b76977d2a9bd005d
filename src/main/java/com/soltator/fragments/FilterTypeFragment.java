/*
 * Shows one filter category's values as a RecyclerView list of chips, headers, a search row and
 * placeholder rows, and toggles tapped values in the search model. The host activity supplies data
 * and caches through FilterCallbacks. refreshData picks rows from cached facets or cached items,
 * and updateList diffs them into FilterAdapter. fetchFacets runs an AsyncTask that requests result
 * counts per value and caches the facet; the request leaves out the fragment's own category's
 * selections. Taps go through onItemClicked to toggleFilterValue, which mutates searchModel, logs
 * analytics, notifies the host and posts an ExploreSearchParams event, while an EventBus
 * RefreshEvent received between onStart and onStop rebinds every row.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.z0_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.cards.FilterCategory;
import app.checkout.ui.ActionClickListener;
import app.dialog.listeners.ClickListener;
import app.explore.ErrorParser;
import app.listeners.FilterClickListener;
import app.profile.FilterFacetClickListener;
import app.search2.SearchState;
import app.util2.ExploreFilters;

import com.soltator.CoreApplication;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import retrofit2.Response;

public class FilterTypeFragment extends Fragment {
    //region Nested types

    public interface FilterCallbacks {
        /**
         * Builds list rows from a facet; refreshData calls it with the plain (non-faceted) cached
         * facet when this filter has no active selections.
         */
        ArrayList<FilterSelectActivity.FilterItem> buildItems(FilterCategory filterType, Facet facet);

        /**
         * Called on the AsyncTask's background thread in fetchFacets, right after a successful
         * response has been turned into a facet.
         */
        void cacheFacet(FilterCategory filterType, Facet facet);

        int getFacetCount();

        void onDataChanged();

        void onFilterChanged(FilterCategory filterType);

        ArrayList<FilterSelectActivity.FilterItem> getFilterItems(FilterCategory filterType);

        boolean isRatingEnabled();

        GarvoDexSearch getSearchModel();

        ArrayList<FilterSelectActivity.FilterItem> getFacetedItems(FilterCategory filterType);

        ArrayList<FilterSelectActivity.FilterItem> getItemsMatching(FilterCategory filterType, String query);

        /**
         * Called with isFacetedMode, false or true; a null result is read as no cached facet and
         * leads to loading or a spinner.
         */
        Facet getFacet(FilterCategory filterType, boolean facetMode);

        /**
         * Consulted by refreshData only when no facet is cached and the fragment is not in faceted
         * mode; false leaves the spinner showing.
         */
        boolean hasCachedItems();

        boolean shouldScrollToTop();

        void showFirstPage();

        Float getRating(FilterSelectActivity.FilterItem item);

        String[] getFilterColors();

        void onScrolled();

        /**
         * While this returns false, fetchFacets does nothing beyond cancelling any running task.
         */
        boolean isAttached(FilterTypeFragment fragment);

        void setMerchant(long merchantId);
    }
    //endregion

    //region Fields
    public static final int DEFAULT_INDEX = 0;
    /**
     * Supplies item ids for the single placeholder row shown when the list is empty, since that
     * row has no FilterItem id of its own.
     */
    public Random random = new Random();
    public FilterCategory filterType;
    public GarvoDexSearch searchModel;
    /**
     * Cached result of ErrorParser.isValidFilterType(filterType) from onCreateView; it also
     * becomes a new adapter's showFacetCounts flag and decides whether updateList refreshes the
     * adapter's facet.
     */
    public boolean hasValidFilterType;
    /**
     * The one facet request in flight; fetchFacets and onDestroy cancel it before replacing or
     * dropping it, and onPostExecute clears it.
     */
    public android.os.AsyncTask<Void, Void, Facet> facetTask;
    public RecyclerView recyclerView;
    /**
     * Set in onAttach only when the host context implements FilterCallbacks; most methods call it
     * without a null check, so they rely on such a host.
     */
    public FilterCallbacks callbacks;
    /**
     * Passed to getFacet, and decides whether refreshData shows faceted items and whether
     * fetchFacets hides the list behind the spinner while loading.
     */
    public boolean isFacetedMode;
    /**
     * Read from the arguments under "explore request model" and passed unchanged to every facet
     * fetch.
     */
    public SearchState exploreRequest;
    public ContentLoadingProgressBar loadingProgressBar;
    //endregion

    //region Public Methods


    public void refreshData() {
        // Fills the list from whatever the host has cached, then refreshes counts in the
        // background; returns early before the fragment is added or for a category that fails
        // isValidFilterType.
        if (!isAdded() || !ErrorParser.isValidFilterType(filterType)) return;
        // A cached facet is reused unless the fragment is faceted and this filter has active
        // selections; in that case counts are always fetched again.
        boolean hasCachedFacet = callbacks.getFacet(filterType, isFacetedMode) != null;
        if (hasCachedFacet && (!isFacetedMode || !ErrorParser.isFilterActive(filterType, searchModel))) {
            ArrayList<FilterSelectActivity.FilterItem> items;
            // Row source: faceted items in faceted mode, the host's current items for an active
            // filter, otherwise rows built from the plain cached facet.
            if (isFacetedMode) {
                items = callbacks.getFacetedItems(filterType);
            } else {
                if (ErrorParser.isFilterActive(filterType, searchModel)) {
                    items = callbacks.getFilterItems(filterType);

                } else {
                    items = callbacks.buildItems(filterType, callbacks.getFacet(filterType, false));
                }
            }
            updateList(items);
            loadingProgressBar.hide();
            recyclerView.setVisibility(View.VISIBLE);
            // In plain mode the list stays visible while counts reload; in faceted mode
            // fetchFacets hides it behind the spinner again until its result arrives.
            fetchFacets();
        } else if (isFacetedMode) {
            // Faceted mode with no usable cache: fetchFacets itself shows the spinner and hides
            // the list until the result arrives.
            fetchFacets();
        } else {
            if (callbacks.hasCachedItems()) {
                List<FilterSelectActivity.FilterItem> cachedItems = callbacks.getFilterItems(filterType);
                boolean filterEnabled = ErrorParser.isFilterActive(filterType, searchModel);
                // Show no items while this filter is inactive
                List<FilterSelectActivity.FilterItem> itemsToDisplay = !filterEnabled ? Collections.emptyList() : cachedItems;
                updateList(itemsToDisplay);
                loadingProgressBar.hide();
                recyclerView.setVisibility(View.VISIBLE);
                // Counts are fetched only when there are selections; an inactive filter shows an
                // empty list, which the adapter renders as its single empty-facet row.
                if (filterEnabled) {
                    fetchFacets();
                }
            } else {
                // Nothing cached at all: only the spinner shows, and no fetch starts from here.
                recyclerView.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.VISIBLE);
                loadingProgressBar.show();
            }
        }
    }

    public void refreshAdapter() {
        // Rebinds every row without changing the items, so selection styling and counts follow
        // searchModel; skipped before the view or adapter exists.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
    //endregion

    //region Helper Methods

    public static boolean isSelected(FilterTypeFragment filterTypeFragment, FilterSelectActivity.FilterItem data) {
        // Reports whether an item's value is among searchModel's selections for the item's own
        // category; a missing list, a category outside the switch such as SPECIAL, or a value of
        // the wrong class all give false, the last through the caught exception.
        try {
            if (data.filterType != null) {
                switch (data.filterType) {
                    // Countries match by code, and grapes, regions, styles, pairings and bottle
                    // sizes by id, so another instance with the same key still counts as selected.
                    case COUNTRY: {
                        return filterTypeFragment.searchModel.getCountry_codes() != null &&
                                filterTypeFragment.searchModel.getCountry_codes().contains(((Country) data.value).getCode());
                    }
                    case GRAPE: {
                        return filterTypeFragment.searchModel.getGrape_ids() != null &&
                                filterTypeFragment.searchModel.getGrape_ids().contains(((Grape) data.value).getId());
                    }
                    case REGION: {
                        return filterTypeFragment.searchModel.getRegion_ids() != null &&
                                filterTypeFragment.searchModel.getRegion_ids().contains(((Region) data.value).getId());
                    }
                    case STYLE: {
                        return filterTypeFragment.searchModel.getWine_style_ids() != null &&
                                filterTypeFragment.searchModel.getWine_style_ids().contains(((WineStyle) data.value).getId());
                    }
                    case PAIRING: {
                        return filterTypeFragment.searchModel.getFood_pairing_ids() != null &&
                                filterTypeFragment.searchModel.getFood_pairing_ids().contains(((Food) data.value).getId());
                    }
                    // Type and vintage values are looked up as they are, relying on the list
                    // elements' equals.
                    case TYPE: {
                        return filterTypeFragment.searchModel.getWine_types() != null &&
                                filterTypeFragment.searchModel.getWine_types().contains(data.value);
                    }
                    case VINTAGE: {
                        return filterTypeFragment.searchModel.getWine_years() != null &&
                                filterTypeFragment.searchModel.getWine_years().contains(data.value);
                    }
                    case BOTTLE_SIZE: {
                        return filterTypeFragment.searchModel.getBottle_size_ids() != null &&
                                filterTypeFragment.searchModel.getBottle_size_ids().contains(((Volume) data.value).getId());
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Starts a background request for per-value result counts, after cancelling any earlier one; a
     * cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older result cannot
     * overwrite a newer one in the adapter.
     */
    public final void fetchFacets() {
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }
        // Nothing starts while the category is invalid or the host reports this fragment detached;
        // any earlier task has already been cancelled above.
        if (!hasValidFilterType || !ErrorParser.isValidFilterType(filterType) || !callbacks.isAttached(this)) {
            return;
        }
        // With no active selections or with a faceted facet cached, the adapter takes the cached
        // facet for the current mode at once, so counts show before the request returns.
        if (!ErrorParser.isFilterActive(filterType, searchModel) || callbacks.getFacet(filterType, true) != null) {
            // Update to faceted mode instantly when we already have cached data
            if (recyclerView != null && recyclerView.getAdapter() instanceof FilterAdapter) {
                final FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                adapter.facet = callbacks.getFacet(filterType, isFacetedMode);
                adapter.notifyDataSetChanged();
            }
        }
        // In faceted mode the list stays hidden until onPostExecute, the only place that shows it
        // again for this request.
        if (isFacetedMode) {
            loadingProgressBar.setVisibility(View.VISIBLE);
            loadingProgressBar.show();
            recyclerView.setVisibility(View.GONE);
        }
        facetTask = new android.os.AsyncTask<Void, Void, Facet>() {
            @Override
            protected Facet doInBackground(Void... params) {
                Facet facet = null;
                try {
                    SearchState searchRequest = exploreRequest;
                    // Every category's selections are sent except this fragment's own, which goes
                    // empty (or null for the SPECIAL flags), so each value's count is not narrowed
                    // by values already chosen here. For example, a COUNTRY fragment with France
                    // and Italy chosen plus grape 5 sends no country codes and grape ids [5].
                    List<Long> styleIds = FilterCategory.STYLE != filterType ? searchModel.getWine_style_ids() : Collections.emptyList();
                    List<Long> regionIds = FilterCategory.REGION != filterType ? searchModel.getRegion_ids() : Collections.emptyList();
                    List<Integer> wineTypes = FilterCategory.TYPE != filterType ? ErrorParser.getWineTypes(searchModel) : Collections.emptyList();
                    List<String> countryCodes = FilterCategory.COUNTRY != filterType ? searchModel.getCountry_codes() : Collections.emptyList();
                    List<Long> grapeIds = FilterCategory.GRAPE != filterType ? searchModel.getGrape_ids() : Collections.emptyList();
                    List<Long> foodIds = FilterCategory.PAIRING != filterType ? searchModel.getFood_pairing_ids() : Collections.emptyList();
                    List<Integer> wineYears = FilterCategory.VINTAGE != filterType ? searchModel.getWine_years() : Collections.emptyList();
                    Boolean wsa = FilterCategory.SPECIAL != filterType ? searchModel.getWsa() : null;
                    Integer wsaYear = FilterCategory.SPECIAL != filterType ? searchModel.getWsa_year() : null;
                    Boolean natural = FilterCategory.SPECIAL != filterType ? searchModel.getNatural() : null;
                    List<Long> bottleSizeIds = FilterCategory.BOTTLE_SIZE != filterType ? searchModel.getBottle_size_ids() : Collections.emptyList();
                    // Runs the request synchronously on the background thread; any exception,
                    // including one from a null body, is swallowed and the task returns null.
                    Response response = ExploreFilters.fetchExploreResults(0, 1, searchRequest,
                            styleIds, regionIds, wineTypes, countryCodes, grapeIds, foodIds, wineYears,
                            wsa, wsaYear, natural, bottleSizeIds, null);
                    ExploreResult exploreResult = null;
                    // Only a successful response produces and caches a facet; an error response
                    // leaves facet null.
                    if (response.isSuccessful()) {
                        exploreResult = (ExploreResult) response.body();
                        facet = ErrorParser.buildFacet(filterType, exploreResult.facets);
                        callbacks.cacheFacet(filterType, facet);
                    }
                } catch (Exception ignore) {
                }
                return facet;
            }

            @Override
            protected void onPostExecute(Facet updatedFacetResult) {
                // A result that arrives after the fragment is detached is dropped without touching
                // any view.
                if (!isAdded()) return;
                facetTask = null;
                // In plain mode the result reaches only the host cache, from doInBackground; the
                // adapter picks it up on the next updateList or fetchFacets.
                if (isFacetedMode) {
                    // Update recycler view to faceted mode as soon as we get the result.
                    if (recyclerView != null && recyclerView.getAdapter() instanceof FilterAdapter) {
                        final FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                        // A null result from a failed request is applied too, so chips that show
                        // counts then show (0) and are dimmed.
                        adapter.facet = updatedFacetResult;
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingProgressBar.hide();
                }
            }
        };
        facetTask.execute();
    }

    /**
     * Replaces the shown rows: an existing FilterAdapter gets a DiffUtil update, otherwise a new
     * adapter is created with the current facet; nothing happens before onCreateView has set
     * recyclerView.
     */
    public final void updateList(List<FilterSelectActivity.FilterItem> items) {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() instanceof FilterAdapter) {
                final FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                // The diff is computed against the old list before adapter.items is swapped, since
                // the callback reads both lists.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(adapter.new FilterDiffCallback(adapter.items, items));
                adapter.items = items;
                result.dispatchUpdatesTo(adapter);
                // The facet is refreshed and all rows rebound after the diff, because
                // FilterDiffCallback does not compare counts.
                if (hasValidFilterType) {
                    adapter.facet = callbacks.getFacet(filterType, isFacetedMode);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // hasValidFilterType becomes the new adapter's fixed showFacetCounts flag.
                recyclerView.setAdapter(new FilterAdapter(items, callbacks.getFacet(filterType, isFacetedMode), hasValidFilterType));
                if (callbacks.shouldScrollToTop()) {
                    try {
                        // Posted to the view's queue rather than run at once, so it runs after
                        // setAdapter has returned; any exception from posting is ignored.
                        recyclerView.post(new z0_2(this, 23));
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }
    //endregion

    //region Fragment lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterCallbacks) {
            callbacks = (FilterCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.filter_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Without an item animator, diff updates and notifyDataSetChanged rebinds apply at once
        // with no change animation.
        recyclerView.setItemAnimator(null);
        loadingProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.loading);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll state change, including the return to idle, is reported to the
                // host.
                callbacks.onScrolled();
            }
        });
        // The fragment must be created with arguments holding a FilterCategory under
        // "filter_type"; without a Bundle this line throws.
        filterType = (FilterCategory) getArguments().get("filter_type");
        hasValidFilterType = ErrorParser.isValidFilterType(filterType);
        exploreRequest = (SearchState) getArguments().getSerializable("explore request model");
        // searchModel is read from the host once, when the view is created; without callbacks it
        // stays null and selection checks then return false.
        if (callbacks != null) {
            searchModel = callbacks.getSearchModel();
        }
        // An invalid category skips facets and shows the host's item list as it is; a valid one
        // goes through refreshData.
        if (!hasValidFilterType) {
            if (callbacks != null) {
                updateList(callbacks.getFilterItems(filterType));
            }
        } else {
            refreshData();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Cancelling here keeps onPostExecute from running against the views of a destroyed
        // fragment.
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreFilters.RefreshEvent data) {
        refreshAdapter();
    }

    @Override
    public final void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }
    //endregion

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        View view = getView();
        // When the page is hidden and already has a view, a category that fails the validity check
        // reloads the host's item list; in every other case only the hint is updated.
        if (!isVisibleToUser && view != null && !hasValidFilterType) {
            if (!hasValidFilterType) {
                if (callbacks != null) {
                    updateList(callbacks.getFilterItems(filterType));
                }
            } else {
                refreshData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Renders FilterItems by their layoutRes, with one placeholder row when the list is empty, and
     * turns chip taps into searchModel toggles through onItemClicked and toggleFilterValue.
     */
    public final class FilterAdapter extends RecyclerView.Adapter {
        // the fragment showing this list, for the search row's watcher
        public final FilterTypeFragment fragment = FilterTypeFragment.this;
        public List<FilterSelectActivity.FilterItem> items;
        /**
         * Fixed at construction; controls the (count) text and dimming on chips and the extra
         * analytics fields in toggleFilterValue.
         */
        public final boolean showFacetCounts;
        /**
         * Per-value result counts for chips, replaced by updateList and fetchFacets; when null,
         * every count reads 0.
         */
        public Facet facet;

        public FilterAdapter(List<FilterSelectActivity.FilterItem> data, Facet facet, boolean showFacetCounts) {
            // Stable ids let RecyclerView keep row identity across notifyDataSetChanged; they come
            // from getItemId.
            setHasStableIds(true);
            items = data;
            this.facet = facet;
            this.showFacetCounts = showFacetCounts;
        }

        @Override
        public final int getItemViewType(int position) {
            // An empty list still has one row (see getItemCount), which gets the empty-facet
            // layout; otherwise each item names its own layout.
            if (items.isEmpty()) {
                return R.layout.filter_facet_empty;
            } else {
                FilterSelectActivity.FilterItem item = items.get(position);
                return item.layoutRes;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder vh = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The view type is the layout resource id itself, so each case inflates the same id it
            // matched.
            switch (viewType) {
                case R.layout.filter_facet_empty:
                    vh = new EmptyFacetViewHolder(inflater.inflate(viewType, parent, false));
                    break;
                case R.layout.filter_search_item:
                    vh = new SearchViewHolder(inflater.inflate(viewType, parent, false));
                    break;
                case R.layout.filter_chip_item:
                    vh = new ChipViewHolder(inflater.inflate(viewType, parent, false));
                    break;
                case R.layout.filter_header_item:
                    vh = new HeaderViewHolder(inflater.inflate(viewType, parent, false));
                    break;
                case R.layout.filter_show_all_item:
                    vh = new ShowAllViewHolder(inflater.inflate(viewType, parent, false));
                    break;
                case R.layout.filter_no_wines_made_the_cut_item:
                    vh = new NoWinesViewHolder(inflater.inflate(viewType, parent, false));
                    break;
            }

            return vh;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder vh = (BaseViewHolder) holder;
            if (vh instanceof EmptyFacetViewHolder) {
                EmptyFacetViewHolder evh = (EmptyFacetViewHolder) vh;
                // The category label fills both the heading and sub-heading strings of the
                // placeholder.
                evh.heading.setText(getString(R.string.facet_none_header, filterType.label));
                evh.subHeading.setText(getString(R.string.facet_none_subheader, filterType.label));
                evh.facetShow.setOnClickListener(new ActionClickListener(this, 6));
            } else {
                FilterSelectActivity.FilterItem item = items.get(position);
                // Holders are recycled, so the click listener and left image are reset before this
                // row sets its own.
                vh.itemView.setOnClickListener(null);
                if (vh.imageLeft != null) {
                    vh.imageLeft.setVisibility(View.GONE);
                    // Icon source order: a ready drawable, then a vector pair picked by selection
                    // state (white variant when selected), then a country flag built from
                    // item.code; with none, the image stays hidden.
                    if (item.icon != null) {
                        vh.imageLeft.setImageDrawable(item.icon);
                        vh.imageLeft.setVisibility(View.VISIBLE);
                    } else if (item.iconVector != null && item.iconWhite != null) {
                        vh.imageLeft.setImageResource(isSelected(FilterTypeFragment.this, item) ? item.iconWhite : item.iconVector);
                        vh.imageLeft.setVisibility(View.VISIBLE);
                    } else if (item.code != null) {
                        vh.imageLeft.setImageDrawable(ViewUtils.getCountryFlagDrawable(vh.itemView.getContext(), item.code));
                        vh.imageLeft.setVisibility(View.VISIBLE);
                    }
                }

                // Reads the category from the arguments again, shadowing the field of the same
                // name, and hands it to the chip click listener.
                final FilterCategory filterType = (FilterCategory) getArguments().get("filter_type");
                if (vh instanceof SearchViewHolder) {
                    SearchViewHolder searchVh = (SearchViewHolder) vh;
                    searchVh.searchInput.setHint(item.label);
                    // Each bind replaces the row's watcher, so a rebound or recycled search row
                    // keeps only one.
                    searchVh.searchInput.removeTextChangedListener(searchVh.textWatcher);
                    searchVh.textWatcher = new FilterTextWatcher(this, searchVh, item);
                    searchVh.searchInput.addTextChangedListener(searchVh.textWatcher);
                    // The clear button follows the text already in the field, which can remain
                    // when a holder is rebound.
                    if (TextUtils.isEmpty(searchVh.searchInput.getText())) {
                        searchVh.clearButton.setVisibility(View.GONE);
                    } else {
                        searchVh.clearButton.setVisibility(View.VISIBLE);
                    }
                    searchVh.clearButton.setOnClickListener(new ClickListener(searchVh, 4));
                } else if (vh instanceof HeaderViewHolder) {
                    HeaderViewHolder headerVh = (HeaderViewHolder) vh;
                    headerVh.title.setText(item.label);
                } else if (vh instanceof ChipViewHolder) {
                    ChipViewHolder chipVh = (ChipViewHolder) vh;
                    if(callbacks.isRatingEnabled()) {
                        // With ratings enabled the label gets colour spans from the host's filter
                        // colours and the selection state; otherwise it is plain text.
                        SpannableStringBuilder stringBuilder = com.soltator.views.TextUtils.addFilterColor(getContext(), item.label, callbacks.getFilterColors(), isSelected(FilterTypeFragment.this, item));
                        chipVh.title.setText(stringBuilder);
                    } else {
                        chipVh.title.setText(item.label);
                    }
                    // A non-null rating shows the rating pill with one decimal in the default
                    // locale, e.g. 3.86 as "3.9", plus the logo URL stored under "pref_key_logo",
                    // loaded by Picasso with a placeholder and profile transformation.
                    Float rating = callbacks.getRating(item);
                    if (rating != null) {
                        chipVh.ratingContainer.setVisibility(View.VISIBLE);
                        chipVh.ratingText.setText(String.format("%.1f", rating));
                        String userImageUrl = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
                        RequestCreator request = Picasso.get().load(userImageUrl);
                        request.fit();
                        request.centerCrop();
                        request.placeholder(PicassoHelper.getUserPlaceholderImage(R.drawable.ic_you_16dp));
                        request.transform(PicassoHelper.profileImageTransformation);
                        request.into(chipVh.profilePic, null);
                    } else {
                        chipVh.ratingContainer.setVisibility(View.GONE);
                    }
                    // Selected and unselected chips set every background and text colour
                    // explicitly, because a recycled holder may carry the other state.
                    if (isSelected(FilterTypeFragment.this, item)) {
                        chipVh.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
                        chipVh.title.setTextColor(androidx.core.content.ContextCompat.getColor(chipVh.itemView.getContext(), R.color.glass_bright));
                        chipVh.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background_selected);
                        chipVh.ratingText.setTextColor(androidx.core.content.ContextCompat.getColor(chipVh.itemView.getContext(), R.color.glass_bright));
                    } else {
                        chipVh.container.setBackgroundResource(R.drawable.filter_chip_background);
                        chipVh.title.setTextColor(androidx.core.content.ContextCompat.getColor(chipVh.itemView.getContext(), R.color.smoke_light));
                        chipVh.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background);
                        chipVh.ratingText.setTextColor(androidx.core.content.ContextCompat.getColor(chipVh.itemView.getContext(), R.color.smoke_light));
                    }
                    // Alpha is reset before the count check, as a recycled chip may still be
                    // dimmed from an earlier zero count.
                    chipVh.container.setAlpha(1f);
                    chipVh.facetText.setVisibility(showFacetCounts ? View.VISIBLE : View.GONE);
                    if (showFacetCounts) {
                        // A zero count dims the chip to half opacity; a count of 40 shows "(40)"
                        // at full opacity.
                        final int count = getFacetResultCount(item);
                        if (count == 0) {
                            chipVh.container.setAlpha(0.5f);
                        }
                        chipVh.facetText.setText("(" + count + ")");
                        chipVh.facetText.setTextColor(androidx.core.content.ContextCompat.getColor(chipVh.itemView.getContext(), R.color.smoke_backdrop));
                    }
                    vh.itemView.setOnClickListener(new FilterFacetClickListener(this, item, position, filterType));
                } else if (vh instanceof ShowAllViewHolder) {
                    vh.itemView.setOnClickListener(new FilterClickListener(position, item, this));
                } else if (vh instanceof NoWinesViewHolder) {
                    NoWinesViewHolder nwvh = (NoWinesViewHolder) vh;
                    // The medium-font span assumes the formatted text ends with the label followed
                    // by one character: a 6-character label in 60-character text spans 53 to 59.
                    // Any failure, such as offsets out of range or a missing font, leaves the text
                    // unstyled.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(nwvh.itemView.getContext().getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, item.label));
                    String value = item.label;
                    try {
                        ssb.setSpan(new SpannableTextView.CustomTypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.graphik_medium)), ssb.length() - value.length() - 1, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception ignore) {
                    }
                    // The heading names the category by its lower-cased title.
                    nwvh.heading.setText(getString(R.string.no_x_made_the_cut, getString(ExploreFilters.getFilterTitle(filterType)).toLowerCase()));
                    nwvh.subHeading.setText(ssb);

                }
            }
        }

        @Override
        public final int getItemCount() {
            // Never returns 0, so the empty-facet row is there whenever the list is empty.
            return items.isEmpty() ? 1 : items.size();
        }

        @Override
        public final long getItemId(int position) {
            long id;
            if (items.isEmpty()) {
                // The placeholder has no item, so it gets a fresh random id on each call.
                id = random.nextLong();
            } else {
                id = items.get(position).id;
            }
            return id;
        }

        /**
         * Entry point for chip taps: toggles the value, rebinds that row and posts the updated
         * searchModel on the EventBus. Changing a TYPE value while
         * ExploreFilters.hasAdvancedFilters reports advanced filters first asks for confirmation.
         */
        public final void onItemClicked(int position, FilterSelectActivity.FilterItem item, FilterCategory filterCategory) {
            if (FilterCategory.TYPE.equals(filterCategory) && ExploreFilters.hasAdvancedFilters(callbacks.getSearchModel())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.taste_filter_warning_title);
                builder.setMessage(R.string.taste_filter_warning_message);
                builder.setNegativeButton(android.R.string.cancel, new app.dialogs.DismissClickListener(1));
                builder.setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears acidity, fizziness, intensity, sweetness and tannin
                        // before the toggle, so the posted search no longer carries them.
                        GarvoDexSearch searchModel = FilterTypeFragment.this.searchModel;
                        searchModel.setAcidity(null);
                        searchModel.setFizziness(null);
                        searchModel.setIntensity(null);
                        searchModel.setSweetness(null);
                        searchModel.setTannin(null);
                        toggleFilterValue(item);
                        notifyItemChanged(position);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(FilterTypeFragment.this.searchModel));
                    }
                });
                // The warning can be cancelled with back or an outside tap before showing; cancelling
                // leaves the filter as it was.
                builder.setCancelable(true);
                builder.show();
            } else {
                toggleFilterValue(item);
                // Only the tapped row is rebound here; the posted event carries the whole search
                // model.
                notifyItemChanged(position);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(FilterTypeFragment.this.searchModel));
            }
        }

        public final class HeaderViewHolder extends BaseViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class ShowAllViewHolder extends BaseViewHolder {
            public ShowAllViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class SearchViewHolder extends BaseViewHolder {
            public final EditText searchInput;
            public final View clearButton;
            /**
             * Kept so the next bind can remove this watcher before adding a new one.
             */
            public FilterTextWatcher textWatcher;

            public SearchViewHolder(View view) {
                super(view);
                searchInput = (EditText) view.findViewById(R.id.edit_text);
                clearButton = view.findViewById(R.id.clear);
            }
        }

        public final class ChipViewHolder extends BaseViewHolder {
            public final View container;
            public final View ratingContainer;
            public final ImageView profilePic;
            public final TextView ratingText;
            public final TextView facetText;

            public ChipViewHolder(View view) {
                super(view);
                container = view.findViewById(R.id.container);
                ratingContainer = view.findViewById(R.id.rating_container);
                profilePic = (ImageView) view.findViewById(R.id.profile_pic);
                ratingText = (TextView) view.findViewById(R.id.rating);
                facetText = (TextView) view.findViewById(R.id.facet);
            }
        }

        public final class NoWinesViewHolder extends BaseViewHolder {
            public final TextView heading;
            public final TextView subHeading;

            public NoWinesViewHolder(View view) {
                super(view);
                heading = (TextView) view.findViewById(R.id.heading);
                subHeading = (TextView) view.findViewById(R.id.sub_heading);
            }
        }

        public final class EmptyFacetViewHolder extends BaseViewHolder {
            public final TextView heading;
            public final TextView subHeading;
            public final TextView facetShow;

            public EmptyFacetViewHolder(View view) {
                super(view);
                heading = (TextView) view.findViewById(R.id.heading);
                subHeading = (TextView) view.findViewById(R.id.sub_heading);
                facetShow = (TextView) view.findViewById(R.id.facet_show);
            }
        }

        /**
         * Looks up the optional left image and title; layouts without those ids leave the fields
         * null, which onBindViewHolder checks for imageLeft.
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageLeft;
            public final TextView title;

            public BaseViewHolder(View view) {
                super(view);
                imageLeft = (ImageView) view.findViewById(R.id.image_view_left);
                title = (TextView) view.findViewById(com.facebook.R.id.title);
            }
        }

        /**
         * Compares the adapter's old list with a new one for updateList; content equality depends
         * on row layout and the fragment's category.
         */
        public final class FilterDiffCallback extends DiffUtil.Callback {
            public final List<FilterSelectActivity.FilterItem> oldItems;
            public final List<FilterSelectActivity.FilterItem> newItems;

            public FilterDiffCallback(List<FilterSelectActivity.FilterItem> oldItems, List<FilterSelectActivity.FilterItem> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public final int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public final int getNewListSize() {
                return newItems.size();
            }

            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return true;
            }

            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // A value of an unexpected class or a null key lands in the catch and counts as
                // changed, so the row is rebound.
                try {
                    FilterSelectActivity.FilterItem oldItem = oldItems.get(oldItemPosition);
                    FilterSelectActivity.FilterItem newItem = newItems.get(newItemPosition);
                    final int itemViewType = oldItem.layoutRes;
                    // Two chips match when their values share the category's key: code for
                    // countries, id for grapes, regions, styles, pairings and bottle sizes, equals
                    // for vintages, and the same instance for types. A category outside the
                    // switch, such as SPECIAL, returns false.
                    if (R.layout.filter_chip_item == itemViewType && R.layout.filter_chip_item == newItem.layoutRes) {
                        final FilterCategory filterPosition = filterType;
                        if (filterPosition != null) {
                            switch (filterPosition) {
                                case TYPE:
                                    return oldItem.value == newItem.value;
                                case COUNTRY:
                                    return ((Country) oldItem.value).getCode().equals(((Country) newItem.value).getCode());
                                case GRAPE:
                                    return ((Grape) oldItem.value).getId().equals(((Grape) newItem.value).getId());
                                case VINTAGE:
                                    return oldItem.value.equals(newItem.value);
                                case REGION:
                                    return ((Region) oldItem.value).getId().equals(((Region) newItem.value).getId());
                                case STYLE:
                                    return ((WineStyle) oldItem.value).getId().equals(((WineStyle) newItem.value).getId());
                                case PAIRING:
                                    return ((Food) oldItem.value).getId().equals(((Food) newItem.value).getId());
                                case BOTTLE_SIZE:
                                    return ((Volume) oldItem.value).getId().equals(((Volume) newItem.value).getId());
                            }
                        }
                        return false;
                    } else if (R.layout.filter_show_all_item == itemViewType && R.layout.filter_show_all_item == newItem.layoutRes) {
                        return true;
                    } else if (R.layout.filter_search_item == itemViewType && R.layout.filter_search_item == newItem.layoutRes) {
                        return true;
                    }
                } catch (Exception ignore) {
                }
                return false;
            }
        }

        /**
         * Looks up the item's key in facet.ids and returns the count at the same index in
         * facet.results. Example: ids ["FR", "IT"] and results [120, 40] give 40 for Italy. A null
         * or empty facet, an unmatched key, or a category outside the switch such as TYPE gives 0.
         */
        public final int getFacetResultCount(FilterSelectActivity.FilterItem item) {
            if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
                String id = null;
                try {
                    if (item != null && item.value != null) {
                        switch (filterType) {
                            case COUNTRY:
                                id = ((Country) item.value).getCode();
                                break;
                            // Numeric keys are turned into strings because facet.ids entries are
                            // compared as strings.
                            case BOTTLE_SIZE:
                                id = String.valueOf(((Volume) item.value).getId());
                                break;
                            case GRAPE:
                                id = String.valueOf(((Grape) item.value).getId());
                                break;
                            case STYLE:
                                id = String.valueOf(((WineStyle) item.value).getId());
                                break;
                            case VINTAGE:
                                id = String.valueOf(item.value);
                                break;
                            case PAIRING:
                                id = String.valueOf(((Food) item.value).getId());
                                break;
                            case REGION:
                                id = String.valueOf(((Region) item.value).getId());
                                break;
                        }
                    }
                } catch (Exception ignore) {
                    // A wrong value class or a null category leaves no key, so the count is 0.
                    id = null;
                }
                if (!TextUtils.isEmpty(id)) {
                    for (String facetCategoryId : facet.ids) {
                        if (id.equals(facetCategoryId)) {
                            try {
                                // indexOf returns the first equal entry, which is the one the loop
                                // just matched.
                                int pos = facet.ids.indexOf(facetCategoryId);
                                return facet.results.get(pos);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            }
            return 0;
        }

        /**
         * Adds the item's key to searchModel's list for its category, or removes it if present,
         * creating the list when null; then logs analytics and tells the host that this fragment's
         * category changed.
         */
        public final void toggleFilterValue(FilterSelectActivity.FilterItem data) {
            if (data.filterType != null) {
                switch (data.filterType) {
                    case COUNTRY: {
                        String key = ((Country) data.value).getCode();
                        if (searchModel.getCountry_codes() == null) {
                            searchModel.setCountry_codes(new ArrayList<String>());
                        }
                        if (searchModel.getCountry_codes().contains(key)) {
                            searchModel.getCountry_codes().remove(key);
                        } else {
                            searchModel.getCountry_codes().add(key);
                        }
                        break;
                    }
                    case GRAPE: {
                        // Adding a grape, region or style also enqueues a lookup signal through
                        // SendSignalWorker; removing one does not.
                        Long id = ((Grape) data.value).getId();
                        if (searchModel.getGrape_ids() == null) {
                            searchModel.setGrape_ids(new ArrayList<Long>());
                        }
                        if (searchModel.getGrape_ids().contains(id)) {
                            searchModel.getGrape_ids().remove(id);
                        } else {
                            searchModel.getGrape_ids().add(id);
                            SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, id));
                        }
                        break;
                    }
                    case REGION: {
                        Long id = ((Region) data.value).getId();
                        if (searchModel.getRegion_ids() == null) {
                            searchModel.setRegion_ids(new ArrayList<Long>());
                        }
                        if (searchModel.getRegion_ids().contains(id)) {
                            searchModel.getRegion_ids().remove(id);
                        } else {
                            searchModel.getRegion_ids().add(id);
                            SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_REGION_LOOKUP, id));
                        }
                        break;
                    }
                    case STYLE: {
                        Long id = ((WineStyle) data.value).getId();
                        if (searchModel.getWine_style_ids() == null) {
                            searchModel.setWine_style_ids(new ArrayList<Long>());
                        }
                        if (searchModel.getWine_style_ids().contains(id)) {
                            searchModel.getWine_style_ids().remove(id);
                        } else {
                            searchModel.getWine_style_ids().add(id);
                            SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, id));
                        }
                        break;
                    }
                    case BOTTLE_SIZE: {
                        Long id = ((Volume) data.value).getId();
                        if (searchModel.getBottle_size_ids() == null) {
                            searchModel.setBottle_size_ids(new ArrayList<Long>());
                        }
                        if (searchModel.getBottle_size_ids().contains(id)) {
                            searchModel.getBottle_size_ids().remove(id);
                        } else {
                            searchModel.getBottle_size_ids().add(id);
                        }
                        break;
                    }
                    case VINTAGE: {
                        // year is an Integer, so remove resolves to remove(Object) and drops the
                        // value; with an int it would remove by index, and 2018 on a two-year list
                        // would throw.
                        Integer year = (Integer) data.value;
                        if (searchModel.getWine_years() == null) {
                            searchModel.setWine_years(new ArrayList<Integer>());
                        }
                        if (searchModel.getWine_years().contains(year)) {
                            searchModel.getWine_years().remove(year);
                        } else {
                            searchModel.getWine_years().add(year);
                        }
                        break;
                    }
                    case PAIRING: {
                        Long id = ((Food) data.value).getId();
                        if (searchModel.getFood_pairing_ids() == null) {
                            searchModel.setFood_pairing_ids(new ArrayList<Long>());
                        }
                        if (searchModel.getFood_pairing_ids().contains(id)) {
                            searchModel.getFood_pairing_ids().remove(id);
                        } else {
                            searchModel.getFood_pairing_ids().add(id);
                        }
                        break;
                    }
                    case TYPE: {
                        // Wine types are stored as the WineType values themselves, the same form
                        // isSelected looks up.
                        WineType wineType = (WineType) data.value;
                        if (searchModel.getWine_types() == null) {
                            searchModel.setWine_types(new ArrayList<WineType>());
                        }
                        if (searchModel.getWine_types().contains(wineType)) {
                            searchModel.getWine_types().remove(wineType);
                        } else {
                            searchModel.getWine_types().add(wineType);
                        }
                        break;
                    }
                }
            }
            final ArrayList<Serializable> params = new ArrayList<>();
            params.add("Event type");
            // isSelected runs after the toggle, so it reports the new state: tapping an unselected
            // France adds it and logs "Select".
            params.add(FilterTypeFragment.isSelected(FilterTypeFragment.this, data) ? "Select" : "Unselect");
            params.add("Filter");
            params.add(data.filterType.label);
            params.add("Value");
            params.add(data.label);
            // When counts are shown, the value's current count is logged as well.
            if (showFacetCounts) {
                params.add("Faceted result");
                params.add(getFacetResultCount(data));
            }
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE, params.toArray(new Serializable[0]));
            // The fragment's own category, not data.filterType, is passed to the host.
            callbacks.onFilterChanged(filterType);
        }

    }
}
