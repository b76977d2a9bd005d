/*
 * Switch listener shared by four screens, where the mode passed in decides how target is cast, so
 * a mode paired with another screen's target fails with ClassCastException on the first toggle.
 * Mode 0 stores the tracking preference, mode 1 toggles the WSA search filter, mode 2 sets gravity
 * on the logo game view, and any other mode swaps two layout groups.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.util4.FeatureFlags;
import com.soltator.activities.TrackingOverviewActivity;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.views.SoltatorLogoTextureView;
import app.analytics.AnalyticsTracker;
import app.util2.ExploreFilters;
import org.greenrobot.eventbus.EventBus;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public CheckedChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                TrackingOverviewActivity trackingOverviewActivity = (TrackingOverviewActivity) target;
                // The new checked state is written straight to pref_is_tracking_enabled, so the
                // stored preference follows the switch position.
                FeatureFlags.putBooleanPref(trackingOverviewActivity.preferences, "pref_is_tracking_enabled", isChecked);
                return;
            }
            case 1: {
                FilterSpecialFragment filterFragment = (FilterSpecialFragment) target;
                GarvoDexSearch search = filterFragment.callbacks.getSearchModel();
                search.setWsa(isChecked);
                // Every toggle clears the chosen WSA year in both the search model and the year
                // adapter, so a year picked earlier does not survive turning the filter off and on
                // again.
                search.setWsa_year(null);
                filterFragment.yearAdapter.setWsaYear(null);
                ((RecyclerView) filterFragment.binding.recycler).setAdapter(filterFragment.yearAdapter);
                ((RecyclerView) filterFragment.binding.recycler).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Posted after the year is reset, so the broadcast ExploreSearchParams already
                // carries the cleared year and the new WSA state.
                EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(search));
                if (isChecked) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "WSA");
                }
                return;
            }
            case 2: {
                SoltatorLogoGameFragment logoGameFragment = (SoltatorLogoGameFragment) target;
                ((SoltatorLogoTextureView) logoGameFragment.getBinding().game).setGravity(isChecked);
                return;
            }
            default: {
                // The two groups are always in opposite states: checked shows groupOne and hides
                // groupTwo, and unchecked does the reverse.
                TasteProfileQuestionnairePreferredStyleFragment styleFragment = (TasteProfileQuestionnairePreferredStyleFragment) target;
                ((Group) styleFragment.binding.groupOne).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ((Group) styleFragment.binding.groupTwo).setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        }
    }
}
