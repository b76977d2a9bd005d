/*
 * Menu click listener shared by four activities, where the mode decides how activity is cast, so
 * mode and activity must match. Every branch returns true to mark the click as consumed, except
 * the tweaks branch when its adapter was never assigned, which throws instead.
 */
package app.listeners;

import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.OverrideTweaksActivity;
import com.soltator.marketsection.activities.TasteProfileSearchBaseActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import app.analytics.AnalyticsTracker;
import app.ui.OverrideTweaksAdapter;
import listeners.ChatSetupCallback;
import listeners.SalesforceHelper;
import app.callbacks3.CallbackDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.browse.RegionSearchActivity;

import java.util.HashMap;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    public final BaseActivity activity;

    public MenuItemClickHandler(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (mode) {
            case 0: {
                OverrideTweaksActivity overrideTweaksActivity = (OverrideTweaksActivity) activity;
                // Saves an empty override map (every tweak back to its default), then redraws every row.
                overrideTweaksActivity.getTweaksUseCase().saveOverrides(new HashMap<>());
                OverrideTweaksAdapter adapter = overrideTweaksActivity.overrideTweaksAdapter;
                if (adapter != null) {
                    // Refreshes every row in place; with 5 items, the range 0 to getItemCount
                    // covers positions 0 through 4.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    return true;
                }
                // Intrinsics throws UninitializedPropertyAccessException naming
                // overrideTweaksAdapter, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("overrideTweaksAdapter");
                throw null;
            }
            case 1: {
                RegionSearchActivity regionSearchActivity = (RegionSearchActivity) activity;
                // -1 is Activity.RESULT_OK, which the calling screen receives once this activity
                // finishes.
                regionSearchActivity.setResult(-1);
                regionSearchActivity.finish();
                // Called after finish(); the region and taste profile branches use the same order
                // of result, finish and transition.
                regionSearchActivity.supportFinishAfterTransition();
                return true;
            }
            case 2: {
                TasteProfileSearchBaseActivity tasteProfileSearchActivity = (TasteProfileSearchBaseActivity) activity;
                tasteProfileSearchActivity.setResult(-1);
                tasteProfileSearchActivity.finish();
                tasteProfileSearchActivity.supportFinishAfterTransition();
                return true;
            }
            default: {
                WineClubSubscriptionManagementActivity2 managementActivity = (WineClubSubscriptionManagementActivity2) activity;
                // The FAQ action is tracked with the club id before the chat setup starts.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", managementActivity.wineClubId, "Type", "Subscription management", "Action", "FAQ");
                // The click returns true at once and does not wait for the chat setup; the
                // callback gets the activity, a CallbackDispatcher around it, and the constant 2
                // in two positions.
                SalesforceHelper.configureLocale(new ChatSetupCallback(
                        managementActivity,
                        2,
                        new CallbackDispatcher(managementActivity),
                        2
                ));
                return true;
            }
        }
    }
}
