/*
 * Turns notification data into stored rows, highlighted message markup, launch Intents and system
 * notifications, both for notifications synced from the server and for incoming push payloads. A
 * push travels through buildFromPush, which parses the key/value map, picks an icon, formats the
 * message, inserts a Notification row, raises the unread counter and app badge and posts an event;
 * showNotification then reads that row's JSON extras back, builds the target Intent with
 * createIntent and posts it to the system. Synced notifications go through saveNotifications in
 * one transaction, and taps in the in-app list are routed by createIntentForNotification and
 * openUserVintage. The methods share the greenDAO session from DatabaseHelper and the
 * "unread_notifications" preference counter that countUnreadNotifications adds in.
 * findUserVintageUri, buildFromPush and showNotification make blocking network or image calls, so
 * they belong off the UI thread.
 */
package app.util2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.NotificationClickActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.Notification;
import com.soltator.databasemanager.vivinomodels.NotificationDao;
import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.soltator.databasemanager.vivinomodels.NotificationStatusDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserNotificationBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.winedetails.NonVintageLabelActivity;

import app.core.DatabaseHelper;
import app.navigation.ActivityNavigator;
import app.analytics.AnalyticsTracker;
import app.network3.UserSession;
import analytics.Analytics;
import app.social.UserUtils;
import app.ui.NotificationsAdapter;
import app.events.MutableIdHolder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import soltator.web.app.R;

/**
 * Holds only static helpers and no instance state; everything persistent lives in the database via
 * DatabaseHelper and in the preferences of CoreApplication.instance.
 */
public final class NotificationHelper {

