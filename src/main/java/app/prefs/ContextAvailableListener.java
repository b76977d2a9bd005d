package app.prefs;

import android.content.Context;

/**
 * Runs injection when the activity's context becomes available.
 */
public final class ContextAvailableListener implements d.b_2 {
    public final InjectableSettingsActivity owner;

    public ContextAvailableListener(InjectableSettingsActivity injectableSettingsActivity) {
        this.owner = injectableSettingsActivity;
    }

    @Override
    public final void a(Context context) {
        this.owner.injectIfNeeded();
    }
}
