/*
 * Forwards the context-available callback to its activity's injectIfNeeded. That way injection
 * runs once a context exists rather than in the constructor.
 */
package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PreferenceProfileInjectListener implements OnContextAvailableListener {
    public final PreferenceProfileDetailInjectingActivity activity;

    public PreferenceProfileInjectListener(PreferenceProfileDetailInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
