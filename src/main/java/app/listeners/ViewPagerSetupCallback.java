/*
 * Market settings listener that, on each change, reattaches the main tab activity's sections
 * adapter to its pager.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;
import com.soltator.activities.MainTabActivity;
import app.feedback.MarketSettingsLoader;

public final class ViewPagerSetupCallback implements MarketSettingsLoader.MarketSettingsListener {

    public final MainTabActivity activity;

    public ViewPagerSetupCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override // app.feedback.MarketSettingsLoader.MarketSettingsListener
    public final void onMarketSettingsChanged() {
        ((ViewPager2) activity.binding.pager).setAdapter(activity.mSectionsPagerAdapter);
        // Runs after the adapter is set, so the tabs and title are refreshed against the
        // reattached pager.
        activity.refreshTabsAndTitle();
    }
}
