/*
 * Click handler shared by two lists, chosen by kind. Kind 0 opens the profile of the user whose id
 * sits at the given position of an int array. Any other kind updates a filter list, either
 * expanding a grouped item in place or switching its fragment to a faceted list.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.List;

import app.navigation.ActivityNavigator;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor used: 0 for the user-list form, 1 for the filter form. The types
     * held in target and data depend on it.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;

    public FilterClickListener(UserListActivity activity, int[] arrn, int n) {
        this.kind = 0;
        this.target = activity;
        this.data = arrn;
        this.position = n;
    }

    public FilterClickListener(int n, FilterSelectActivity.FilterItem filterItem, FilterTypeFragment.FilterAdapter filterAdapter) {
        this.kind = 1;
        this.target = filterAdapter;
        this.position = n;
        this.data = filterItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UserListActivity activity = (UserListActivity) this.target;
                ActivityNavigator.openUserProfile(activity, ((int[]) this.data)[this.position]);
                return;
            }
            default: {
                FilterTypeFragment.FilterAdapter filterAdapter = (FilterTypeFragment.FilterAdapter) this.target;
                int index = this.position;
                FilterSelectActivity.FilterItem filterItem = (FilterSelectActivity.FilterItem) this.data;
                FilterTypeFragment filterTypeFragment = filterAdapter.fragment;
                Facet facet = filterTypeFragment.callbacks.getFacet(filterTypeFragment.filterType, true);
                Object value;
                // A List value marks a group, and the item at index is replaced by its children in
                // the same place. For example [A, B, C] with B holding [x, y] at index 1 becomes
                // [A, x, y, C], and the adapter takes the freshly fetched facet.
                if (filterItem != null && (value = filterItem.value) instanceof List) {
                    List list = (List) value;
                    filterAdapter.items.remove(index);
                    filterAdapter.items.addAll(index, list);
                    filterAdapter.facet = facet;
                    filterAdapter.notifyDataSetChanged();
                } else {
                    // Any other item turns the fragment into faceted mode and installs a new
                    // adapter listing the faceted items of the item's filter type. When the item
                    // is null it uses the fragment's own type, and it keeps the current
                    // facet-count setting.
                    FilterTypeFragment ownerFragment = filterAdapter.fragment;
                    ownerFragment.isFacetedMode = true;
                    ownerFragment.recyclerView.setAdapter(ownerFragment.new FilterAdapter(ownerFragment.callbacks.getFacetedItems(filterItem != null ? filterItem.filterType : ownerFragment.filterType),
                            facet, filterAdapter.showFacetCounts));
                }
                filterAdapter.fragment.callbacks.onScrolled();
                return;
            }
        }
    }
}
