/*
 * Context-available listener for the notifications activity. When the activity's context becomes
 * available it calls injectIfNeeded, so injection can run before the activity uses injected
 * members.
 */
package app.listeners;

import android.content.Context;

import com.soltator.activities.Hilt_NotificationsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NotificationsContextListener implements OnContextAvailableListener {

    public final Hilt_NotificationsActivity activity;

    public NotificationsContextListener(Hilt_NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
