/*
 * Calls the Hilt_OverrideTweaksActivity's injectIfNeeded when the androidx context-aware callback
 * reports that the activity's context is available, which happens before onCreate. The context
 * argument is unused.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.soltator.activities.Hilt_OverrideTweaksActivity;

public final class OverrideTweaksCloseListener implements OnContextAvailableListener {
    public final Hilt_OverrideTweaksActivity activity;

    @Override public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }

    public OverrideTweaksCloseListener(Hilt_OverrideTweaksActivity activity) {
        this.activity = activity;
    }
}
