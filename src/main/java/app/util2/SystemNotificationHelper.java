/*
 * Checks whether notifications can reach the user and posts one low-priority notification. On
 * Android O and later, showNotification first makes sure the default channel exists. It then
 * builds a tap intent, an expanded text style and the app icon into one notification under a fixed
 * id.
 */
package app.util2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import com.soltator.CoreApplication;
import com.soltator.views.R;

public final class SystemNotificationHelper {

    public static boolean areNotificationsEnabled(CoreApplication context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications switched off for the whole app mean false, without looking at
            // channels.
            if (!manager.areNotificationsEnabled())
                return false;
            try {
                // A single blocked channel makes the answer false, even if others are open. If the
                // channels cannot be listed, the answer is true.
                for (NotificationChannel channel : manager.getNotificationChannels())
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                        return false;
            } catch (Exception ignore) {
            }
            return true;
        } else {
            // Before O there are no channels, so only the app-wide switch is checked.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    public static void showNotification(Context context, Intent intent, int content, int title) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so calling this on
            // every notification works. Title and content are string resource ids, not text.
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
        }

        // FLAG_ONE_SHOT lets the intent fire once. Request code 888 is fixed, so each call targets
        // the same pending intent slot.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 888, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.BigTextStyle bigPictureStyle = new NotificationCompat.BigTextStyle();
        // The expanded text shows the content resource.
        bigPictureStyle.bigText(context.getString(content));
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setContentIntent(contentIntent).setAutoCancel(true).setStyle(bigPictureStyle).setColor(ResourcesCompat.getColor(context.getResources(), R.color.ruby_bold, context.getTheme()));
        Notification mBuilder = builder.setContentTitle(context.getString(title))
                .setContentText(context.getString(content))
                .setLargeIcon(bm)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;

        // The id is fixed, so each new notification replaces the one before it instead of
        // stacking.
        nm.notify(876, mBuilder);
    }

}
