/*
 * Holds two handles for posting notifications from one context: the androidx
 * NotificationManagerCompat and the platform NotificationManager looked up by its service name.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationHelper implements ManagerProvider {
    public NotificationManagerCompat compat;
    public NotificationManager manager;

    public NotificationHelper(Context context) {
        this.compat = NotificationManagerCompat.from(context);
        this.manager = (NotificationManager) context.getSystemService("notification");
    }
}
