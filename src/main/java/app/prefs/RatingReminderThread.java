/*
 * Reschedules the rating reminder alarm on its own thread. It looks up any existing reminder
 * broadcast, takes the delay from the preferred interval or a remote override, and removes the old
 * alarm. With a delay of 0 it drops the stored vintage set; otherwise it sets a new alarm whose
 * intent carries the vintage id and whether one or several wines are pending.
 */
package app.prefs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.soltator.settings.RatingReminderAlarmReceiver;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.util2.FeatureFlag;
import app.util2.AppConfig;

public final class RatingReminderThread extends Thread {
    public final ReminderPreferenceListener owner;
    public final Long vintageId;

    public RatingReminderThread(final ReminderPreferenceListener owner, final Long vintageId) {
        this.owner = owner;
        this.vintageId = vintageId;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent(this.owner.context, RatingReminderAlarmReceiver.class);
        final Long vintageId = this.vintageId;
        if (vintageId != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", vintageId);
        }
        // "alarm" is Context.ALARM_SERVICE. Without that service nothing is cancelled, cleared or
        // set.
        final AlarmManager alarmManager = (AlarmManager)this.owner.context.getSystemService("alarm");
        if (alarmManager == null) {
            return;
        }
        // FLAG_NO_CREATE gives null when no matching alarm exists, so nothing
        // is created just to look.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.owner.context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        // The stored int is a ReminderInterval ordinal with default 5. A stored value outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        final ReminderInterval reminderInterval = ReminderInterval.values()[this.owner.preferences.getInt("pref_key_rating_reminder", 5)];
        final ReminderPreferenceListener owner = this.owner;
        final long delayMillis = reminderInterval.delayMillis;
        owner.getClass();
        final AppConfig appConfig = AppConfig.getInstance();
        final FeatureFlag worth_tasting_again = FeatureFlag.worth_tasting_again;
        appConfig.getClass();
        // A configured frequency (in seconds) overrides the interval chosen in the preferences
        final long frequencySeconds = appConfig.getLong("rating_reminder_frequency");
        long convert = delayMillis;
        // Only a positive override counts. For example, 3600 seconds becomes 3,600,000 ms, while 0
        // or a negative value keeps the preference delay.
        if (frequencySeconds > 0L) {
            convert = TimeUnit.MILLISECONDS.convert(frequencySeconds, TimeUnit.SECONDS);
        }
        // An existing alarm is always removed from AlarmManager. The PendingIntent itself is also
        // cancelled when reminders are off or a vintage id is given, because in that case a new
        // one is made below.
        if (broadcast != null) {
            if (convert == 0L || this.vintageId != null) {
                broadcast.cancel();
            }
            alarmManager.cancel(broadcast);
        }
        // A delay of 0 means reminders are off: the pending vintage ids are removed and no new
        // alarm is set.
        if (convert == 0L) {
            this.owner.preferences.edit().remove("PREF_KEY_SET_USER_VINTAGE_ID").apply();
            return;
        }
        final Intent intent2 = new Intent(this.owner.context, RatingReminderAlarmReceiver.class);
        final Long vintageId2 = this.vintageId;
        if (vintageId2 != null) {
            intent2.putExtra("LOCAL_USER_VINTAGE_ID", vintageId2);
        }
        // More than one stored id sets ARG_ARE_SEVERAL_WINES; zero or one id sets ARG_IS_ONE_WINE.
        if (new HashSet<>(this.owner.preferences.getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>())).size() > 1) {
            intent2.putExtra("ARG_ARE_SEVERAL_WINES", true);
        }
        else {
            intent2.putExtra("ARG_IS_ONE_WINE", true);
        }
        if (this.vintageId != null) {
            // Without a vintage id, the earlier lookup's intent
            // is reused and stays null if none existed.
            broadcast = PendingIntent.getBroadcast(this.owner.context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (broadcast != null) {
            // Type 3 is AlarmManager.ELAPSED_REALTIME. The alarm fires convert ms from now on the
            // boot clock, ignores wall-clock changes and does not wake a sleeping device.
            alarmManager.set(3, SystemClock.elapsedRealtime() + convert, broadcast);
        }
    }
}
