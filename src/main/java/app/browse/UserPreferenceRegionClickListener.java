/*
 * Handles two preference screen buttons, chosen by kind: one moves the pager to the tried tab and
 * the other shows region preferences. The region path selects the regions chip, shows the list and
 * relabels the add button.
 */
package app.browse;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.adapters.TabPagerAdapter;

public final class UserPreferenceRegionClickListener implements android.view.View.OnClickListener {

    public UserPreferenceRegionClickListener(UserPreferenceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                {
                    TabPagerAdapter adapter = (TabPagerAdapter) activity.binding.viewPager.getAdapter();
                    // The page index is looked up by tab type rather than fixed, and true animates
                    // the move.
                    activity.binding.viewPager.setCurrentItem(adapter.indexOfTab(TabPagerAdapter.TabType.TRIED), true);
                    return;
                }
            default:
                {
                    boolean z = UserPreferenceActivity.DEFAULT_FLAG;
                    int regions = R.id.regions;
                    // The chip is set through a static method before the region list and button
                    // text are updated.
                    UserPreferenceActivity.setSelectedChipId(regions);
                    activity.showPreferences(activity.regionPreferences);
                    activity.binding.addButton.setText(R.string.add_a_region);
                    return;
                }
        }
    }

    // 0 switches to the tried tab, any other value shows the regions chip.
    public final int kind;
    public final UserPreferenceActivity activity;
}
