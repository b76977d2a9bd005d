/*
 * Pages through pickup locations, one PickupLocationFragment per page. Each location gets a stable
 * id so ViewPager2 can keep, reuse or drop fragments as the list changes. setLocations assigns ids
 * to new locations from a rising counter, replaces the list and notifies. getItemId and
 * containsItem resolve ids through the map. Access to the list and the map is synchronized on the
 * adapter.
 */
package app.addresses;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.checkout.fragments.PickupLocationFragment;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PickupLocationPagerAdapter extends FragmentStateAdapter {

    /**
     * Keyed by the location's equals and hashCode; entries are never removed, so a location that
     * leaves the list and comes back gets its old id again.
     */
    public final HashMap<PickupLocation, Long> idsByLocation = new HashMap<>();
    public final ArrayList<PickupLocation> locations = new ArrayList<>();
    /**
     * Next unused id, starting at 0.
     */
    public long nextId = 0;

    public PickupLocationPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public long getItemId(int position) {
        try {
            synchronized (this) {
                // An out-of-range position throws, and so does unboxing a missing id; both are
                // caught and answered with NO_ID.
                return idsByLocation.get(locations.get(position));
            }
        } catch (Exception e) {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        synchronized (this) {
            for (PickupLocation l : locations) {
                Long id = idsByLocation.get(l);
                // Only ids of locations in the current list count, even though the map keeps ids
                // of earlier ones.
                if (id != null && id == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        synchronized (this) {
            return locations.size();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // The location goes into the fragment's arguments under the key "pickup_location", so it
        // must be Serializable.
        bundle.putSerializable("pickup_location", locations.get(position));
        Fragment fragment = new PickupLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setLocations(@NonNull List<PickupLocation> newLocations) {
        synchronized (this) {
            for (PickupLocation l : newLocations) {
                if (!idsByLocation.containsKey(l)) {
                    // Example: setting [A, B] gives A 0 and B 1; then setting [B, C] gives C 2
                    // while B keeps 1, and containsItem(0) turns false, so ViewPager2 can drop A's
                    // fragment.
                    idsByLocation.put(l, nextId++);
                }
            }
            locations.clear();
            locations.addAll(newLocations);
            notifyDataSetChanged();
        }
    }

}
