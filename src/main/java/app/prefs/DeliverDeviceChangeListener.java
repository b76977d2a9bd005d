/*
 * Reacts to the user toggling device delivery for one notification. It writes the new boolean into
 * the shared Notification object and queues a background job with the preference key, the previous
 * device value and the notification's current email and device flags.
 */
package app.prefs;

import androidx.preference.Preference;

import com.soltator.jsonModels.Notification;
import com.soltator.workers.SendNotificationsSettingsWorker;

import java.io.Serializable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class DeliverDeviceChangeListener implements Preference.OnPreferenceChangeListener {
    public final Notification notification;

    public DeliverDeviceChangeListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        try {
            boolean newVal = (Boolean) serializable;
            // The old value is read before the setter runs; otherwise the job would get the new
            // value in both places.
            boolean oldValue = notification.isDeliverDevice();
            notification.setDeliverDevice(newVal);
            SendNotificationsSettingsWorker.enqueueNotificationsSettings(preference.getKey(), oldValue, notification.getGroupId(), notification.getTypeId(), notification.isDeliverEmail(), notification.isDeliverDevice());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // True is returned even when the cast or the enqueue throws, because the exception is only
        // reported.
        return true;
    }
}
