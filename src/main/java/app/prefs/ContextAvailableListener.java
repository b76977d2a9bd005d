/*
 * Forwards the activity's context-available event to injectIfNeeded, so injection runs once the
 * activity has a context; androidx activities send that event at the start of onCreate.
 */
package app.prefs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final InjectableSettingsActivity owner;

    public ContextAvailableListener(InjectableSettingsActivity injectableSettingsActivity) {
        this.owner = injectableSettingsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
