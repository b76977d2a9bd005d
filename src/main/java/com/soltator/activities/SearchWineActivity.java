/*
 * Runs a tabbed wine search screen: onCreate may load a merchant from the intent, picks a
 * suggestion mode from remote config, sets up the search view and builds a query listener that
 * stores each tab's text and passes it to a debouncer. Query text, the last suggestion type and
 * the long-pressed views live in fields that hosted fragments read through the host interface
 * methods. A presentation switcher of three tagged icon buttons highlights the chosen layout,
 * saves it to preferences and hands it to the first pager fragment. Facebook login and activity
 * results are forwarded to page 2, cast to a friends fragment.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.z0_2;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.SearchMyWineFragment;
import com.soltator.views.CustomViewPager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.ui.SearchPagerAdapter;
import app.social2.NoMatchesBinder;
import app.profile.SearchAllSoltatorFragment2;
import app.callbacks.DismissCallback;
import app.tasks2.BackgroundTask;
import androidx.core.content.res.ResourcesCompat;
import queries.QueryTextListener;
import app.core.DatabaseHelper;
import app.dispatch3.DispatchRunnable;
import blur.BitmapBlur;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.FilterGuideDismissListener;
import app.listeners.SearchWineTouchListener;
import app.search2.ResultsAdapter;
import app.search.SearchCategory;
import app.analytics.AnalyticsTracker;
import app.util2.Debouncer;
import app.util2.HeightCollapseAnimation;
import app.util2.HeightExpandAnimation;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Serves as host for the results adapter, the search fragments and the no-matches view; the
 * overridden methods below are the calls those parts make back into the activity.
 */
