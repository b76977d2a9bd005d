/*
 * Routes five unrelated UI callbacks through one object that holds a single target and casts it to
 * whatever type each callback needs: an order details section, an activity, a settings fragment,
 * an explore results adapter or an order history fragment. Every method casts target without a
 * check, so an instance works only for the callback that matches the object it was built with, and
 * calling any other of its callbacks throws ClassCastException. Each callback reads or changes
 * state on the target and then hands control back to the target's own methods, such as refresh,
 * reload or page loading.
 */
package app.callbacks3;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.adapters.ExploreResultsAdapter;
import app.adapters.OrderHistoryDetailsSection;
import app.util2.PriceAvailabilityHelper;
import knowledge.ui.Presenter;
import listeners.SalesforceHelper;
import app.network3.UserSession;
import app.util.CompatUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.settings.SettingsFragment2;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

public final class CallbackDispatcher implements SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener, PriceAvailabilityHelper.PriceAvailabilityCallback, SalesforceHelper.ResultCallback, Preference.OnPreferenceClickListener {
    /**
     * The receiver of every callback; its runtime type decides which single callback of this
     * instance can run without a ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(Object obj) {
        this.target = obj;
    }

    /**
     * Stores the vintage price map on the wine section and redraws it. A null response installs an
     * empty map, so the section refreshes with no prices instead of keeping the previous map or
     * holding null.
     */
    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        OrderHistoryDetailsSection orderHistoryDetailsSection = (OrderHistoryDetailsSection) this.target;
        orderHistoryDetailsSection.wineSection.priceAvailabilities = priceAvailabilityResponse != null ? priceAvailabilityResponse.vintages : new HashMap<>();
        orderHistoryDetailsSection.wineSection.refresh();
    }

    /**
     * Needs an instance built with an Activity, since the presenter is launched on the cast
     * target.
     */
    @Override
    public final void onResult(Presenter presenter) {
        List<String> list = SalesforceHelper.supportedLanguages;
        // The supportedLanguages read above is unused; only launching the presenter on the target
        // activity has an effect.
        presenter.launch((Activity) this.target);
    }

    /**
     * Opens a help page whose address ends with the session's country code from
     * UserSession.getCountryCode(), and returns true to mark the click as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment2 settingsFragment2 = (SettingsFragment2) this.target;
        Integer num = SettingsFragment2.SHORT_MAX_LENGTH;
        settingsFragment2.getClass();
        settingsFragment2.showHelpPage("https://www.winestore.example/terms-of-sale?country=" + UserSession.getCountryCode());
        return true;
    }

    /**
     * Turns the chosen sort menu item into sort data, passing MOST_DISCOUNTED or HIGHEST_RATED
     * according to the adapter's defaultSortMostDiscounted flag, then logs the chosen order,
     * updates the header label and asks the activity to reload. Analytics and the label both read
     * the sortData assigned first, so that assignment must come before them.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.target;
        int i = ExploreResultsAdapter.FIRST_POSITION;
        exploreResultsAdapter.getClass();
        exploreResultsAdapter.sortData = ExploreResultsSortData.getExploreResultsSortData(menuItem.getItemId(),
                exploreResultsAdapter.defaultSortMostDiscounted ? ExploreResultsSortData.MOST_DISCOUNTED : ExploreResultsSortData.HIGHEST_RATED);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Select", "Order by", exploreResultsAdapter.sortData.orderBy, "Order", exploreResultsAdapter.sortData.order);
        exploreResultsAdapter.filterHeader.sortLabel.setText(exploreResultsAdapter.sortData.getSortByText());
        ((ExploreResultsActivity) exploreResultsAdapter.exploreListener).reloadResults(false);
        return true;
    }

    /**
     * Pull-to-refresh handler. The pager is reset before anything else so a reload starts again
     * from offset 0. When offline no load is made, a snackbar is shown, and the spinner is
     * switched off here because no load runs that would finish it.
     */
    @Override
    public final void onRefresh() {
        OrderHistoryOverviewFragment orderHistoryOverviewFragment = (OrderHistoryOverviewFragment) this.target;
        orderHistoryOverviewFragment.pagingScrollHelper.reset();
        if (CompatUtils.isNetworkConnected()) {
            orderHistoryOverviewFragment.loadNextPage(0L);
        } else {
            CoreApplication.showNoInternetSnackbar(orderHistoryOverviewFragment.getActivity());
            SoltatorSwipeRefreshLayout soltatorSwipeRefreshLayout = orderHistoryOverviewFragment.swipeRefreshLayout;
            // Skips a null swipeRefreshLayout and changes it only when it reports a refresh in
            // progress.
            if (soltatorSwipeRefreshLayout != null && soltatorSwipeRefreshLayout.isInRefreshState()) {
                orderHistoryOverviewFragment.swipeRefreshLayout.setInRefreshState(false);
            }
        }
    }
}
