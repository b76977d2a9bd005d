/*
 * Pages through the contents of one mixed case, one MixedCaseFragment per entry. Each page gets
 * the whole case plus its own position, the source string and the optional tracking event and
 * arguments, so the fragment picks its entry by index. Live fragments are also kept in a
 * position-keyed map, filled in instantiateItem and cleared in destroyItem.
 */
package app.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.analytics.AnalyticsTracker;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.io.Serializable;
import java.util.ArrayList;

public final class MixedCasePagerAdapter extends FragmentStatePagerAdapter {

    public final AnalyticsTracker.AnalyticsEvent trackingEvent;
    public final ArrayList<Serializable> trackingArgs;
    /**
     * Holds only fragments currently attached to the pager; a position missing here has been
     * destroyed or not yet created.
     */
    public final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    public final MixedCase mixedCase;
    public final String source;

    public MixedCasePagerAdapter(FragmentManager fm, MixedCase mixedCase, String source, @Nullable AnalyticsTracker.AnalyticsEvent trackingEvent, @Nullable ArrayList<Serializable> trackingArgs) {
        super(fm);
        this.mixedCase = mixedCase;
        this.source = source;
        this.trackingEvent = trackingEvent;
        this.trackingArgs = trackingArgs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment and bundle are built on every call; a null tracking event or null
        // arguments go into the bundle as null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mixed_case", mixedCase);
        bundle.putInt("position", position);
        bundle.putString("source", source);
        bundle.putSerializable("TRACKING_EVENT_ACTION", trackingEvent);
        bundle.putSerializable("EXTRA_TRACKING_ARGS", trackingArgs);
        Fragment fragment = new MixedCaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the case's contents list, e.g. three entries give positions 0 to
        // 2.
        return mixedCase.contents.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the stored reference to the Fragment on removal
        registeredFragments.remove(position);

        // Call the superclass method to remove the Fragment
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Get the Fragment instantiated from the superclass
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // Store the newly created Fragment for future retrieval if needed
        registeredFragments.put(position, fragment);

        // Return the Fragment from the superclass
        return fragment;
    }
}