public class SearchWineActivity extends BaseFragmentActivity implements
		ResultsAdapter.SearchEventListener, SearchAllSoltatorFragment2.SearchHost,
		SearchMyWineFragment.LongPressHost, NoMatchesBinder.Callbacks {

	public static final int FIRST_TAB_INDEX = 0;

	public SearchPagerAdapter pagerAdapter;
	public CustomViewPager viewPager;
	public SearchView searchView;
	public ViewGroup rootView;

	public TabLayout tabLayout;
	public SearchView.OnQueryTextListener searchListener;
	public View presentationSwitcher;

	public ImageView basicPresentationButton;
	public ImageView collapsedPresentationButton;
	public ImageView fullPresentationButton;
    public Merchant merchant;

	/**
	 * The same list instance is returned by getLongPressedItems, so callers add to and read from
	 * this list directly.
	 */
	public final ArrayList<View> longPressedViews = new ArrayList<>();
	/**
	 * Holds one stored query per tab, indexed by the pager's current item. The pager must have at
	 * most three pages, or the listener and getQuery index out of bounds.
	 */
	public final String[] tabQueries = new String[ 3];

	/**
	 * Created during construction, so it posts to the looper of the thread that builds the
	 * activity; it runs the 100 ms delayed reset of long-pressed items.
	 */
	public final Handler handler = new Handler();
	public Debouncer suggestionDebouncer;

	public View progressContainer;

	/**
	 * Flag to control whether the filter guide may still be shown. It is shown
	 * at most once per activity instance.
	 */
	public boolean showFilterGuide = true;
	/**
	 * Stays basic until onCreate reads remote config. Any other mode switches the keyboard action
	 * to Done and makes submit do nothing beyond closing and logging.
	 */
	public SearchCategory suggestionMode = SearchCategory.SEARCH_SUGGESTIONS_BASIC;
	/**
	 * Set by onSuggestionSelected and sent with the search-results event; it stays null until a
	 * suggestion is picked.
	 */
	public String suggestionType;

	@Override
	public final void onCreate( final Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);

        // A merchant id in the intent scopes the search to that merchant. If no row exists for the
        // id, the activity finishes before any layout is set, leaving rootView and the other views
        // null.
        if(getIntent().hasExtra("merchant_id")) {
            long merchantId = getIntent().getLongExtra("merchant_id", 0);
            merchant = DatabaseHelper.getMerchantDao2().load(merchantId);

            if(merchant == null) {
                supportFinishAfterTransition();
                return;
            }
        }

        // The screen view is tracked only for the general search, not for a merchant-scoped one.
        if(merchant == null) {
            analytics.trackScreen("Android - My Wines - Search");
        }


		// The debouncer is built before the listener below, which passes every query change and
		// the basic-mode forced submit to it, using a 600 ms interval.
		suggestionDebouncer = new Debouncer(600L, new DismissCallback(this, 17));
		setContentView(R.layout.search_wines_layout);

		// This is the window's root view, which is passed to BitmapBlur.refresh on each resume.
		rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();

		viewPager = (CustomViewPager) findViewById( R.id.pager);
		tabLayout = (TabLayout) findViewById( R.id.tabs);
		searchView = (SearchView) findViewById( R.id.searchView);

		String explorerType;
		explorerType = remoteConfig.getString("text_search_explorer_suggestions");
		SearchCategory mode;
		// The config value is compared lower-cased, so "Search_Suggestions_Partial" selects
		// PARTIAL. The values "off", null, an empty string or any unknown value all fall back to
		// BASIC.
		if (explorerType != null && explorerType.length() > 0) {
			explorerType = explorerType.toLowerCase(Locale.US);
			if (Intrinsics.areEqual(explorerType, "off")) {
				mode = SearchCategory.SEARCH_SUGGESTIONS_BASIC;
			} else if (Intrinsics.areEqual(explorerType, "search_suggestions_partial")) {
				mode = SearchCategory.SEARCH_SUGGESTIONS_PARTIAL;
			} else if (Intrinsics.areEqual(explorerType, "search_suggestions_partial_exact")) {
				mode = SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT;
			} else {
				mode = SearchCategory.SEARCH_SUGGESTIONS_BASIC;
			}
		} else {
			mode = SearchCategory.SEARCH_SUGGESTIONS_BASIC;
		}

		suggestionMode = mode;
		// In the partial modes the keyboard shows a Done action. The input lookup is null-checked
		// before use.
		if (suggestionMode != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
			TextView input = (EditText) searchView.findViewById(R.id.editText_input);

			if (input != null) {
				input.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
		}

		searchView.setShadow(false);
		searchView.setVoice(false);
		searchView.setVersion(1000);

		ImageView backButton = (ImageView) searchView.findViewById(R.id.imageView_arrow_back);

		backButton.setImageResource(R.drawable.icon_search);
		((ImageView) searchView.findViewById(R.id.imageView_arrow_back)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		final ImageView clearButton = (ImageView) searchView.findViewById(R.id.imageView_clear);
		progressContainer = findViewById(R.id.progressBarContainer);

		searchView.postDelayed(new androidx.activity.g_2(this, 16), 250);

		searchListener = new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(final String query) {
                Objects.toString(viewPager.getAdapter());
                // Tabs and paging are disabled on each change, and nothing in this listener
                // enables them again.
                tabLayout.setEnabled(false);

                viewPager.setPagingEnabled(false);
                int selectedTab = viewPager.getCurrentItem();
                // The text is stored under the current tab index, so getQuery returns it for that
                // tab. For example, typing "merlot" on tab 1 sets tabQueries[1].
                tabQueries[selectedTab] = query;

                // The clear button is shown only when the query has text; it stays hidden for null
                // or empty text.
                clearButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(query)) {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // The flag is false for typing; the basic-mode submit path passes true.
                suggestionDebouncer.debounce(query, false);

                return true;
            }

			@Override
			public boolean onQueryTextSubmit( final String query) {
                final boolean isComplete;
                // Closes the search view and logs the submitted query before any mode-specific
                // handling.
                searchView.close(true);
                analytics.track(AnalyticsTracker.AnalyticsEvent.SEARCH_QUERY_ACTION, "query", query);

                // In any non-basic mode, submit does nothing further and reports the event as
                // handled; both branches return true.
                if (suggestionMode != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
                    isComplete = true;
                } else {
                    findViewById(R.id.parent_layout).requestFocus();
                    // With explorer results on, the first fragment refreshes itself directly. If
                    // no fragments exist yet, nothing is refreshed. When the flag is off, a forced
                    // debounce runs the search instead.
                    if ("on".equalsIgnoreCase(remoteConfig.getString("text_search_explorer_results"))) {
                        if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                            ((QueryTextListener) pagerAdapter.fragments.get(0)).openExploreResults();
                        }
                    } else {
                        suggestionDebouncer.debounce(query, true);
                    }
                    isComplete = true;
                }

                return isComplete;
            }
		};

		searchView.post(new z0_2(this, 16));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// rootView is null when onCreate returned early for a missing merchant, so the blur
		// refresh is skipped then.
		if (rootView != null) {
			BitmapBlur.refresh(rootView);
		}
	}

	@Override
	public final void onFacebookLoginResult(JSONObject object, boolean success) {
		// Forwards the login result to the page 2 fragment. Any exception, such as a missing
		// adapter or a different fragment type, is swallowed and the result is dropped.
		try {
			((FindFriendsFragment) pagerAdapter.getFragment(2)).loadFacebookFriends(object, success);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onBackPressed() {
		// The superclass handles the back press first, then the search text is emptied.
		super.onBackPressed();
		searchView.setText("");
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final ArrayList getLongPressedItems() {
		return longPressedViews;
	}

	@Override
	public void resetLongPressedItems( final View safeItem) {
		// Posts the reset with a 100 ms delay on the activity handler, passing safeItem along.
		handler.postDelayed(new DispatchRunnable(14, this, safeItem), 100);
	}

	@Override
	public final String getQuery() {
		// Returns the text stored for the current tab, or null if nothing was typed on that tab
		// yet.
		return tabQueries[viewPager.getCurrentItem()];
	}

    @Override
    public final Merchant getMerchant() {
        return merchant;
    }

	@Override
	public final void onSuggestionSelected( final String suggestion, final String type) {
		// Records the type for trackSearchResults and sets the query. The string concatenation
		// turns a null suggestion into the text "null".
		suggestionType = type;
		searchView.setQuery("" + suggestion);
	}

	@Override
	public final ImageView getBasicPresentationButton() {
		return this.basicPresentationButton;
	}

	@Override
	public final ImageView getCollapsedPresentationButton() {
		return this.collapsedPresentationButton;
	}

	@Override
	public final ImageView getFullPresentationButton() {
		return this.fullPresentationButton;
	}

	@Override
	public final void initPresentationSwitcher() {
		// Fills the button fields used by the getters and applyPresentationType, so it must run
		// before them. Each button is tagged with its PresentationType, which
		// applyPresentationType later reads back.
		this.presentationSwitcher = findViewById(R.id.searchPresentationSwitcher);
		this.basicPresentationButton = (ImageView) this.presentationSwitcher.findViewById(R.id.searchPresentationSwitcherBasic);
		this.collapsedPresentationButton = (ImageView) this.presentationSwitcher
				.findViewById(R.id.searchPresentationSwitcherCollapsed);
		this.fullPresentationButton = (ImageView) this.presentationSwitcher.findViewById(R.id.searchPresentationSwitcherFull);
		this.basicPresentationButton.setTag(ResultsAdapter.PresentationType.BASIC);
		this.collapsedPresentationButton.setTag(ResultsAdapter.PresentationType.COLLAPSED);
		this.fullPresentationButton.setTag(ResultsAdapter.PresentationType.FULL);
		this.basicPresentationButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 10));
		this.collapsedPresentationButton.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 15));
		this.fullPresentationButton.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 12));
	}

	@Override
	public final void applyPresentationType(ImageView switcher, boolean updateFragment) {
		// All three buttons are reset to the backdrop tint first, so only the given button keeps
		// the highlight colour.
		resetIconTint(this.basicPresentationButton);
		resetIconTint(this.collapsedPresentationButton);
		resetIconTint(this.fullPresentationButton);
		Resources res = getResources();
		Resources.Theme theme = getTheme();
		int highlightColor = ResourcesCompat.getColor(res, R.color.smoke, theme);
		switcher.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
		// With updateFragment set, the type read from the button's tag is posted to the first
		// fragment's recycler view. The button must be one of those tagged in
		// initPresentationSwitcher.
		if (updateFragment) {


            SearchAllSoltatorFragment fragment;

            // The first pager fragment is cast to SearchAllSoltatorFragment, so page 0 must be of
            // that type. If there are no fragments yet, the fragment update is skipped.
            if(pagerAdapter.fragments.size() > 0) {
                fragment = (SearchAllSoltatorFragment) pagerAdapter.fragments.get(0);
            }
            else {
                fragment = null;
            }

			if (fragment != null) {
				final ResultsAdapter.PresentationType type = (ResultsAdapter.PresentationType) switcher.getTag();
				fragment.recyclerView.post(new BackgroundTask(13, fragment, type));
			}
		}
	}

	/***
	 * Reset the tint of the specified {@link ImageView} icon
	 * 
	 * @param button
	 *            the {@link ImageView} to reset
	 */
	public final void resetIconTint( final ImageView button) {
		Resources res = getResources();
		Resources.Theme theme = getTheme();
		int baseColor = ResourcesCompat.getColor(res, R.color.smoke_backdrop, theme);
		button.setColorFilter(baseColor, PorterDuff.Mode.SRC_ATOP);
	}
	
	@Override
	public final void collapsePresentationSwitcher() {
		final View view = this.presentationSwitcher;
		int viewHeight = view.getMeasuredHeight();
		Animation a = new HeightCollapseAnimation(view, viewHeight);
		// The duration in ms equals the height in dp; for example, a 144 px view at density 3
		// animates for 48 ms.
		a.setDuration((int) (viewHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(a);
	}

	@Override
	public final void expandPresentationSwitcher() {
		final View view = this.presentationSwitcher;
		// The view is measured first so its full height is known, then set to 1 px and made
		// visible so the expand animation grows it from near zero.
		view.measure(-1, -2);
		int viewHeight = view.getMeasuredHeight();
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		
		Animation a = new HeightExpandAnimation(view, viewHeight);
		a.setDuration((int) (viewHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(a);

		// The guide is shown only while it is not marked dismissed in preferences and this
		// instance has not shown it yet. The popup wraps its content, has a transparent background
		// and can be dismissed by an outside touch.
		if (!preferences.getBoolean("filter_guide_dismissed", false)
				&& this.showFilterGuide) {
			View filterPopup = getLayoutInflater().inflate( R.layout.search_guide_layout, null);
			filterPopup.findViewById( R.id.search_filter_guide).getBackground().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.grapevine_bright, getTheme()), PorterDuff.Mode.SRC_ATOP);
			final PopupWindow filterGuide = new PopupWindow(filterPopup, -2, -2);
			filterGuide.setOutsideTouchable(true);
			filterGuide.setTouchable(true);
			filterGuide.setBackgroundDrawable(new ColorDrawable(0));
			filterGuide.setOnDismissListener(new FilterGuideDismissListener(this));
			filterGuide.setTouchInterceptor(new SearchWineTouchListener(this, filterGuide));

			// The guide is displayed after 500 ms, posted via the basic button. If that button is
			// null the guide is skipped, yet the flag below is still cleared.
			if(basicPresentationButton!=null)
				basicPresentationButton.postDelayed(new BackgroundTask(10, this, filterGuide),500);
			this.showFilterGuide = false;
		}
	}

	public final void setPresentationType(ImageView imageview, final ResultsAdapter.PresentationType type) {
		// Logs the change, saves the type's string under "presentation_type", then highlights the
		// button and updates the first fragment.
		analytics.track(AnalyticsTracker.AnalyticsEvent.SEARCH_BUTTON_CHANGE_VIEW, "Current view", type);
		preferences.edit().putString( "presentation_type", type.toString()).apply();
		applyPresentationType(imageview, true);
	}

	@Override
	public final void trackSearchResults( final Integer amountOfResults, final Integer letterCount) {
		// Sends the result and letter counts together with the current count of
		// SEARCH_BUTTON_SEARCH occurrences and the last suggestion type, which is null if none was
		// picked.
		Integer searchHits = analytics.getOccurrences(AnalyticsTracker.AnalyticsEvent.SEARCH_BUTTON_SEARCH);
		analytics.track(AnalyticsTracker.AnalyticsEvent.MY_WINES_BUTTON_SEARCH, "range", "Soltator", "results_shown", amountOfResults,
				"words_in_search_string", letterCount, "Event occurences", searchHits, "Suggestion Type", suggestionType);
	}

	@Override
	public final View getProgressContainer() {
		return progressContainer;
	}

	@Override
	public final String getSearchTerm() {
		return null;
	}

	public void animateBackAllListViewItems(final View safeItem) {
		// Does the same as resetLongPressedItems.
		resetLongPressedItems(safeItem);
	}

	@Override
	public final SearchView getSearchView() {
		return searchView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Calls super first, then forwards the result to page 2 as a FindFriendsFragment; any
		// failure is ignored.
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			((FindFriendsFragment) pagerAdapter.getFragment(2)).onActivityResult(requestCode, resultCode, intent);
		} catch (Exception ignored) {
		}
	}

	@Override
	public final void onTryNewSearch() {
		// Clears the query text, and does nothing if the search view was never set up.
		if (searchView != null) {
			searchView.setQuery("");
		}
	}
}
