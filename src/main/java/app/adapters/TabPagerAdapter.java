/*
 * ViewPager2 adapter whose pages come from a changeable list of tab kinds, shared by the style and
 * region screens. rebuildTabs fills the list, optionally starting with Achievements. Every read of
 * the list (count, fragment creation, ids, lookups, titles) synchronizes on the adapter, so a
 * rebuild is never seen half done. Subclasses provide only the display title and subtitle for each
 * tab kind. Until rebuildTabs runs, the list is empty and the pager shows no pages.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import app.social.UserUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.AchievementsFragment;
import com.soltator.marketsection.fragments.DislikeFragment;
import com.soltator.marketsection.fragments.LikeFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPagerAdapter extends FragmentStateAdapter {

    public final ObjectTypeId objectTypeId;
    /**
     * The order of this list is the page order; rebuildTabs puts at most four entries in it.
     */
    public final ArrayList<TabType> tabs = new ArrayList<>(4);

    public TabPagerAdapter(FragmentActivity activity, ObjectTypeId objectTypeId) {
        super(activity);
        this.objectTypeId = objectTypeId;
    }

    @Override
    public final int getItemCount() {
        synchronized (this) {
            return tabs.size();
        }
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        final TabType tabType;
        synchronized (this) {
            // Only the list lookup is held under the lock; building the fragment happens after it
            // is released.
            tabType = tabs.get(position);
        }
        switch (tabType) {
            case ACHIEVEMENTS:
                String countryCode = null;
                if (UserUtils.getCurrentUser() != null) {
                    // The country comes from the current user's address when a user exists;
                    // otherwise it stays null.
                    countryCode = UserUtils.getCurrentUser().getAddress().country;
                }
                // Achievements are always based on styles
                return AchievementsFragment.newInstance(ObjectTypeId.STYLE, countryCode, CoreApplication.getUserId());
            case TRIED:
                return TriedFragment.newInstance(objectTypeId, CoreApplication.getUserId());
            case LIKE:
                return LikeFragment.newInstance(objectTypeId);
            case DISLIKE:
            default:
                return DislikeFragment.newInstance(objectTypeId);
        }
    }

    /** A page is keyed by its tab, so a tab keeps its page when Achievements comes or goes before it. */
    @Override
    public final long getItemId(int position) {
        synchronized (this) {
            // Example: DISLIKE always has id 3, whether it sits at index 2 (no Achievements) or at
            // index 3.
            return tabs.get(position).ordinal();
        }
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Must agree with getItemId. FragmentStateAdapter uses it to decide whether a kept
        // fragment still has a page, so an id missing from the current tabs lets its fragment be
        // dropped.
        synchronized (this) {
            for (TabType tabType : tabs) {
                if (tabType.ordinal() == itemId)
                    return true;
            }
            return false;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        holder.getItemId();
    }

    /**
     * Returns -1 when the tab is absent, for example ACHIEVEMENTS after a rebuild with no style
     * preferences.
     */
    public final int indexOfTab(TabType tabType) {
        synchronized (this) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabType.equals(tabs.get(i)))
                    return i;
            }
            return -1;
        }
    }

    public final String titleAt(int index) {
        synchronized (this) {
            // An out-of-range index throws inside the list lookup, and that exception is turned
            // into an empty title.
            try {
                TabType tabType = tabs.get(index);
                switch (tabType) {
                    case ACHIEVEMENTS:
                        return "Achievements";
                    case TRIED:
                        return "Tried";
                    case LIKE:
                        return "Liked";
                    case DISLIKE:
                        return "Disliked";
                    default:
                        return "";
                }
            } catch (Exception ex) {
                return "";
            }
        }
    }

    public abstract String tabTitle(TabType tab);

    public abstract String tabSubtitle(TabType tab);

    public final void rebuildTabs() {
        synchronized (this) {
            // Clears before refilling, so repeated calls never duplicate entries. With style
            // preferences the pages are ACHIEVEMENTS, TRIED, LIKE, DISLIKE (four pages); without
            // them, only the last three.
            tabs.clear();
            if (StyleTabAdapter.hasStylePreferences()) {
                tabs.add(TabType.ACHIEVEMENTS);
            }
            tabs.add(TabType.TRIED);
            tabs.add(TabType.LIKE);
            tabs.add(TabType.DISLIKE);
        }
    }

    public enum TabType {
        /**
         * Ordinals double as stable page ids, so reordering these constants or inserting new ones
         * changes the ids of existing pages.
         */
        ACHIEVEMENTS, TRIED, LIKE, DISLIKE
    }
}