    /**
     * The id is matched against the server id column, and unique() yields null when no local row
     * exists. openVintage turns that null into listener.onPrimaryAction(), so the listener must be
     * non-null whenever the row may be missing.
     */
    public static void openUserVintage(final long userVintageId, final View transView, final FragmentActivity activity, final NotificationsAdapter.ActionListener listener) {
        final UserVintage uservintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintageId)).unique();
        openVintage(uservintage, activity, transView, listener);
    }

    /**
     * Makes a three-way choice. A known vintage id opens the details screen, a label scan without
     * a vintage opens the label-scan screen with the transition view, and anything else, including
     * a null row, falls back to the listener's primary action.
     */
    public static void openVintage(final UserVintage uservintage, final FragmentActivity activity, final View transView, final NotificationsAdapter.ActionListener listener) {
        if (uservintage != null) {
            if (uservintage.getVintage_id() != null) {
                final VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
                builder.setUserVintage(uservintage);
                // The source is set before start() so the details screen is told it was opened
                // from a user notification.
                builder.fromScreen = AnalyticsSource.USER_NOTIFICATION;
                builder.start();
            }
            else if (uservintage.getLabelScan() != null) {
                ActivityNavigator.openLabelScan(activity, uservintage.getLabelScan(), uservintage, transView, null);
            }
            else {
                listener.onPrimaryAction();
            }
        }
        else {
            listener.onPrimaryAction();
        }
    }

    /**
     * Flattens the stored parameters of an in-app notification into createIntent's positional
     * arguments, with 0 or null standing for absent. The activity is passed both as the Context
     * and as the FragmentActivity, so a MANUAL_MATCHING notification takes createIntent's
     * asynchronous server path and gets back null rather than an Intent.
     */
    public static Intent createIntentForNotification(final AppCompatActivity activity, final ImageView transView, final UserNotification notification, final NotificationsAdapter.ActionListener listener) throws JSONException {
        long related_user_id;
        // A missing related user becomes 0, which createIntent treats as no user.
        if (notification.getRelatedUserId() != null) {
            related_user_id = notification.getRelatedUserId();
        }
        else {
            related_user_id = 0L;
        }
        long vintage_id;
        // Each field repeats the null check on the parameters object. Without it, the whole set
        // falls back to the 0, null or "0" defaults on the else branches.
        if (notification.getNotificationParameters() != null) {
            vintage_id = notification.getNotificationParameters().getVintage_id();
        }
        else {
            vintage_id = 0L;
        }
        long activity_id;
        if (notification.getNotificationParameters() != null) {
            activity_id = notification.getNotificationParameters().getActivity_id();
        }
        else {
            activity_id = 0L;
        }
        long user_vintage_id;
        if (notification.getNotificationParameters() != null) {
            user_vintage_id = notification.getNotificationParameters().getUser_vintage_id();
        }
        else {
            user_vintage_id = 0L;
        }
        String po_id;
        if (notification.getNotificationParameters() != null) {
            po_id = notification.getNotificationParameters().getPo_id();
        }
        else {
            po_id = "0";
        }
        String article_id;
        if (notification.getNotificationParameters() != null) {
            article_id = notification.getNotificationParameters().getArticle_id();
        }
        else {
            article_id = null;
        }
        String market;
        if (notification.getNotificationParameters() != null) {
            market = notification.getNotificationParameters().getMarket();
        }
        else {
            market = null;
        }
        String language;
        if (notification.getNotificationParameters() != null) {
            language = notification.getNotificationParameters().getLanguage();
        }
        else {
            language = null;
        }
        long club_id;
        if (notification.getNotificationParameters() != null) {
            club_id = notification.getNotificationParameters().getClub_id();
        }
        else {
            club_id = 0L;
        }
        String explore_query;
        if (notification.getNotificationParameters() != null) {
            explore_query = notification.getNotificationParameters().getExplore_query();
        }
        else {
            explore_query = "0";
        }
        Uri uri;
        // Uses the parameters' url first and the copy kept in the matching push record's extras
        // second.
        if (notification.getNotificationParameters() != null && notification.getNotificationParameters().getUrl() != null) {
            uri = notification.getNotificationParameters().getUrl();
        }
        else {
            // Fall back to the url stored in the extras of the matching push notification
            final long serverId = notification.getId();
            final NotificationDao notificationDao = DatabaseHelper.getDaoSession().getNotificationDao();
            final QueryBuilder<Notification> queryBuilder = notificationDao.queryBuilder();
            queryBuilder.where(NotificationDao.Properties.ServerId.eq(serverId));
            final Notification notification2 = queryBuilder.unique();
            uri = null;
            if (notification2 != null) {
                try {
                    // Any failure while reading the extras, such as malformed JSON, is logged and
                    // leaves uri null rather than aborting the tap.
                    final JSONObject jsonObject = new JSONObject(notification2.getExtras());
                    if (jsonObject.has("url")) {
                        final String url = jsonObject.optString("url");
                        Uri parse;
                        if (url != null) {
                            // The string is parsed into a Uri without further checks. createIntent
                            // only uses it as Intent data in its redirect branches.
                            parse = Uri.parse(url);
                        }
                        else {
                            parse = null;
                        }
                        uri = parse;
                    }
                }
                catch (Exception ex) {
                    Log.e("e2", "Exception", ex);
                    uri = null;
                }
            }
        }
        // The category alone selects the switch branch in createIntent; every other value only
        // fills extras.
        final NotificationCategory category = notification.getCategory();
        if (notification.getNotificationParameters() != null) {
            notification.getNotificationParameters().getActivity();
        }
        // labelId is always 0 here. Every string destination from premiumGuideUpgrade through
        // browse is passed as "", which TextUtils.isEmpty treats as absent, so those redirect
        // branches are never taken from this caller.
        return createIntent(activity, activity, transView, listener, related_user_id, vintage_id, activity_id, user_vintage_id, 0L, po_id, article_id, club_id, explore_query, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", uri, market, language, category, notification.getId());
    }

    /**
     * Records the ids as analytics keys, then picks a target screen by category and returns the
     * Intent, or null when the data it needs is missing. For categories without their own case, it
     * builds a RedirectActivity Intent in which only the first present destination in a fixed
     * priority order is added. Every non-null result carries a "notification_id" extra. A
     * JSONException from a malformed browse value leaves the method.
     */
    public static Intent createIntent(final Context context, final FragmentActivity fragmentActivity, final ImageView imageView, final NotificationsAdapter.ActionListener actionListener, final long userId, final long vintageId, final long activityId, final long userVintageId, final long labelId, final String purchaseId, final String articleId, final long club_id, final String exploreQuery, final String premiumGuideUpgrade, final String listId, final String locationId, final String wineryId, final String styleId, final String grapeId, final String regionId, final String myWines, final String winelistShowcase, final String profile, final String nearby, final String topLists, final String register, final String friends, final String addFriends, final String settings, final String lastScannedVintage, final String lastRatedWine, final String offerSubscription, final String browse, final Uri deeplink, final String market, final String language, final NotificationCategory notificationCategory, Long notificationId) throws JSONException {
        Objects.toString(notificationCategory);
        // A missing or zero id is replaced by a random long. showNotification later derives its
        // request code and system notification id from this extra, so each such notification gets
        // its own slot.
        if (notificationId == null || notificationId == 0L) {
            notificationId = new Random().nextLong();
        }
        // Analytics.putLong takes the value first and the key second, the reverse of putString's
        // key-then-value order.
        Analytics.getInstance().putLong(userId, "userId");
        Analytics.getInstance().putLong(labelId, "labelId");
        Analytics.getInstance().putString("purchaseOrderId", purchaseId);
        Analytics.getInstance().putString("articleId", articleId);
        Analytics.getInstance().putLong(club_id, "clubId");
        Analytics.getInstance().putLong(vintageId, "vintageId");
        Analytics.getInstance().putLong(activityId, "activityId");
        Analytics.getInstance().putString("exploreQuery", exploreQuery);
        Analytics.getInstance().putLong(userVintageId, "userVintageId");
        Analytics.getInstance().putLong(notificationId, "notificationId");
        Intent intent = null;
        // Java matches the named cases regardless of where default is written. The default block
        // runs only for categories without their own case below, including NONE and RICH_PUSH_CRM.
        switch (notificationCategory) {
            default: {
                Intent intent3 = new Intent(context, RedirectActivity.class);
                // Label and user ids go onto the redirect Intent before the destination is chosen,
                // so they are kept whichever branch wins.
                if (labelId != 0L) {
                    intent3.putExtra("label_id", labelId);
                }
                if (userId != 0L) {
                    intent3.putExtra("user_id", userId);
                }
                // RICH_PUSH_CRM ignores every other destination field and carries only the
                // deeplink, and only when the deeplink's string form is non-empty.
                if (notificationCategory.equals(NotificationCategory.RICH_PUSH_CRM)) {
                    if (deeplink != null && !deeplink.toString().equals("")) {
                        intent3.setData(deeplink);
                        intent = intent3;
                    }
                    else {
                        intent = intent3;
                    }
                    break;
                }
                // The if-chain sets the priority: user vintage, vintage, article, club, explore
                // query, then the string destinations in order, browse, and last the deeplink. For
                // example, vintageId 5 with clubId 9 yields only VINTAGE_ID=5, because the first
                // match breaks out of the switch.
                if (userVintageId != 0L) {
                    intent3.putExtra("user_vintage_id", userVintageId);
                    intent3.putExtra("VINTAGE_ID", vintageId);
                    intent = intent3;
                    break;
                }
                if (vintageId != 0L) {
                    intent3.putExtra("VINTAGE_ID", vintageId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(articleId)) {
                    // Market and language travel only with an article; they may be null, which
                    // putExtra stores as a null String extra.
                    intent3.putExtra("article_id", articleId);
                    intent3.putExtra("market", market);
                    intent3.putExtra("language", language);
                    intent = intent3;
                    break;
                }
                if (club_id != 0L) {
                    intent3.putExtra("club_id", club_id);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(exploreQuery)) {
                    intent3.putExtra("explore_query", exploreQuery);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(premiumGuideUpgrade)) {
                    intent3.putExtra("premium_guide_upgrade", premiumGuideUpgrade);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(listId)) {
                    intent3.putExtra("list_id", listId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(locationId)) {
                    intent3.putExtra("location_id", locationId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(wineryId)) {
                    intent3.putExtra("winery_id", wineryId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(styleId)) {
                    intent3.putExtra("style_id", styleId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(grapeId)) {
                    intent3.putExtra("grape_id", grapeId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(regionId)) {
                    intent3.putExtra("region_id", regionId);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(myWines)) {
                    intent3.putExtra("my_wines", myWines);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(winelistShowcase)) {
                    intent3.putExtra("winelist_showcase", winelistShowcase);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(profile)) {
                    intent3.putExtra("profile", profile);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(nearby)) {
                    intent3.putExtra("nearby", nearby);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(topLists)) {
                    intent3.putExtra("top_lists", topLists);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(register)) {
                    intent3.putExtra("register", register);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(friends)) {
                    intent3.putExtra("friends", friends);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(addFriends)) {
                    intent3.putExtra("add_friends", addFriends);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(settings)) {
                    intent3.putExtra("settings", settings);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(lastScannedVintage)) {
                    intent3.putExtra("last_scanned_vintage", lastScannedVintage);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(lastRatedWine)) {
                    intent3.putExtra("last_rated_wine", lastRatedWine);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(offerSubscription)) {
                    intent3.putExtra("offer_subscription", offerSubscription);
                    intent = intent3;
                    break;
                }
                if (!TextUtils.isEmpty(browse)) {
                    // browse must be a JSON object string with a "url" key. Otherwise getString or
                    // the constructor throws JSONException out of createIntent, and
                    // showNotification catches that and posts nothing.
                    intent3.putExtra("url", new JSONObject(browse).getString("url"));
                    intent = intent3;
                    break;
                }
                // With no destination at all, the redirect Intent carries only the label and user
                // ids added above.
                if (deeplink == null) {
                    intent = intent3;
                    break;
                }
                intent3.setData(deeplink);
                intent = intent3;
                break;
            }
            // Has two modes. With a FragmentActivity (an in-app tap), it signals the secondary
            // action, fetches the user vintage from the server asynchronously through
            // VintageLabelCallback and leaves intent null, so nothing is started here. Without one
            // (the push path), it builds the Intent from the local row. In the first mode the
            // action listener must be non-null.
            case MANUAL_MATCHING: {
                final Class<VintageDetailsActivity> clazz = VintageDetailsActivity.class;
                Class<?> clazz2;
                if (fragmentActivity != null) {
                    actionListener.onSecondaryAction();
                    UserSession.getServiceClient().getClass();
                    UserSession.getRestInterface().getUserVintage(userVintageId, true).enqueue(new VintageLabelCallback(userVintageId, imageView, fragmentActivity, actionListener));
                    break;
                }
                final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintageId)).unique();
                // A missing local row or label scan is reported to analytics, and null is
                // returned. showNotification then logs a warning and shows nothing.
                if (userVintage == null) {
                    Analytics.getInstance().recordException(new Throwable("No local user vintage with id: " + userVintageId));
                    return null;
                }
                if (userVintage.getLabelScan() == null) {
                    Analytics.getInstance().recordException(new Throwable("user vintage label scan null: " + userVintageId));
                    return null;
                }
                MatchStatus matchStatus;
                // A null match status counts as Matched. Only Matched opens the vintage details
                // screen; every other status opens NonVintageLabelActivity.
                if (userVintage.getLabelScan().getMatch_status() != null) {
                    matchStatus = userVintage.getLabelScan().getMatch_status();
                }
                else {
                    matchStatus = MatchStatus.Matched;
                }
                if (MatchStatus.Matched.equals(matchStatus)) {
                    clazz2 = clazz;
                }
                else {
                    clazz2 = NonVintageLabelActivity.class;
                }
                intent = new Intent(context, clazz2);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                // The local label id is added only when positive, so the receiving screen sees the
                // extra as absent rather than 0.
                if (userVintage.getLocal_label_id() > 0L) {
                    intent.putExtra("local_label_id", userVintage.getLocal_label_id());
                }
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                break;
            }
            case ORDER_UPDATE: {
                intent = new Intent(context, OrderHistoryDetailsActivity.class);
                // The purchase id stays a string. From createIntentForNotification it is "0" when
                // the notification has no parameters.
                intent.putExtra("purchase_id", purchaseId);
                break;
            }
            case RATING_REMINDER: {
                // Requires the user vintage to be cached locally; otherwise null is returned.
                // Unlike MANUAL_MATCHING, it always puts local_label_id, even when it is 0.
                final UserVintage userVintage2 = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintageId)).unique();
                if (userVintage2 == null) {
                    return null;
                }
                intent = new Intent(context, VintageDetailsActivity.class);
                intent.putExtra("VINTAGE_ID", userVintage2.getVintage_id());
                intent.putExtra("local_label_id", userVintage2.getLocal_label_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage2.getLocal_id());
                break;
            }
            case FOLLOW_REQUEST: {
                intent = new Intent(context, FollowersActivity.class);
                // The followers count comes from the cached user's statistics. It is 0 when the
                // statistics are missing and left out entirely when the user is not cached. The
                // action string lets the receiving screen tell this entry apart.
                final User user = DatabaseHelper.getUserDao2().load(userId);
                if (user != null) {
                    intent.putExtra("followers", user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0);
                }
                intent.setAction("FOLLOW_REQUEST");
                break;
            }
            case FRIEND_JOINED: {
                intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("arg_user_id", userId);
                break;
            }
            case STREAM_ACTIVITY: {
                // The comment feed gets both the activity id and the user id; either may be 0 when
                // the source data lacked it.
                intent = new Intent(context, CommentFeedActivity.class);
                intent.putExtra("activity_id", activityId);
                intent.putExtra("arg_user_id", userId);
                break;
            }
        }
        // Null results from the early returns or the asynchronous MANUAL_MATCHING path skip this
        // step. showNotification reads this extra back to derive its request code.
        if (intent != null) {
            intent.putExtra("notification_id", (long)notificationId);
        }
        return intent;
    }

    /**
     * Channels exist only from API 26, so older versions skip this. Importance 2 is the platform's
     * IMPORTANCE_LOW. The call is repeated on every showNotification, and the platform ignores a
     * repeated creation of an existing channel id except for name and description updates.
     */
    public static void createNotificationChannel(final Context context, final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(context.getString(R.string.default_notification_channel_id), context.getString(R.string.app_name), 2));
        }
    }

    /**
     * Marks the first occurrence of up to three pieces with the tags the message renderer
     * understands: the team-name string for MANUAL_MATCHING, the cached user's alias and the
     * cached vintage's wine name. Users or vintages not in the local database are skipped
     * silently. For example, alias wineFan and message "wineFan liked your rating" become
     * "<xml><book-dark><medium-interactive-14>wineFan</medium-interactive-14> liked your
     * rating</book-dark></xml>".
     */
    public static String highlightMessage(final Resources resources, String message, final NotificationCategory category, final Long userId, final Long vintageId) {
        if (category != null) {
            switch (category) {
                case MANUAL_MATCHING: {
                    final String string = resources.getString(R.string.our_team_at_soltator);
                    // Pattern.quote makes the search text match literally, so regex characters in
                    // it do no harm; only the first match is wrapped.
                    message = message.replaceFirst(Pattern.quote(string), "<medium-interactive-14>" + string + "</medium-interactive-14>");
                    break;
                }
                default:
                    break;
            }
        }
        if (userId != null) {
            final User user = DatabaseHelper.getUserDao2().load(userId);
            if (user != null) {
                final String alias = user.getAlias();
                // The replacement is also quoted with Matcher.quoteReplacement, so "$" or "\" in
                // an alias are inserted literally instead of being read as group references.
                message = message.replaceFirst(Pattern.quote(alias), Matcher.quoteReplacement("<medium-interactive-14>" + alias + "</medium-interactive-14>"));
            }
        }
        if (vintageId != null) {
            final Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
            if (vintage != null) {
                final String name = vintage.getLocal_wine().getName();
                message = message.replaceFirst(Pattern.quote(name), "<medium-dark-text>" + name + "</medium-dark-text>");
            }
        }
        // The root wrapper is added even when nothing was highlighted, so stored messages always
        // share one outer form.
        return "<xml><book-dark>" + message + "</book-dark></xml>";
    }

    /**
     * Builds a flat key/value array for the analytics tracker. It starts with "category" and the
     * category name, or "None", followed by every extras entry with its value coerced to a string.
     * For example, category STREAM_ACTIVITY and extras {"id":"7"} give
     * ["category","STREAM_ACTIVITY","id","7"]. If the extras are not valid JSON, the JSONException
     * is swallowed and only the pairs gathered so far are returned.
     */
    public static Serializable[] toTrackingArray(final Notification notification) {
        final ArrayList<String> list = new ArrayList<>();
        list.add("category");
        String s;
        if (notification.getCategory() != null) {
            s = notification.getCategory().toString();
        }
        else {
            s = "None";
        }
        list.add(s);
        if (notification.getExtras() != null) {
            try {
                final JSONObject jsonObject = new JSONObject(notification.getExtras());
                final JSONArray names = jsonObject.names();
                for (int i = 0; i < names.length(); ++i) {
                    final String name = names.getString(i);
                    final String value = jsonObject.getString(name);
                    list.add(name);
                    list.add(value);
                }
            }
            catch (JSONException ex) {}
        }
        return list.toArray(new Serializable[0]);
    }

    /**
     * Adds two counts: the preference counter that buildFromPush raises for each push with a
     * server id, and the synced notifications created after the given date whose joined status row
     * has Read set to false. Notifications without a status row do not join and are not counted.
     */
    public static long countUnreadNotifications(final Date date) {
        final UserNotificationDao userNotificationDao = DatabaseHelper.getUserNotificationDao2();
        final QueryBuilder<UserNotification> queryBuilder = userNotificationDao.queryBuilder();
        queryBuilder.where(UserNotificationDao.Properties.Created_at.gt(date));
        queryBuilder.join(UserNotificationDao.Properties.Id, NotificationStatus.class, NotificationStatusDao.Properties.Id).where(NotificationStatusDao.Properties.Read.eq(Boolean.FALSE));
        return CoreApplication.instance.getWineListPreferences().getInt("unread_notifications", 0) + queryBuilder.count();
    }

    /**
     * Returns the image Uri of a user vintage, trying the local row first. Otherwise it makes a
     * blocking server fetch, saves the result and re-queries the database, so the Uri always comes
     * from the stored row. It returns null when the row stays missing, the response fails or has
     * no body, or an IOException occurs; other exceptions propagate.
     */
    public static Uri findUserVintageUri(final long userVintageId) {
        final UserVintageDao userVintageDao = DatabaseHelper.getUserVintageDao2();
        final QueryBuilder<UserVintage> queryBuilder = userVintageDao.queryBuilder();
        queryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageId));
        final UserVintage userVintage = queryBuilder.unique();
        if (userVintage != null) {
            return UserVintageHelper.getImageUri(userVintage);
        }
        try {
            UserSession.getServiceClient().getClass();
            final Response<UserVintageBackend> response = UserSession.getRestInterface().getUserVintage(userVintageId, true).execute();
            if (response.isSuccessful()) {
                final UserVintageBackend body = response.body();
                if (body != null) {
                    // Saving first and reading back keeps this path identical to the cached path
                    // above, and leaves the user vintage cached for later calls.
                    UserVintageHelper.saveBackend(body);
                    final UserVintageDao userVintageDao2 = DatabaseHelper.getUserVintageDao2();
                    final QueryBuilder<UserVintage> queryBuilder2 = userVintageDao2.queryBuilder();
                    queryBuilder2.where(UserVintageDao.Properties.Id.eq(userVintageId));
                    final UserVintage userVintage2 = queryBuilder2.unique();
                    if (userVintage2 != null) {
                        return UserVintageHelper.getImageUri(userVintage2);
                    }
                }
            }
        }
        catch (IOException ex) {
            Log.e("e2", "IOException: " + ex);
            Analytics.getInstance().recordException(ex);
        }
        return null;
    }

    /**
     * Stores a page of server notifications in one non-exclusive transaction. It normalises each
     * item, saves its parameters, related user and read status, picks a large icon and inserts it.
     * It returns only the notifications inserted in this call, re-read from the database with the
     * highest id first. Items whose id already exists are skipped.
     */
    public static List<UserNotification> saveNotifications(final Resources resources, final List<UserNotificationBackend> list) {
        // Notifications created before this stored epoch-millisecond cutoff are forced to read; 0
        // means no cutoff.
        final long cutoffDate = CoreApplication.instance.getWineListPreferences().getLong("notification_cutoff_date", 0L);
        final ArrayList<Long> list2 = new ArrayList<Long>();
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            for (final UserNotificationBackend userNotificationBackend : list) {
                if (userNotificationBackend.getCategory() == null) {
                    // A null category becomes NONE, so later code that switches on the category
                    // always has a value.
                    userNotificationBackend.setCategory(NotificationCategory.NONE);
                }
                final NotificationParameters parameters = userNotificationBackend.parameters;
                if (parameters != null) {
                    // Parameters share the notification's id as their key. insertOrReplace lets a
                    // re-sync overwrite them instead of failing.
                    parameters.setId(userNotificationBackend.getId());
                    if (parameters.getActivity() == null) {
                        parameters.setActivity(NotificationActivityType.NONE);
                    }
                    DatabaseHelper.getDaoSession().getNotificationParametersDao().insertOrReplace(parameters);
                    userNotificationBackend.setNotificationParametersId(parameters.getId());
                }
                final UserBackend related_user = userNotificationBackend.related_user;
                User saveUser;
                if (related_user != null) {
                    saveUser = UserUtils.saveUser(related_user);
                    // The related user id is taken from the saved User, so the notification points
                    // at the row that was just written.
                    userNotificationBackend.setRelatedUserId(saveUser.getId());
                }
                else {
                    saveUser = null;
                }
                // Highlighting uses the backend user id and the parameters' vintage id. A vintage
                // id of 0 is passed boxed rather than as null, and it simply finds no cached
                // vintage.
                userNotificationBackend.setFormattedMessage(highlightMessage(resources, userNotificationBackend.getMessage(), userNotificationBackend.getCategory(), (related_user != null) ? related_user.getId() : null, (parameters != null) ? Long.valueOf(parameters.getVintage_id()) : null));
                final NotificationStatus notificationStatus = new NotificationStatus();
                notificationStatus.setId(userNotificationBackend.getId());
                // For example, with a cutoff of 1000 ms, an item created at 900 is marked read.
                // One created at 1100 keeps the read flag of any existing status row, or the
                // default of a new NotificationStatus when there is none.
                if (cutoffDate > userNotificationBackend.getCreated_at().getTime()) {
                    notificationStatus.setRead(true);
                }
                else {
                    final NotificationStatus load = DatabaseHelper.getDaoSession().getNotificationStatusDao().load(userNotificationBackend.getId());
                    if (load != null) {
                        notificationStatus.setRead(load.getRead());
                    }
                }
                // The status row is written even if the notification insert below fails as a
                // duplicate, so a re-sync still applies the cutoff rule to known ids.
                DatabaseHelper.getDaoSession().getNotificationStatusDao().insertOrReplace(notificationStatus);
                if (parameters != null && parameters.getUser_vintage_id() != 0L) {
                    // May make a blocking network call inside the open transaction when the user
                    // vintage is not cached.
                    final Uri userVintageUri = findUserVintageUri(parameters.getUser_vintage_id());
                    if (userVintageUri != null) {
                        userNotificationBackend.setLargeIcon(userVintageUri);
                    }
                }
                // Icon priority: the user vintage image first, then the related user's
                // medium-square variation, then the user's image location rewritten through
                // UrlUtils.httpsUrl.
                if (userNotificationBackend.getLargeIcon() == null) {
                    Uri uri = null;
                    if (saveUser != null) {
                        final WineImage wineImage = saveUser.getWineImage();
                        if (wineImage != null) {
                            if (wineImage.getVariation_medium_square() != null) {
                                uri = wineImage.getVariation_medium_square();
                            }
                            else if (wineImage.getLocation() != null) {
                                uri = Uri.parse(UrlUtils.httpsUrl(wineImage.getLocation()));
                            }
                        }
                    }
                    if (uri != null) {
                        userNotificationBackend.setLargeIcon(uri);
                    }
                }
                try {
                    // Uses insert, not insertOrReplace, so an id already stored raises
                    // SQLiteConstraintException. The continue skips adding it to the returned ids,
                    // while the parameters and status rows written above for it still commit.
                    DatabaseHelper.getUserNotificationDao2().insert(userNotificationBackend);
                }
                catch (SQLiteConstraintException ex) {
                    continue;
                }
                list2.add(userNotificationBackend.getId());
            }
            // The transaction is marked successful only if the loop finishes. Any other exception
            // skips this line, and the finally block then rolls back every item of the page.
            DatabaseHelper.setTransactionSuccessful();
        }
        finally {
            DatabaseHelper.endTransaction();
        }
        final UserNotificationDao userNotificationDao = DatabaseHelper.getUserNotificationDao2();
        final QueryBuilder<UserNotification> queryBuilder = userNotificationDao.queryBuilder();
        // Re-reading by the collected ids returns the stored entities rather than the backend
        // objects that were passed in.
        queryBuilder.where(UserNotificationDao.Properties.Id.in(list2.toArray()));
        queryBuilder.orderDesc(UserNotificationDao.Properties.Id);
        return queryBuilder.list();
    }

    /**
     * Posts a system notification for a stored push record. It rebuilds the target Intent from the
     * record's JSON extras, wraps it so a tap goes through NotificationClickActivity with
     * MainActivity beneath it, adds an optional call-to-action button and loads the icon and
     * picture with blocking Picasso downloads. When no Intent can be built, it logs and returns
     * without posting.
     */
    public static void showNotification(final Context context, final Notification notification) throws JSONException {
        // The extras must be valid JSON. This parse sits outside the try below, so a JSONException
        // here reaches the caller.
        final JSONObject jsonObject = new JSONObject(notification.getExtras());
        Intent intent;
        try {
            long userId;
            // Ids arrive as strings. user_id wins, and owner_id is used only when user_id is
            // absent or 0 and owner_id is positive.
            if (jsonObject.has("user_id")) {
                userId = Long.parseLong(jsonObject.getString("user_id"));
            }
            else {
                userId = 0L;
            }
            long ownerId;
            if (jsonObject.has("owner_id")) {
                ownerId = Long.parseLong(jsonObject.getString("owner_id"));
            }
            else {
                ownerId = 0L;
            }
            long resolvedUserId = userId;
            if (userId == 0L && ownerId > 0L) {
                resolvedUserId = ownerId;
            }
            // Absent numeric keys default to "0". A non-numeric value throws
            // NumberFormatException, which the catch below records before it returns without a
            // notification.
            final long vintageId = Long.parseLong(jsonObject.optString("vintage_id", "0"));
            final long activityId = Long.parseLong(jsonObject.optString("activity_id", "0"));
            final long userVintageId = Long.parseLong(jsonObject.optString("user_vintage_id", "0"));
            final long labelId = Long.parseLong(jsonObject.optString("label_id", "0"));
            final long clubId = Long.parseLong(jsonObject.optString("club_id", "0"));
            final String purchaseId = jsonObject.optString("po_id", "0");
            final String articleId = jsonObject.optString("article_id");
            final String exploreQuery = jsonObject.optString("explore_query", "");
            final String premiumGuideUpgrade = jsonObject.optString("premium_guide_upgrade");
            final String listId = jsonObject.optString("list_id");
            final String locationId = jsonObject.optString("location_id");
            final String wineryId = jsonObject.optString("winery_id");
            final String styleId = jsonObject.optString("style_id");
            final String grapeId = jsonObject.optString("grape_id");
            final String regionId = jsonObject.optString("region_id");
            final String myWines = jsonObject.optString("my_wines");
            final String winelistShowcase = jsonObject.optString("winelist_showcase");
            final String profile = jsonObject.optString("profile");
            final String nearby = jsonObject.optString("nearby");
            final String topLists = jsonObject.optString("top_lists");
            final String register = jsonObject.optString("register");
            final String friends = jsonObject.optString("friends");
            final String addFriends = jsonObject.optString("add_friends");
            final String settings = jsonObject.optString("settings");
            final String lastScannedVintage = jsonObject.optString("last_scanned_vintage");
            final String lastRatedWine = jsonObject.optString("last_rated_wine");
            final String offerSubscription = jsonObject.optString("offer_subscription");
            final String browse = jsonObject.optString("browse");
            // A missing url yields an empty but non-null Uri. Only the RICH_PUSH_CRM branch of
            // createIntent checks for that empty form; the other redirect branches set it as data.
            final Uri parse = Uri.parse(jsonObject.optString("url"));
            final String market = jsonObject.optString("market");
            final String language = jsonObject.optString("language");
            final NotificationCategory category = notification.getCategory();
            notification.getActivityType();
            // Passing null for the FragmentActivity, image view and listener makes MANUAL_MATCHING
            // use its local-row path. The server id becomes the notification id, and a null server
            // id is replaced by a random one inside createIntent.
            intent = createIntent(context, null, null, null, resolvedUserId, vintageId, activityId, userVintageId, labelId, purchaseId, articleId, clubId, exploreQuery, premiumGuideUpgrade, listId, locationId, wineryId, styleId, grapeId, regionId, myWines, winelistShowcase, profile, nearby, topLists, register, friends, addFriends, settings, lastScannedVintage, lastRatedWine, offerSubscription, browse, parse, market, language, category, notification.getServerId());
        }
        catch (Exception ex) {
            Analytics.getInstance().recordException(ex);
            intent = null;
        }
        if (intent == null) {
            Log.w("e2", "Intent was null - unable to continue");
            return;
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen instead of
        // stacking a new one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final Intent intent2 = new Intent(context, NotificationClickActivity.class);
        // The click activity gets the local row id plus the real target Intent as an extra, which
        // lets it act on the tap before the target opens.
        intent2.putExtra("notification_id", notification.getId());
        intent2.putExtra("target_intent", intent);
        // The request code is the notification_id extra truncated to int. For example, 4294967297
        // becomes 1. The same value is the id passed to notify, so a later push with the same id
        // replaces the earlier system notification.
        final int requestCode = (int)intent.getExtras().getLong("notification_id");
        // getActivities places MainActivity underneath the click activity, so Back from the target
        // lands in the main screen. FLAG_ONE_SHOT lets this PendingIntent fire only once.
        final PendingIntent activities = PendingIntent.getActivities(context, requestCode, new Intent[] { new Intent(context, MainActivity.class), intent2 }, PendingIntent.FLAG_ONE_SHOT);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notification.getOriginalMessage());
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        createNotificationChannel(context, notificationManager);
        // The channel id must match the one createNotificationChannel registers just above, or API
        // 26+ devices will not show the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        builder.setTicker(notification.getTitle());
        builder.setContentIntent(activities);
        builder.setAutoCancel(true);
        builder.setStyle(bigTextStyle);
        builder.setColor(ResourcesCompat.getColor(context.getResources(), R.color.ruby_bold, context.getTheme()));
        // Title and message are rendered as HTML, while the expanded big-text style shows the
        // original message unformatted.
        builder.setContentText(Html.fromHtml(notification.getOriginalMessage(), 0));
        builder.setContentTitle(Html.fromHtml(notification.getTitle(), 0));
        builder.setSmallIcon(R.drawable.ic_notification);
        // The button and the show-tracking event happen only when both CTA text and URL are
        // present. The action opens the URL with ACTION_VIEW, with the click activity on top
        // recording the button event. Request code +1000 keeps this PendingIntent apart from the
        // content one; for example, code 5 gives 5 and 1005.
        if (!TextUtils.isEmpty(notification.getCtaText()) && notification.getCtaUrl() != null) {
            final Serializable[] trackingArray = toTrackingArray(notification);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PUSH_NOTIFICATION_SHOW, trackingArray);
            final Intent intent3 = new Intent(context, NotificationClickActivity.class);
            intent3.putExtra("notification_id", notification.getId());
            intent3.putExtra("TRACKING_EVENT", AnalyticsTracker.AnalyticsEvent.PUSH_NOTIFICATION_BUTTON);
            builder.addAction(0, notification.getCtaText(), PendingIntent.getActivities(context, requestCode + 1000, new Intent[] { new Intent("android.intent.action.VIEW", notification.getCtaUrl()), intent3 }, PendingIntent.FLAG_ONE_SHOT));
        }
        Bitmap largeIcon;
        // The same image is downloaded twice: once at the platform large-icon size for the
        // collapsed view and once at the big-picture size. bigLargeIcon(null) hides the icon when
        // the notification is expanded. Only this path also catches Error, such as running out of
        // memory while decoding.
        if (notification.getBigPicture() != null) {
            largeIcon = null;
            try {
                final RequestCreator iconRequest = Picasso.get().load(notification.getBigPicture());
                iconRequest.resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height);
                iconRequest.centerCrop();
                largeIcon = iconRequest.get();
                final RequestCreator pictureRequest = Picasso.get().load(notification.getBigPicture());
                pictureRequest.resizeDimen(R.dimen.big_picture_width, R.dimen.big_picture_height);
                pictureRequest.centerCrop();
                final Bitmap bigPicture = pictureRequest.get();
                final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.bigLargeIcon((Bitmap)null);
                // The big-picture style replaces the big-text style only when both downloads
                // succeed. If the picture download fails after the icon, the icon is kept and the
                // big-text style stays.
                builder.setStyle(bigPictureStyle);
            }
            catch (IOException ex) {
                Log.e("e2", "IOException: " + ex);
            }
            catch (Error error) {
                Log.e("e2", "Error: " + error);
            }
        }
        else {
            largeIcon = null;
            try {
                // Without a big picture, only the stored large icon is loaded. A failure is logged
                // and falls back to the launcher icon below.
                final RequestCreator iconRequest = Picasso.get().load(notification.getLargeIcon());
                iconRequest.resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height);
                iconRequest.centerCrop();
                largeIcon = iconRequest.get();
            }
            catch (IOException ex) {
                Log.e("e2", "IOException: " + ex);
            }
        }
        // The launcher icon is used whenever no downloaded bitmap is available.
        builder.setLargeIcon(largeIcon == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher) : largeIcon);
        final android.app.Notification built = builder.build();
        // 0x10 is the platform's FLAG_AUTO_CANCEL bit, so tapping dismisses the notification,
        // matching setAutoCancel above.
        built.flags |= 0x10;
        notificationManager.notify(requestCode, built);
    }

    /**
     * Turns a push payload map into a stored Notification. It parses ids, category and title,
     * copies the map into JSON extras, picks a large icon (fetching missing data over blocking
     * network calls), highlights the message, inserts the row, raises the unread counter and badge
     * and posts a MutableIdHolder event. For STREAM_ACTIVITY it may write "vintage_id" into the
     * map, so the caller's map must be mutable.
     */
    public static Notification buildFromPush(final Resources resources, final String formattedMessage, final Map<String, String> map) {
        String message = formattedMessage;
        final Notification notification = new Notification();
        // The raw text is kept as the original message for the system notification. The
        // highlighted form goes into message further down.
        notification.setOriginalMessage(formattedMessage);
        if (map.containsKey("id")) {
            // The numeric keys are parsed with Long.parseLong outside any try, so a non-numeric
            // id, club or user value stops the whole call with NumberFormatException.
            notification.setServerId(Long.parseLong(map.get("id")));
        }
        if (map.containsKey("club_id")) {
            notification.setClubId(Long.parseLong(map.get("club_id")));
        }
        if (map.containsKey("activity_id")) {
            notification.setActivityId(Long.parseLong(map.get("activity_id")));
        }
        if (map.containsKey("activity")) {
            try {
                // The value is upper-cased with Locale.US to match the enum constant names. An
                // unknown value is recorded and leaves the activity type unset, whereas a missing
                // key sets NONE.
                notification.setActivityType(NotificationActivityType.valueOf(map.get("activity").toUpperCase(Locale.US)));
            }
            catch (Exception ex) {
                Log.e("e2", "Unable to parse activity");
                Analytics.getInstance().recordException(ex);
            }
        }
        else {
            notification.setActivityType(NotificationActivityType.NONE);
        }
        // As in showNotification, user_id takes precedence over owner_id.
        if (map.containsKey("user_id")) {
            notification.setUserId(Long.parseLong(map.get("user_id")));
        }
        else if (map.containsKey("owner_id")) {
            notification.setUserId(Long.parseLong(map.get("owner_id")));
        }
        String title;
        if (map.containsKey("title")) {
            title = map.get("title");
        }
        else {
            title = resources.getString(R.string.app_name);
        }
        notification.setTitle(title);
        // Every map entry is copied into the extras as a string; showNotification and
        // toTrackingArray later read these back. The copy is made before the STREAM_ACTIVITY
        // branch adds vintage_id, so that added key reaches only the highlighting below, not the
        // extras.
        final JSONObject jsonObject = new JSONObject();
        for (final String key : map.keySet()) {
            try {
                if (map.containsKey(key)) {
                    jsonObject.put(key, map.get(key));
                }
            }
            catch (Exception ex) {
                Analytics.getInstance().log("key: " + key);
                Analytics.getInstance().recordException(ex);
                Log.e("e2", "Exception", ex);
            }
        }
        jsonObject.toString();
        notification.setExtras(jsonObject.toString());
        NotificationCategory notificationCategory;
        try {
            // A missing or unrecognised category becomes NONE, so the switch below and
            // createIntent always get a non-null value.
            if (map.containsKey("category")) {
                notificationCategory = NotificationCategory.valueOf(map.get("category").toUpperCase(Locale.US));
            }
            else {
                notificationCategory = NotificationCategory.NONE;
            }
        }
        catch (IllegalArgumentException ex) {
            notificationCategory = NotificationCategory.NONE;
        }
        notification.setCategory(notificationCategory);
        switch (notificationCategory) {
            case STREAM_ACTIVITY:
                // A cached activity ends the case through break. Otherwise the activity is
                // fetched, saved into the feed store and, when it concerns a user vintage, its
                // vintage id is added to the map so the wine name can be highlighted. Any failure
                // is logged and recorded, and the push still proceeds.
                if (map.containsKey("activity_id")) {
                    try {
                        final long activityId = Long.parseLong(map.get("activity_id"));
                        if (DatabaseHelper.getActivityDao2().load(activityId) != null) {
                            break;
                        }
                        UserSession.getServiceClient().getClass();
                        final Response<ActivityItem> response = UserSession.getRestInterface().getActivityDetail(activityId).execute();
                        Analytics.getInstance().putLong(Long.parseLong(map.get("activity_id")), "ACTIVITY_ID");
                        if (response.isSuccessful()) {
                            final ActivityItem item = response.body();
                            if (item != null) {
                                ActivityFeedStore.saveActivityItem(item, null);
                                if (ActivityObjectType.user_vintage == item.object_type) {
                                    map.put("vintage_id", String.valueOf(((UserVintageBackend) item.getObject()).vintage.getId()));
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        Log.e("e2", "Exception: " + ex);
                        Analytics.getInstance().recordException(ex);
                    }
                }
                break;
            case MANUAL_MATCHING:
                // Manual-matching pushes use the user vintage's own image as the icon when one can
                // be found locally or on the server.
                if (map.containsKey("user_vintage_id")) {
                    final Uri userVintageUri = findUserVintageUri(Long.parseLong(map.get("user_vintage_id")));
                    if (userVintageUri != null) {
                        notification.setLargeIcon(userVintageUri);
                    }
                }
                break;
            default:
                break;
        }
        // An explicit icon key overrides whatever icon the category branches derived.
        if (map.containsKey("icon")) {
            notification.setLargeIcon(Uri.parse(map.get("icon")));
        }
        if (map.containsKey("image_url")) {
            notification.setBigPicture(Uri.parse(map.get("image_url")));
        }
        if (map.containsKey("cta_text")) {
            notification.setCtaText(map.get("cta_text"));
        }
        if (map.containsKey("cta_url")) {
            notification.setCtaUrl(Uri.parse(map.get("cta_url")));
        }
        // Only categories other than NONE, ORDER_UPDATE and RICH_PUSH_CRM get a user avatar as the
        // fallback icon.
        if (notification.getLargeIcon() == null && !NotificationCategory.NONE.equals(notification.getCategory()) && !NotificationCategory.ORDER_UPDATE.equals(notification.getCategory()) && !NotificationCategory.RICH_PUSH_CRM.equals(notification.getCategory())) {
            long userId;
            if (map.containsKey("user_id")) {
                userId = Long.parseLong(map.get("user_id"));
            }
            else {
                userId = 0L;
            }
            long ownerId;
            if (map.containsKey("owner_id")) {
                ownerId = Long.parseLong(map.get("owner_id"));
            }
            else {
                ownerId = 0L;
            }
            // The owner id is only used when no user id was sent
            if (userId != 0L || ownerId <= 0L) {
                ownerId = userId;
            }
            // With no usable id this loads id 0, which finds no user and leaves uri null. The
            // large variation of a cached image is preferred; failing that, the same user is
            // loaded again for its medium-square variation.
            final User user = DatabaseHelper.getUserDao2().load(ownerId);
            Uri uri = null;
            if (user != null && user.getWineImage() != null && user.getWineImage().getVariation_large() != null) {
                uri = user.getWineImage().getVariation_large();
            }
            else if (ownerId > 0L) {
                final User user1 = DatabaseHelper.getUserDao2().load(ownerId);
                if (user1 != null && user1.getWineImage() != null && user1.getWineImage().getVariation_medium_square() != null) {
                    uri = user1.getWineImage().getVariation_medium_square();
                }
                else {
                    try {
                        UserSession.getServiceClient().getClass();
                        // When the user is not cached, a blocking request fetches them.
                        final Response<UserBackend> response = UserSession.getRestInterface().getUserInfo(ownerId, false, false).execute();
                        if (response.isSuccessful() && response.body() != null) {
                            final UserBackend userBackend = response.body();
                            try {
                                // The user is saved for later pushes. A save failure is recorded,
                                // but the image from the response is still used.
                                UserUtils.saveUser(userBackend);
                            }
                            catch (Exception ex) {
                                Analytics.getInstance().putLong(userBackend.getId(), "UserBackend id");
                                Analytics.getInstance().recordException(ex);
                            }
                            final WineImageBackend image = userBackend.image;
                            if (image != null) {
                                final ImageVariations variations = image.variations;
                                // The medium-square variation is preferred; otherwise the raw
                                // image location is rewritten through UrlUtils.httpsUrl.
                                if (variations != null && variations.medium_square != null) {
                                    uri = variations.medium_square;
                                }
                                else if (image.getLocation() != null) {
                                    uri = Uri.parse(UrlUtils.httpsUrl(image.getLocation()));
                                }
                            }
                        }
                    }
                    catch (IOException ex) {
                        Log.e("e2", "IOException: " + ex);
                        Analytics.getInstance().recordException(ex);
                    }
                }
            }
            if (uri != null) {
                notification.setLargeIcon(uri);
            }
        }
        try {
            // Applies the same highlighting as highlightMessage, but takes the ids from the map:
            // the alias only from user_id, never from owner_id, and the vintage possibly from the
            // vintage_id added above. If anything throws, the exception is recorded and the raw
            // text stays as the message.
            NotificationCategory messageCategory;
            try {
                if (map.containsKey("category")) {
                    messageCategory = NotificationCategory.valueOf(map.get("category").toUpperCase(Locale.US));
                }
                else {
                    messageCategory = NotificationCategory.NONE;
                }
            }
            catch (IllegalArgumentException ex) {
                messageCategory = NotificationCategory.NONE;
            }
            String replaceFirst;
            switch (messageCategory) {
                case MANUAL_MATCHING: {
                    final String string = resources.getString(R.string.our_team_at_soltator);
                    replaceFirst = formattedMessage.replaceFirst(Pattern.quote(string), "<medium-interactive-14>" + string + "</medium-interactive-14>");
                    break;
                }
                default:
                    // At this point message still equals formattedMessage, so non-matching
                    // categories start from the raw text.
                    replaceFirst = message;
                    break;
            }
            if (map.containsKey("user_id")) {
                final User user = DatabaseHelper.getUserDao2().load(Long.parseLong(map.get("user_id")));
                if (user != null) {
                    final String alias = user.getAlias();
                    replaceFirst = replaceFirst.replaceFirst(Pattern.quote(alias), Matcher.quoteReplacement("<medium-interactive-14>" + alias + "</medium-interactive-14>"));
                }
            }
            if (map.containsKey("vintage_id")) {
                final Vintage vintage = DatabaseHelper.getVintageDao2().load(Long.parseLong(map.get("vintage_id")));
                if (vintage != null) {
                    final String name = vintage.getLocal_wine().getName();
                    replaceFirst = replaceFirst.replaceFirst(Pattern.quote(name), "<medium-dark-text>" + name + "</medium-dark-text>");
                }
            }
            message = "<xml><book-dark>" + replaceFirst + "</book-dark></xml>";
        }
        catch (Exception ex) {
            Analytics.getInstance().recordException(ex);
        }
        notification.setMessage(message);
        // The creation time is the arrival time on the device, and every new record starts unread.
        notification.setCreated(new Date());
        notification.setUnread(true);
        // greenDAO assigns the local row id during insert; the event posted below relies on that
        // id.
        DatabaseHelper.getDaoSession().getNotificationDao().insert(notification);
        // Only pushes with a server id raise the stored counter that countUnreadNotifications adds
        // to the synced unread count.
        if (notification.getServerId() != null) {
            final int unreadCount = CoreApplication.instance.getWineListPreferences().getInt("unread_notifications", 0);
            CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", unreadCount + 1).apply();
        }
        countUnreadNotifications(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0L)));
        // The badge shows the stored counter plus the unread synced notifications newer than the
        // last visit to the notifications screen, narrowed to int for the launcher badge.
        final int badgeCount = (int) countUnreadNotifications(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0L)));
        final CoreApplication application = CoreApplication.instance;
        ShortcutBadger.applyCount(application, badgeCount);
        // Subscribers receive the new local id, for example to refresh a visible notification
        // list.
        EventBus.getDefault().post(new MutableIdHolder(notification.getId()));
        return notification;
    }

}
