package app.feedback;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Forwarder for tab selection callbacks that launches ExploreResultsActivity.
 */
public final class TabSelectionForwarder implements TabLayout.OnTabSelectedListener {
    public final FragmentActivity activity;
    public final CartBackend backend;

    public TabSelectionForwarder(FragmentActivity activity, CartBackend backend) {
        this.activity = activity;
        this.backend = backend;
    }

    /**
     * Selecting and reselecting a tab both open explore results for it; unselecting does nothing.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ExploreNavigator.openExploreResults(activity, backend, tab);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        ExploreNavigator.openExploreResults(activity, backend, tab);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) { }
}
