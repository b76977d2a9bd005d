/*
 * Keeps a winery page's selected tab in step with the pager: each newly selected page index is
 * stored on the activity, then the tab selection is updated; the scroll callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.WineryDetailsActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener
{
    public final WineryDetailsActivity activity;

    public PageChangeListener(WineryDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public final void onPageSelected(int i)
    {
        this.activity.selectedTab = i;
        this.activity.updateTabSelection(true);
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {

    }
}
