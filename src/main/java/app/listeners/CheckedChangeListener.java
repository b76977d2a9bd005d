/*
 * Handles a compound button toggle for one of two screens, chosen by kind. Kind 0 updates the
 * add-price form: it enables the add menu item and shows or hides the expiration row together with
 * its divider. Any other kind treats target as a filter fragment, sets the natural filter on the
 * search model from the fragment's callbacks, and broadcasts the new search parameters over the
 * default EventBus.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.soltator.activities.AddPriceActivity;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;

import app.analytics.AnalyticsTracker;
import app.util2.ExploreFilters;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0: {
                AddPriceActivity activity = (AddPriceActivity) target;
                MenuItem addMenuItem = activity.mAddMenuItem;
                // A null menu item is skipped; otherwise any toggle, on or off, enables it.
                if (addMenuItem != null) {
                    addMenuItem.setEnabled(true);
                }

                if (checked) {
                    activity.rlForExpiration.setVisibility(View.VISIBLE);
                    activity.divider5.setVisibility(View.VISIBLE);
                } else {
                    activity.rlForExpiration.setVisibility(View.GONE);
                    activity.divider5.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                FilterTypeFragment fragment = (FilterSpecialFragment) target;
                GarvoDexSearch search = fragment.callbacks.getSearchModel();
                search.setNatural(checked);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(search));
                if (checked) {
                    // Only turning the filter on is tracked; turning it off posts the new
                    // parameters without an event.
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "Natural");
                }
                break;
            }
        }
    }
}
