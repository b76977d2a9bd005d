/*
 * Triggers injection on the wine club subscription activity once its context is available. Repeat
 * callbacks do nothing because of the activity's flag.
 */
package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WineClubSubscriptionInjectListener implements OnContextAvailableListener {
    public final WineClubSubscriptionInjectingActivity activity;

    public WineClubSubscriptionInjectListener(WineClubSubscriptionInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
