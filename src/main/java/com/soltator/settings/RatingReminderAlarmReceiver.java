/*
 * Alarm broadcast handler that posts a reminder to rate a saved wine. onReceive clears a stored
 * user-vintage id and hands the work to a background thread. There, showNotification loads the
 * user vintage from the database, picks a random message, builds the tap target and a data map,
 * and shows the result through NotificationHelper. Nothing is posted unless the entry exists, has
 * a vintage id and has no review yet.
 */
package com.soltator.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;
import app.util2.NotificationHelper;
import app.util2.UserVintageHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.Notification;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import soltator.web.app.R;

public class RatingReminderAlarmReceiver extends BroadcastReceiver {
    /**
     * Message pool for the several-wines case; one entry is picked at random per alarm.
     */
    public static final List<Integer> severalWinesMessages = Arrays.asList(
            R.string.rating_reminder_several_wines_1,
            R.string.rating_reminder_several_wines_2,
            R.string.rating_reminder_several_wines_3,
            R.string.rating_reminder_several_wines_4,
            R.string.rating_reminder_several_wines_5,
            R.string.rating_reminder_several_wines_6
    );

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Runs on a new thread because the notification path loads from the database, which would
        // otherwise happen on the main thread.
        new Thread() {
            @Override
            public void run() {
                // The stored id is removed before the notification is built, whatever the outcome
                // of that step.
                CoreApplication.instance.getWineListPreferences().edit()
                        .remove("PREF_KEY_SET_USER_VINTAGE_ID")
                        .apply();

                showNotification(context, intent);
            }
        }.start();
    }

    /**
     * Prefers the user's corrected wine name. With no corrected name it uses the wine's own name,
     * and it returns an empty string if the vintage or its wine is missing.
     */
    public static String getWineDisplayName(RatingReminderAlarmReceiver receiver, UserVintage uv) {
        Vintage v = uv.getLocal_vintage();
        String name = "";
        Corrections corrections = uv.getLocal_corrections();
        if (corrections != null && !TextUtils.isEmpty(uv.getLocal_corrections().getWine_name())) {
            name = uv.getLocal_corrections().getWine_name();
            String vintageYear;
            if (!TextUtils.isEmpty(uv.getLocal_corrections().getVintage_year())) {
                vintageYear = uv.getLocal_corrections().getVintage_year();
            } else {
                vintageYear = v == null ? null : v.getYear();
            }

            // The year is appended only when the vintage has a non-empty year, and then the
            // corrected year takes precedence. Example: name Reserva with corrected year Y1 and
            // vintage year Y2 gives "Reserva Y1", and with no corrected year it gives "Reserva
            // Y2". If the vintage has no year, the result is just "Reserva".
            name = v == null || TextUtils.isEmpty(v.getYear())
                    ? name
                    : name + " " + (vintageYear == null ? "" : vintageYear);
        } else if (v != null) {
            Wine w = v.getLocal_wine();
            if (w != null) {
                // Without corrections, the wine name and vintage year are joined by a space. A
                // null name becomes empty, so a nameless wine with a year yields a leading space.
                name = TextUtils.isEmpty(v.getYear())
                        ? w.getName() == null
                            ? ""
                            : w.getName()
                        : (w.getName() == null
                            ? ""
                            : w.getName())
                                + " "
                                + (v.getYear() == null
                                    ? ""
                                    : v.getYear());
            }
        }

        return name;
    }

    private void showNotification(Context context, Intent intent) {
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            UserVintage uv = DatabaseHelper.getUserVintageDao2().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0l));
            // The loaded row must exist, point at a vintage and have no review; otherwise the
            // alarm produces nothing.
            if (uv != null && uv.getVintage_id() != null && uv.getReview_id() == null) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("vintage_id", String.valueOf(uv.getVintage_id()));
                Intent targetIntent;
                String message;
                // ARG_ARE_SEVERAL_WINES switches to a generic message and opens MainActivity with
                // the show_tab extra. The flags reuse an existing instance instead of stacking a
                // new one.
                if (intent.getBooleanExtra("ARG_ARE_SEVERAL_WINES", false)) {
                    message = context.getString(severalWinesMessages.get(new Random().nextInt(severalWinesMessages.size())));

                    targetIntent = new Intent(context, MainActivity.class);
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    targetIntent.putExtra("show_tab", 2);
                } else {
                    List<Integer> messages = new ArrayList<>();
                    messages.add(R.string.rating_reminder_one_wine_1);
                    messages.add(R.string.rating_reminder_one_wine_2);
                    messages.add(R.string.rating_reminder_one_wine_3);
                    messages.add(R.string.rating_reminder_one_wine_4);
                    messages.add(R.string.rating_reminder_one_wine_5);
                    messages.add(R.string.rating_reminder_one_wine_6);
                    messages.add(R.string.rating_reminder_one_wine_7);
                    messages.add(R.string.rating_reminder_one_wine_8);
                    messages.add(R.string.rating_reminder_one_wine_9);
                    messages.add(R.string.rating_reminder_one_wine_10);
                    messages.add(R.string.rating_reminder_one_wine_11);
                    messages.add(R.string.rating_reminder_one_wine_12);
                    messages.add(R.string.rating_reminder_one_wine_13);
                    // Both helpers return 0 when statistics are missing, which leaves the extra
                    // messages out.
                    Float averageRating = getVintageAverageRating(uv);
                    Integer ratingCount = getVintageRatingCount(uv);
                    // The pool grows from 13 to 15 entries with a positive average, and by one
                    // more with a positive count. For example, average 4.1 and count 0 gives 15
                    // equally likely entries.
                    if (averageRating != null && averageRating > 0) {
                        messages.add(R.string.rating_reminder_one_wine_name_average_rate_1);
                        messages.add(R.string.rating_reminder_one_wine_name_average_rate_2);
                    }
                    if (ratingCount != null && ratingCount > 0) {
                        messages.add(R.string.rating_reminder_one_wine_name_rate_count_average_rate_1);
                    }

                    // Format arguments depend on which string was drawn. The average-rate strings
                    // take the name and average, the count string takes the name, count and
                    // average, and the rest take only the name.
                    int res = messages.get(new Random().nextInt(messages.size()));
                    message = res == R.string.rating_reminder_one_wine_name_average_rate_1
                            || res == R.string.rating_reminder_one_wine_name_average_rate_2
                            ? (context.getString(res, getWineDisplayName(this, uv), averageRating))
                            : res == R.string.rating_reminder_one_wine_name_rate_count_average_rate_1
                                ? (context.getString(res, getWineDisplayName(this, uv),
                                    ratingCount, averageRating))
                                : (context.getString(res, getWineDisplayName(this, uv)));

                    // The single-wine target opens the vintage details with the label and local
                    // user-vintage ids; only this branch adds label_id to the map.
                    targetIntent = new Intent(context, VintageDetailsActivity.class);
                    targetIntent.putExtra("VINTAGE_ID", uv.getVintage_id());
                    targetIntent.putExtra("local_label_id", uv.getLocal_label_id());
                    maps.put("label_id", String.valueOf((uv.getLocal_label_id())));
                    targetIntent.putExtra("LOCAL_USER_VINTAGE_ID", uv.getLocal_id());
                }

                targetIntent.putExtra("FROM_SCREEN", AnalyticsSource.RATING_REMINDER);

                String title = context.getString(R.string.did_you_try_it);
                // Throws if message is null, before anything is posted.
                Intrinsics.checkNotNull(message);
                // The map carries the title, category and ids for
                // NotificationHelper.buildFromPush, alongside the message string.
                maps.put("title", title);
                maps.put("category", NotificationCategory.RATING_REMINDER.toString());
                maps.put("user_vintage_id", String.valueOf(uv.getId()));
                // Image lookup failures are swallowed, so the notification is still built, just
                // without an icon entry.
                try {
                    maps.put("icon", UserVintageHelper.getImageUri(uv).toString());
                } catch (Exception e) {

                }

                Notification notification = NotificationHelper.buildFromPush(context.getResources(), message, maps);
                try {
                    // A JSONException while showing is logged to analytics and logcat, and the
                    // notification is dropped.
                    NotificationHelper.showNotification(context, notification);
                } catch (JSONException e) {
                    Analytics.getInstance().logException(e);
                    Log.e("RoundedImageView", "JSONException: " + e);
                }
            }
        }
    }

    /**
     * Returns the vintage's ratings average, or 0 when the vintage, its statistics or the average
     * is missing.
     */
    private Float getVintageAverageRating(UserVintage uv) {
        if (uv.getLocal_vintage() != null
                    && uv.getLocal_vintage().getLocal_statistics() != null
                    && uv.getLocal_vintage().getLocal_statistics().getRatings_average() != null) {
                return uv.getLocal_vintage().getLocal_statistics().getRatings_average();
        }

        return 0f;
    }

    /**
     * Same lookup for the ratings count, also defaulting to 0.
     */
    private Integer getVintageRatingCount(UserVintage uv) {
        if (uv.getLocal_vintage() != null
                && uv.getLocal_vintage().getLocal_statistics() != null
                && uv.getLocal_vintage().getLocal_statistics().getRatings_count() != null) {
            return uv.getLocal_vintage().getLocal_statistics().getRatings_count();
        }

        return 0;
    }
}
