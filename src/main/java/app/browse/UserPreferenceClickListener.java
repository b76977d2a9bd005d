/*
 * Handles two buttons on the user preference screen, chosen by kind. Kind 0 logs two analytics
 * events and opens the style search to add an interested preference for the current tab's object
 * type. Any other kind selects the styles chip, shows the style preferences and relabels the add
 * button.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;

import app.adapters.TabPagerAdapter;
import app.analytics.AnalyticsTracker;

import java.io.Serializable;

public final class UserPreferenceClickListener implements View.OnClickListener {
    // 0 opens the search to add a preference, any other value shows the styles chip.
    public final int kind;
    public final UserPreferenceActivity activity;

    public UserPreferenceClickListener(UserPreferenceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    final UserPreferenceActivity activity = this.activity;
                    boolean z = UserPreferenceActivity.DEFAULT_FLAG;
                    // The tab name comes from the checked chip and the subtab from the title of
                    // the page shown in the view pager.
                    Serializable[] objArr = {"Action", "Add", "Tab", UserPreferenceActivity.getTabName(activity.chipGroup.getCheckedChipId()), "Subtab", ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).titleAt(activity.binding.viewPager.getCurrentItem())};
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_ACTION, objArr);
                    // A second event records that the search page is being shown, separate from
                    // the add action above.
                    Serializable[] objArr2 = {"Tab", UserPreferenceActivity.getTabName(activity.chipGroup.getCheckedChipId()), "Page", "Search"};
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_SHOW, objArr2);
                    Intent intent = new Intent(activity, UserPreferenceStyleSearchActivity.class);
                    // The object type comes from the pager adapter, so the search matches the
                    // current preference category.
                    intent.putExtra("object_type", ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).objectTypeId);
                    intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                    // Request code 10 tags the result when the search returns to this activity.
                    activity.startActivityForResult(intent, 10);
                    return;
                }
            default:
                {
                    UserPreferenceActivity activity = this.activity;
                    boolean z = UserPreferenceActivity.DEFAULT_FLAG;
                    int styles = R.id.styles;
                    // The chip is selected first, then the style list is shown and the button
                    // relabelled, so all three stay in step.
                    UserPreferenceActivity.setSelectedChipId(styles);
                    activity.showPreferences(activity.stylePreferences);
                    activity.binding.addButton.setText(R.string.add_a_style);
                    return;
                }
        }
    }
}
