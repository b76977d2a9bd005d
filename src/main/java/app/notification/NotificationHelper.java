package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import s2.WinerySponsorItemAdapter;

public final class NotificationHelper implements ManagerProvider {
    public WinerySponsorItemAdapter compat;
    public NotificationManager manager;

    public NotificationHelper(Context context) {
        this.compat = new WinerySponsorItemAdapter(context);
        // The literal is the value of Context.NOTIFICATION_SERVICE, and the cast depends on that
        // service name.
        this.manager = (NotificationManager) context.getSystemService("notification");
    }
}
