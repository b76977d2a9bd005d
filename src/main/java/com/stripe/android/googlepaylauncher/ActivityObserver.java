package com.stripe.android.googlepaylauncher;

import androidx.lifecycle.Observer;

import com.soltator.activities.BaseWineListActivity;

import java.util.List;

/**
 * The app's observer of a screen's live data (the shrinker placed it in this package); kind picks
 * the branch, and target and the observed value must be the types that branch casts them to.
 */
public final class ActivityObserver implements Observer {
    public final Object target;
    public final int kind;

    public ActivityObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // The wine list's filter chips follow the chosen filters, keeping their order.
                BaseWineListActivity activity = (BaseWineListActivity) target;
                List items = (List) value;
                if (items != null) {
                    activity.filterAdapter.updateItems(items, false);
                    activity.applySelectedFilters(items);
                }
                activity.updateFilterVisibility();
                break;
            }
            default:
                break;
        }
    }
}
