/*
 * Context-available listener that triggers injection on a region browser activity. Repeat calls
 * are harmless because the activity's injected flag stops them.
 */
package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RegionBrowserInjectListener implements OnContextAvailableListener {
    public final RegionBrowserInjectingActivity activity;

    public RegionBrowserInjectListener(RegionBrowserInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
