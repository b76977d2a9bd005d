/*
 * Shows one details fragment per wine object type in a ViewPager2, with the page order taken from
 * the insertion order of the caller's LinkedHashMap. Item ids are enum ordinals, so containsItem
 * can map an id back to a type. removeType drops a type from that same map and notifies the pager.
 * selectedTypes gains a type each time its fragment is created.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.fragments.WineObjectTypeDetailsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks3.SearchFilter;

public final class TypeDetailsPagerAdapter extends FragmentStateAdapter {
    public final User user;
    /**
     * This is the caller's map itself, not a copy, so removeType also changes the caller's map.
     */
    public final Map<ObjectTypeId, List<SearchFilter.SearchSelection>> typeItems;
    /**
     * May hold a type more than once if its fragment is created again; removeType takes out only
     * the first occurrence.
     */
    public final ArrayList<ObjectTypeId> selectedTypes = new ArrayList<>();

    public TypeDetailsPagerAdapter(FragmentActivity fragmentActivity, LinkedHashMap linkedHashMap, User user) {
        super(fragmentActivity);
        this.typeItems = linkedHashMap;
        this.user = user;
    }

    @Override
    public final int getItemCount() {
        return this.typeItems.size();
    }

    // A page's id is its type's, so removing a type takes its fragment along and the later pages
    // keep theirs.
    @Override
    public final long getItemId(int position) {
        // Builds a fresh key list on each call, so the cost of the lookup grows with the number of
        // types.
        return new ArrayList<>(this.typeItems.keySet()).get(position).ordinal();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // The range check comes before indexing values(), so an id such as -1, or one past the
        // last ordinal, returns false instead of throwing.
        return itemId >= 0 && itemId < ObjectTypeId.values().length && this.typeItems.containsKey(ObjectTypeId.values()[(int) itemId]);
    }

    // Each page shows the type at its position in the map, whose keys are the tabs in order.
    @Override
    public final Fragment createFragment(int position) {
        ObjectTypeId objectTypeId = new ArrayList<>(this.typeItems.keySet()).get(position);
        if (objectTypeId == ObjectTypeId.STYLE) {
            this.selectedTypes.add(ObjectTypeId.STYLE);
            // With five selections the fragment gets a copied list of the first three and a total
            // of 5; with two selections it gets the list itself and a total of 2.
            return WineObjectTypeDetailsFragment.newInstance(this.typeItems.get(ObjectTypeId.STYLE).size() > 3 ? new ArrayList<>(this.typeItems.get(ObjectTypeId.STYLE).subList(0, 3)) : this.typeItems.get(ObjectTypeId.STYLE), this.typeItems.get(ObjectTypeId.STYLE).size(), this.user, ObjectTypeId.STYLE);
        } else if (objectTypeId == ObjectTypeId.REGION) {
            this.selectedTypes.add(ObjectTypeId.REGION);
            return WineObjectTypeDetailsFragment.newInstance(this.typeItems.get(ObjectTypeId.REGION).size() > 3 ? new ArrayList<>(this.typeItems.get(ObjectTypeId.REGION).subList(0, 3)) : this.typeItems.get(ObjectTypeId.REGION), this.typeItems.get(ObjectTypeId.REGION).size(), this.user, ObjectTypeId.REGION);
        } else {
            this.selectedTypes.add(ObjectTypeId.GRAPE);
            return WineObjectTypeDetailsFragment.newInstance(this.typeItems.get(ObjectTypeId.GRAPE).size() > 3 ? new ArrayList<>(this.typeItems.get(ObjectTypeId.GRAPE).subList(0, 3)) : this.typeItems.get(ObjectTypeId.GRAPE), this.typeItems.get(ObjectTypeId.GRAPE).size(), this.user, ObjectTypeId.GRAPE);
        }
    }

    /**
     * The page index is read from the map before the type is taken out of it. Reversing the two
     * steps would pass -1 as the removed position.
     */
    public final void removeType(ObjectTypeId objectTypeId) {
        // Absent types are ignored, so no removal is reported for them.
        if (this.typeItems.containsKey(objectTypeId)) {
            int position = new ArrayList<>(this.typeItems.keySet()).indexOf(objectTypeId);
            this.typeItems.remove(objectTypeId);
            notifyItemRemoved(position);
            this.selectedTypes.remove(objectTypeId);
        }
    }
}
