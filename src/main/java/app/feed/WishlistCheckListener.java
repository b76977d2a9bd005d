/*
 * Reacts to a wishlist toggle on a user-rated row by queueing background work. Checking enqueues
 * an add for the row's user vintage. Unchecking looks up the current user's own entry for the same
 * vintage and removes it. The vintage is resolved through the adapter from the holder at the
 * moment of the change.
 */
package app.feed;

import android.util.Log;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import app.analytics.AnalyticsTracker;

public final class WishlistCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final UserRatedAdapter adapter;
    public final UserRatedAdapter.UserRatedViewHolder item;


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserRatedAdapter userRatedAdapter = this.adapter;
        UserRatedAdapter.UserRatedViewHolder coordinates = this.item;
        boolean added = isChecked;
        // Only presses are handled, so a programmatic setChecked, for example while binding,
        // starts no wishlist work.
        if (!compoundButton.isPressed()) {
            return;
        }

        UserVintage uservintage = userRatedAdapter.findUserVintageAt(coordinates);

        if (added) {
            // The event is tracked even when no vintage is found, but the add is queued only for a
            // non-null vintage.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_ACTIVATIONS_WISHLISTED);
            if (uservintage != null) {
                AddToWishlistWorker.enqueue(uservintage);
            }
        } else {
            UserVintage ownUserVintage = null;
            if (uservintage != null) {
                // Removal needs the user's own entry, looked up by the vintage's id. Without one,
                // only a warning is logged.
                ownUserVintage = UserRatedAdapter.getUserVintageByVintageId(uservintage.getLocal_vintage().getId());
            }
            if (ownUserVintage != null) {
                RemoveFromWishlistWorker.removeFromWishlist(ownUserVintage.getLocal_id());
            } else {
                Log.w("r", "ownUserVintage is null");
            }
        }
    }

    public WishlistCheckListener(UserRatedAdapter adapter, UserRatedAdapter.UserRatedViewHolder holder) {
        this.adapter = adapter;
        this.item = holder;
    }
}
