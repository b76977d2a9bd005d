package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.SearchWineActivity;

/**
 * Search pager tabs each keep their own query (SearchWineActivity.tabQueries): a swipe to another
 * tab shows that tab's query in the search view.
 */
public final class SearchPageListener implements ViewPager.OnPageChangeListener
{
    public final SearchWineActivity activity;

    public SearchPageListener(SearchWineActivity activity)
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
        String query = this.activity.tabQueries[i];
        this.activity.searchView.setQuery(query != null ? query : "", false);
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {

    }
}
