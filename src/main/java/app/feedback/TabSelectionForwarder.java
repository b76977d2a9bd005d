package app.feedback;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Forwarder for tab selection callbacks that launches ExploreResultsActivity.
 */
public final class TabSelectionForwarder implements TabLayout.d_2 {
    public final FragmentActivity activity;
    public final CartBackend backend;

    public TabSelectionForwarder(FragmentActivity activity, CartBackend backend) {
        this.activity = activity;
        this.backend = backend;
    }

    /**
     * Callbacks a and c both open explore results for the given tab, and b does nothing.
     */
    @Override
    public final void a(TabLayout.g_2 tab) {
        ExploreNavigator.openExploreResults(activity, backend, tab);
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
        ExploreNavigator.openExploreResults(activity, backend, tab);
    }

    @Override
    public final void b(TabLayout.g_2 tab) { }
}
