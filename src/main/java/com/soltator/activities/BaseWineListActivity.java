/*
 * Base screen for a wine list, with search, sort-and-filter and filter chips that all act on one
 * list fragment. onCreate builds a SortAndFilterViewModel from the launch extras, the list name
 * and the default source. It then pushes the sort key, title and empty-state layout into the
 * fragment's adapter. Search text from the options menu is kept in query and handed to a 600 ms
 * debouncer. Sort-and-filter results come back through onActivityResult, which updates the view
 * model, saves the sort order and tracks analytics. Chip taps update the matching view-model item
 * and refresh the fragment, and applySelectedFilters turns selected chips into an SQL clause with
 * bind arguments on the adapter.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveDataObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.googlepaylauncher.ActivityObserver;
import com.stripe.android.paymentsheet.ActivityClickListener;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.views.ViewUtils;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.util2.Debouncer;
import contracts.AddressUtils;
import app.ui.FilterChipBaseAdapter;
import app.callbacks.DismissCallback;
import app.dispatch.DispatchListener;
import app.analytics.AnalyticsTracker;
import app.cards.FilterKey;
import app.search2.FilterItem;
import app.viewmodel.tasks.SortAndFilterViewModel;
import app.viewmodel.tasks.SortAndFilterViewModelFactory;
import app.search.filters.FilterType;
import app.search.filters.SortOrder;
import app.search.filters.WineListSource;
import livedata.LiveDataUtils;
import blur.BitmapBlur;

import soltator.web.app.R;

@SuppressLint("Registered")
public abstract class BaseWineListActivity extends BaseFragmentActivity implements FilterChipBaseAdapter.FilterPickerListener, AddressUtils {

	public static final int DEFAULT_SELECTION = 0;
	public BaseWineListFragment wineListFragment;
	/**
	 * Latest search text, set on every keystroke and submit; hideSortAndFilterIfEmpty keeps the
	 * container visible while it is non-empty.
	 */
	public String query = null;
	/**
	 * Read only by showSortAndFilter, which hides the container instead of showing it when this is
	 * false.
	 */
	public boolean sortAndFilterEnabled = true;
	public ViewGroup sortAndFilterContainer;
	public TextView sortAndFilterText;
	public View divider;
	public RecyclerView filterPicker;
	public FilterChipBaseAdapter filterAdapter;
	public Debouncer searchDebouncer;
	public ViewGroup rootView;
	public SortAndFilterViewModel viewModel;
	public SoltatorSwipeRefreshLayout swipeRefreshLayout;
	public SearchView searchView;
	public boolean showActionBarTitle = true;

	/**
	 * Used as the view model's list name, as part of the saved sort preference key and as the
	 * "List" value in every analytics event here.
	 */
	public abstract String getAnalyticsListName();

	public abstract String getWineListTitle();

	/**
	 * When false, no options menu is inflated and searchView stays null.
	 */
	public abstract boolean hasSearchBar();

	// Default sort key
	public String getSortKey() {
		return "";
	}

	/**
	 * Passed to the view model factory in onCreate; subclasses override it to start from another
	 * source.
	 */
	public WineListSource getDefaultWineType() {
		return WineListSource.ALL_WINES;
	}

	public void initViews() {
	}

	/**
	 * The returned fragment starts with " AND ", so it must be appended to an existing WHERE
	 * clause whose query aliases UV and LATEST. It keeps the UV row whose review id equals
	 * LATEST.latest_review_id, or the row whose id equals LATEST.latest_user_vintage when LATEST
	 * has no review id.
	 */
	public static String buildLatestVintageFilter() {
		return " AND ((UV." + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND "
				+ " UV." + UserVintageDao.Properties.Review_id.columnName + " = LATEST.latest_review_id) OR "
				+ "( LATEST.latest_review_id IS NULL AND UV." + UserVintageDao.Properties.Id.columnName + " = LATEST.latest_user_vintage))";
	}

	/**
	 * Shows the text (the sort order's label) as the subtitle, under the screen's own title. Does
	 * nothing when showActionBarTitle is false or the activity has no action bar.
	 */
	public void setActionBarTitle(String title) {
		if (showActionBarTitle) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setSubtitle(title);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_wine_list);
		// Kept for onResume, which refreshes the blur on this root view.
		rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
		// A missing extras bundle is replaced by an empty one, so the factory always gets a
		// non-null Bundle. ViewModelProvider hands back the existing instance when the activity is
		// recreated with the same owner.
		viewModel = new ViewModelProvider(this,
				new SortAndFilterViewModelFactory(getResources(), getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle(), getAnalyticsListName(), getDefaultWineType()))
				.get(SortAndFilterViewModel.class);

		// Subclass hook; it runs after the view model exists but before the fragment and views
		// below are looked up.
		initViews();

		View fab = findViewById(R.id.fab);
		ViewCompat.setTransitionName(fab, "FAB");

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			ViewUtils.setActionBarTypeface(this);
		}

		// The layout must declare this fragment, and its adapter and emptyView must already exist,
		// because they are used right away.
		wineListFragment = (BaseWineListFragment) getSupportFragmentManager().findFragmentById(R.id.wine_list_fragment);

		String sortKey = getSortKey();
		wineListFragment.adapter.sortKey = sortKey;

		String title = getWineListTitle();
		wineListFragment.adapter.sortOrder = title;

		int cta = getEmptyStateLayout();
		// attachToRoot is true, so the subclass's empty-state layout is added inside the
		// fragment's emptyView.
		LayoutInflater.from(wineListFragment.getContext()).inflate(cta, wineListFragment.emptyView, true);

		query = null;
		searchDebouncer = new Debouncer(600L, new DismissCallback(this, 11));
		sortAndFilterContainer = (ViewGroup) findViewById(R.id.sort_and_filter_container);
		sortAndFilterText = (TextView) findViewById(R.id.sort_and_filter);
		divider = findViewById(R.id.divider);

		filterPicker = (RecyclerView) findViewById(R.id.filter_picker);
		swipeRefreshLayout = (SoltatorSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

		// The list starts empty, and this activity is also passed in as the FilterPickerListener,
		// so chip callbacks land in the overrides below.
		filterAdapter = new FilterChipBaseAdapter(this, new ArrayList<FilterItem>(), this);
		filterPicker.setAdapter(filterAdapter);

		// Must run after viewModel, filterPicker and divider are assigned, since it reads all
		// three.
		updateFilterVisibility();

		swipeRefreshLayout.setOnRefreshListener(new DispatchListener(this, 13));
		sortAndFilterText.setOnClickListener(new ActivityClickListener(this, 7));
		viewModel.getSortLiveData().observe(this, new LiveDataObserver(this, 8));
		viewModel.getListLiveData().observe(this, new ActivityObserver(this, 8));
	}

	// Default empty state
	public int getEmptyStateLayout() {
		return R.layout.no_wines_my_wines;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Without a search bar, the default menu handling is used and no SearchView is set up.
		if (!hasSearchBar()) {
			return super.onCreateOptionsMenu(menu);
		}
		getMenuInflater().inflate(R.menu.options_menu, menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = menu.findItem(R.id.search_action);
		searchView = (SearchView) searchItem.getActionView();
		SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) searchView.findViewById(com.facebook.R.id.search_src_text);
		searchText.setTextColor(getResources().getColor(R.color.glass_bright_247));
		searchView.setQueryHint(getString(R.string.search_for_it));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// Keeps the field expanded instead of collapsing it to an icon.
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String s) {
				// Both callbacks store the text in query. Submit passes true to the debouncer, and
				// typing passes false. Returning true marks the event handled, so SearchView does
				// not launch its default search intent.
				query = s;
				searchDebouncer.debounce(s, true);
				searchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				query = s;
				searchDebouncer.debounce(s, false);
				return true;
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.search_action) {
			return super.onOptionsItemSelected(item);
		} else {
			onSearchRequested();
			// The search item exists only when hasSearchBar() is true, so searchView is set
			// whenever this branch runs.
			searchView.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
			return true;
		}
	}

	@Override
	public final void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (rootView != null) {
			BitmapBlur.refresh(rootView);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 700 is handled. Any other result is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 700) {
			// The blended flag changes only when the extra is present. The adapter then reads the
			// value back from the view model so the two agree.
			if (data.hasExtra("blended")) {
				viewModel.setBlendedAllowed(data.getBooleanExtra("blended", true));
				wineListFragment.adapter.blended = viewModel.getBlendedAllowed();
			}
			try {
				// An extra of the wrong type throws ClassCastException, which resets the selection
				// to an empty map.
				HashMap<FilterKey, Object> selection = (HashMap<FilterKey, Object>) data.getSerializableExtra("selection");
				viewModel.setSortAndFilterSelection((HashMap) selection);
			} catch (ClassCastException e) {
				viewModel.setSortAndFilterSelection(new HashMap<FilterKey, ArrayList<String>>());
			}

			// The stored value is the enum ordinal, under a key like
			// "wine_list_sort_typeFavorites". Reordering SortOrder constants would therefore
			// change what saved values mean. Failures are swallowed so analytics below still run.
			if (viewModel.getSortAndFilterSelection().containsKey(FilterKey.SORT)) {
				try {
					SortOrder sortOrder = viewModel.sortOption();
					String listName = getAnalyticsListName();
					CoreApplication.instance.getWineListPreferences()
							.edit()
							.putInt(
									"wine_list_sort_type" + listName,
									sortOrder.ordinal())
							.apply();
				} catch (Exception ignored) {

				}
			}

			Resources resources = getResources();
			List<FilterItem> items = viewModel.currentItems();
			List<String> filterNames = new ArrayList<>(items.size());
			// For example, labels "Pinot  Noir" and "France" give filterNames.toString() =
			// "[Pinot_Noir, France]".
			for (FilterItem item : items) {
				String name = FilterChipBaseAdapter.getFilterLabel(item, resources);
				// Whitespace runs become underscores in the tracked filter names
				filterNames.add(Pattern.compile("\\s+").matcher(name).replaceAll("_"));
			}
			analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_SCREEN_SHOW,
					"List", getAnalyticsListName(),
					"Sorting", viewModel.sortOption().label,
					"Filters", filterNames.toString(),
					"Number of filters", viewModel.currentItems().size());

		}
	}

	@Override
	public final void onFilterClicked(FilterItem category) {
		// Copy the selection state onto the matching item and notify observers of the list
		List<FilterItem> items = (List<FilterItem>) viewModel.getListLiveData().getValue();
		// Items match on the same category and equal value (null-safe), and only the first match
		// is updated. If the list has no value or nothing matches, no event is tracked, but the
		// list is still refreshed.
		boolean found = false;
		if (items != null) {
			FilterItem match = null;
			for (FilterItem item : items) {
				if (category.category == item.category && Objects.equals(category.value, item.value)) {
					match = item;
					break;
				}
			}
			if (match != null) {
				match.isSelected = category.isSelected;
				LiveDataUtils.call(viewModel.getListLiveData());
				found = true;
			}
		}
		if (found) {
			analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_SORT_AND_FILTER,
					"List", getAnalyticsListName(),
					"Action", category.isSelected ? "Bubble-activate" : "Bubble-deactivate",
					"Filter", FilterChipBaseAdapter.getFilterLabel(category, getResources()));
		}

		wineListFragment.refreshWineList();
	}

	@Override
	public final void onFiltersChanged(List<FilterItem> filteredCategories) {

	}

	@Override
	public final void hideSortAndFilterIfEmpty() {
		// Only hides the container. TextUtils.isEmpty treats both a null and an empty query as
		// empty, so any typed text keeps it visible.
		List<FilterItem> items = viewModel.currentItems();
		if (items.isEmpty() && TextUtils.isEmpty(query)) {
			sortAndFilterContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showSortAndFilter() {
		if (sortAndFilterEnabled) {
			sortAndFilterContainer.setVisibility(View.VISIBLE);
		} else {
			sortAndFilterContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Limits the list to the selected chips: one clause per chip type (a corrected type or country
	 * before the wine's own; the chips' values are text), its values bound as parameters.
	 */
	public final void applySelectedFilters(List<FilterItem> items) {
		// Worked example: a selected type chip "1" and country chips "fr" and "it" give "CAST(...)
		// AS TEXT) IN (?) AND IFNULL(...) IN (?, ?)" with args ["1","fr","it"]. Args follow
		// placeholder order because both are built in the same pass. With nothing selected, the
		// result is an empty string and an empty array. Chips of other categories are ignored. The
		// query must alias C, W, R and GTW.
		StringBuilder sql = new StringBuilder();
		ArrayList<String> args = new ArrayList<>();
		FilterType[] types = {FilterType.CATEGORYTYPE_WINES_TYPE, FilterType.CATEGORYTYPE_COUNTRY, FilterType.CATEGORYTYPE_GRAPE};
		String[] columns = {"CAST(IFNULL(NULLIF(C." + CorrectionsDao.Properties.Wine_type_id.columnName + ", ''), W." + WineDao.Properties.Type_id.columnName + ") AS TEXT)",
				"IFNULL(NULLIF(C." + CorrectionsDao.Properties.Country.columnName + ", ''), R." + RegionDao.Properties.Country.columnName + ")",
				"GTW." + GrapeToWineDao.Properties.GrapeId.columnName};
		for (int i = 0; i < types.length; i++) {
			StringBuilder marks = new StringBuilder();
			for (FilterItem item : items) {
				if (item.isSelected && item.category == types[i]) {
					marks.append(marks.length() == 0 ? "?" : ", ?");
					args.add(item.value);
				}
			}
			if (marks.length() > 0) {
				sql.append(sql.length() == 0 ? "" : " AND ").append(columns[i]).append(" IN (").append(marks).append(")");
			}
		}
		// Despite the field name, this holds the clause for all three chip types.
		wineListFragment.adapter.countryFilter = sql.toString();
		wineListFragment.adapter.countryFilterArgs = args.toArray(new String[0]);
	}

	/**
	 * The picker and divider are shown or hidden together, visible only while the view model has
	 * any items.
	 */
	public final void updateFilterVisibility() {
		List<FilterItem> items = viewModel.currentItems();
		if (!items.isEmpty()) {
			filterPicker.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			filterPicker.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

}
