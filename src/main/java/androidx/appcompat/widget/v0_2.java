package androidx.appcompat.widget;

import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.activities.WineListScannerActivity;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.adapters.ExploreAdapter;
import app.browse.DispatchRunnable;
import app.callbacks3.MerchandizingListFragment;
import app.listeners.ActivityDeferredRunnable;

/**
 * The app's posted steps of the scan, sign-in, market and vintage screens, each a kind run on its
 * target: 11 launches the wine-list upload once the scaled scan is saved, 12 keeps the welcome-back
 * form scrolled to its bottom while the email is typed, 14 selects the first rated wine of a shown
 * wine list, 17 offers the sign-in screen's need-help sheet after a minute there, 19 reloads the
 * market list, 20 ends the order history's pull-to-refresh once the first page has come, 28 loads
 * the vintage page of a locally rated vintage.
 */
public final class v0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public v0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                new ActivityDeferredRunnable((WineListScannerActivity) target, 1).run();
                return;
            case 12: {
                WelcomebackActivity activity = (WelcomebackActivity) target;
                ScrollView scrollView = activity.scrollView;
                // Scrolls to the measured height, which the scroll view clamps to its bottom.
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
                return;
            }
            case 14: {
                WineListResultActivity activity = (WineListResultActivity) target;
                // Only while the user has picked no wine yet; Next's own step picks the first one.
                if (activity.selectedMatch == null && activity.wineListView != null) {
                    activity.wineListView.next();
                }
                return;
            }
            case 17: {
                UserSignInFragment fragment = (UserSignInFragment) target;
                if (fragment.isAdded() && fragment.isResumed()) {
                    fragment.showNeedHelpBottomSheet();
                }
                return;
            }
            case 19: {
                MerchandizingListFragment fragment = (MerchandizingListFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null || fragment.adapter == null) {
                    return;
                }
                // A new adapter for the same first card, loaded as onCreate loads it.
                fragment.adapter = new ExploreAdapter(activity, fragment.adapter.mode);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.loadContentWidgets();
                return;
            }
            case 20:
                ((OrderHistoryOverviewFragment) target).swipeRefreshLayout.setInRefreshState(false);
                return;
            case 28:
                // The local vintage of the rating is set; details and the page's parts load as for
                // a vintage id.
                new DispatchRunnable((VintageDetailsViewModel) target, 2).run();
                return;
            default:
        }
    }
}
