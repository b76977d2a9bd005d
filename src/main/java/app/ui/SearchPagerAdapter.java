/*
 * Supplies the search screen's pages: position 0 is the all-wines search configured with the
 * search category, 1 a wine list ordered by the default sort order, and 2 a find-friends page.
 * getCount decides how many of these appear, and getPageTitle follows the same positions. Live
 * fragments are recorded in a sparse array as the pager creates and destroys them. getFragment
 * uses that array to hand back the fragment at a position as a SearchQueryListener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;

import app.contracts.SearchQueryListener;
import app.profile.WineListFragment2;
import app.profile.FindFriendsFragment2;
import app.profile.SearchAllSoltatorFragment2;
import app.search.SearchCategory;

import soltator.web.app.R;

final public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final SearchCategory searchCategory;
    public final Merchant merchant;
    /**
     * Keyed by page position. It holds a fragment only from instantiateItem until destroyItem.
     */
    public final SparseArray<Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fm, SearchWineActivity context, Merchant merchant, SearchCategory searchCategory) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so off-screen fragments are also resumed
        // and visibility is reported through setUserVisibleHint.
        super(fm, 0);
        this.fragments = new SparseArray<>();
        this.context = context;
        this.merchant = merchant;
        this.searchCategory = searchCategory;
    }

    @Override
    public Fragment getItem(int pos) {
        // Position 0, and any value not listed, falls to the default all-wines page.
        switch (pos) {
            case 1: {
                String sortOrder = MyWinesActivity.DEFAULT_SORT_ORDER;
                int listType = WineListFragment2.REQUEST_CODE;
                // The list arguments carry the default sort order under the key order_by.
                Bundle args = android.support.v4.media.EnumLookup.bundleOf("order_by", sortOrder);
                Fragment fragment = new BaseWineListFragment();
                fragment.setArguments(args);
                return fragment;
            }
            case 2: {
                int defaultValue = FindFriendsFragment2.DEFAULT_ITEMS;
                Bundle args = new Bundle();
                // The find-friends page gets an empty argument bundle.
                Fragment fragment = new FindFriendsFragment();
                fragment.setArguments(args);
                return fragment;
            }
            default: {
                SearchCategory searchCategory = this.searchCategory;
                int searchType = SearchAllSoltatorFragment2.NONE;
                Bundle args = new Bundle();
                args.putSerializable("keyConfigSearchCategory", searchCategory);
                Fragment fragment = new SearchAllSoltatorFragment();
                fragment.setArguments(args);
                return fragment;
            }
        }
    }

    public SearchQueryListener getFragment(int pos) {
        // Returns null when no fragment is held at that key. A held fragment that does not
        // implement SearchQueryListener makes the cast throw ClassCastException.
        return (SearchQueryListener)this.fragments.get(pos);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed first, so getFragment stops returning a fragment the superclass is about to
        // destroy.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (this.merchant != null) {
            // With a merchant, only the all-wines page is shown.
            return 1;
        } else {
            // The preference is read on every call. If it changes while the pager is attached,
            // notifyDataSetChanged must follow, or the ViewPager throws IllegalStateException when
            // it sees the new count.
            boolean showPeopleProvider = searchCategory == SearchCategory.SEARCH_SUGGESTIONS_BASIC && CoreApplication.instance
                    .getWineListPreferences().getBoolean("profile_modified", false);
            return showPeopleProvider ? 3 : 2;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                // Titles follow getItem's positions, so any position other than 1 or 2 is titled
                // as all wines.
                title = context.getString(R.string.my_wines);
                break;
            case 2:
                title = context.getString(R.string.people);
                break;
            default:
                String all = context.getString(R.string.all_wines);
                title = all;
                break;
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment is recorded here rather than in getItem(), so the map holds every fragment the
        // superclass returns for this position.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }
}
