/*
 * Handles two preference screen buttons, chosen by kind. Kind 0 moves the pager to the
 * achievements tab, found by type; any other kind selects the grapes chip, shows grape preferences
 * and sets the add button text to match.
 */
package app.browse;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.adapters.TabPagerAdapter;

public final class UserPreferenceTabClickListener implements View.OnClickListener {
    // 0 switches to the achievements tab, any other value shows the grapes chip.
    public final int kind;
    public final UserPreferenceActivity activity;

    public UserPreferenceTabClickListener(UserPreferenceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    UserPreferenceActivity activity = this.activity;
                    ViewPager2 viewPager2 = activity.binding.viewPager;
                    // The index comes from indexOfTab, so this does not rely on where achievements
                    // sits in the adapter; true animates the scroll.
                    viewPager2.setCurrentItem(((TabPagerAdapter) viewPager2.getAdapter()).indexOfTab(TabPagerAdapter.TabType.ACHIEVEMENTS), true);
                    return;
                }
            default:
                {
                    UserPreferenceActivity activity = this.activity;
                    boolean z = UserPreferenceActivity.DEFAULT_FLAG;
                    int grapes = R.id.grapes;
                    // Selecting the chip, showing the grape list and relabelling the button keep
                    // the chip, list and button in agreement.
                    UserPreferenceActivity.setSelectedChipId(grapes);
                    activity.showPreferences(activity.grapePreferences);
                    activity.binding.addButton.setText(R.string.add_a_grape);
                    return;
                }
        }
    }
}
