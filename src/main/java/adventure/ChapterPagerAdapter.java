/*
 * Supplies one chapter fragment per chapter of the adventure looked up by id in the constructor,
 * with a page count of zero when that adventure is not found. Fragments currently alive are kept
 * in a SparseArray keyed by page position. They are added in instantiateItem and removed in
 * destroyItem, so the array reflects the pages the pager holds.
 */
package adventure;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import java.util.List;

import adventure2.AdventureManager;

public final class ChapterPagerAdapter extends FragmentStatePagerAdapter {

    public List<Chapter> chapters;
    public long adventureId;

    public SparseArray<Fragment> fragments = new SparseArray<>();

    public ChapterPagerAdapter(FragmentManager fragmentManager, long adventureId) {
        // The value 0 selects BEHAVIOR_SET_USER_VISIBLE_HINT, the legacy pager behaviour.
        super(fragmentManager, 0);

        this.adventureId = adventureId;
        // The chapter list is captured once here. If the adventure is missing it stays null and
        // getCount returns 0.
        Adventure adventure = AdventureManager.getInstance().getAdventure(adventureId);
        if(adventure != null) {
            this.chapters = adventure.chapters;
        }
    }

    @Override public final Fragment getItem(int position) {
        // The chapter number passed to the fragment is one-based; for example, position 0 opens
        // chapter 1.
        return WineAdventureChapterFragment.newInstance(position+1, adventureId, chapters.get(position).id, false);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the state adapter saves and detaches the fragment, so the
        // array does not keep a destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override public final int getCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override public final CharSequence getPageTitle(int position) {
        // The title is the zero-based position as text, so the first page is titled "0".
        return position + "";
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
