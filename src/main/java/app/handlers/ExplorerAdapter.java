/*
 * Routes five kinds of callback (notification loading, a presenter result, a Graph API user
 * request, a popup menu click and a login success) to code that works on two captured objects.
 * Each callback casts primary and secondary to the types it needs, so an instance only works for
 * the callback whose pair it was built with, and any other call fails with a ClassCastException.
 * The menu and like paths change local state first, through the local database or in-memory
 * objects, then enqueue a worker to sync the change, and then refresh the list.
 */
package app.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.dispatch.DispatchListener;
import app.model.WineInfo;
import app.profile.FindFriendsFragment2;
import app.ui.UserVintageListAdapter;
import app.ui.FeedItemViewHolder;
import app.ui.MyWinesAdapter;
import app.ui.RemoveVintageAction;
import app.util2.FacebookLinker;
import app.util2.LoginGate;
import app.util2.UserVintageHelper;


import callbacks.ActionCallback;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;
import com.soltator.workers.AddCellarRecordWorker;
import com.soltator.workers.DeleteReviewWorker;
import com.soltator.workers.DeleteWineWorker;
import com.soltator.workers.RemoveFromWishlistWorker;


import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import knowledge.ui.Presenter;

import listeners.SalesforceHelper;

import org.json.JSONObject;


import soltator.web.app.R;

public final class ExplorerAdapter
        implements LoginGate.LoginSuccessCallback, PopupMenu.OnMenuItemClickListener, GraphRequest.GraphJSONObjectCallback, SalesforceHelper.ResultCallback, ActionCallback {

    /**
     * First captured object: a Function1, Activity, FindFriendsFragment2, MyWinesAdapter or
     * UserVintageListAdapter, depending on which callback the instance serves.
     */
    public final Object primary;
    /**
     * Second captured object, paired with primary: a Handler.Callback, WineInfo, AccessToken,
     * FeedItemViewHolder or UserVintageUnifiedBackend.
     */
    public final Object secondary;

    /**
     * Nothing is checked here, so a null or mismatched pair only shows up when the callback runs.
     */
    public ExplorerAdapter(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onNotificationsLoaded(Object notifications) {
        final kotlin.jvm.functions.Function1 populateNotifications = (kotlin.jvm.functions.Function1) this.primary;
        final Handler.Callback callback = (Handler.Callback) this.secondary;
        final List list = (List) notifications;

        // Each check throws, naming the given parameter, if that value is null, so nothing runs
        // with a missing callback or list.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(populateNotifications, "$populateNotifications");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "myNotifications");

        // The list is handed over before the handler is signalled, so whatever handleMessage
        // triggers already sees the new notifications. The Message is empty and carries no data.
        populateNotifications.invoke(list);
        callback.handleMessage(new Message());
    }

    @Override
    public final void onResult(Presenter presenter) {
        final Activity activity = (Activity) this.primary;
        final WineInfo wine = (WineInfo) this.secondary;
        List<String> supportedLanguages = SalesforceHelper.supportedLanguages;

        presenter.show(activity, wine);
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        final FindFriendsFragment2 fragment = (FindFriendsFragment2) this.primary;
        final AccessToken token = (AccessToken) this.secondary;
        int defaultValue = FindFriendsFragment2.DEFAULT_ITEMS;

        fragment.getClass();

        // A null object means the request returned no user, so nothing is stored and no friends
        // are loaded.
        if (object != null) {
            // optString returns an empty string for a missing key, so absent profile fields are
            // stored as empty strings rather than removed. apply() writes the preferences
            // asynchronously.
            SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();

            String userId = object.optString("id");
            editor.putString("facebook_user_name", object.optString("first_name"));
            editor.putString("facebook_user_lastname", object.optString("last_name"));
            editor.putString("facebook_user_id", userId);
            editor.putString("facebook_email", object.optString("email"));
            editor.putString("facebook_user_locale", object.optString("locale"));
            editor.putString("facebook_user_picture", object.optString("link"));
            // The publish_stream flag is reset to false every time profile data arrives.
            editor.putBoolean("publish_stream", false);
            editor.apply();

            token.getToken();
            object.optString("first_name");
            object.optString("last_name");

            // The account is linked only when all four hold: the fragment is waiting on a login,
            // the Graph id is non-empty, the app user id is positive and the token is non-empty.
            if (fragment.awaitingFacebookLogin && !TextUtils.isEmpty(userId) &&
                    CoreApplication.getUserId() > 0L && !TextUtils.isEmpty(token.getToken())) {
                new FacebookLinker();
                FacebookLinker.linkAccount(fragment.getResources(), fragment.restApi, userId, token.getToken());
            }

            fragment.loadFacebookFriends(object, true);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final MyWinesAdapter adapter = (MyWinesAdapter) this.primary;
        final FeedItemViewHolder holder = (FeedItemViewHolder) this.secondary;
        int noPosition = MyWinesAdapter.noPosition;

        adapter.getClass();

        // The vintage may be null, and each case below checks for that itself.
        final UserVintage vintage = MyWinesAdapter.loadVintage(holder);

        switch (item.getItemId()) {
            // Records a consume entry whose count equals the whole cellar count, so every bottle
            // is removed. The row is inserted locally before the worker is enqueued, so the
            // refresh already shows the change.
            case R.id.action_remove_all_bottles_from_cellar:
                if (vintage != null && vintage.getVintage_id() != null) {
                    UserCellar cellar = new UserCellar();
                    cellar.setLocal_cellar_id(vintage.getVintage_id());
                    cellar.setType(CellarHistoryType.consume);
                    cellar.setCreated_at(new Date());
                    cellar.setCount(vintage.getCellar_count());

                    DatabaseHelper.getUserCellarDao2().insert(cellar);

                    AddCellarRecordWorker.enqueueCellarRecord(cellar, vintage, false);
                    adapter.scheduleRefresh();
                }
                return true;

            case R.id.action_remove_from_my_wines:
                long itemId = holder.getItemId();

                QueryBuilder<UserVintage> vintageQuery = UserVintageHelper.buildVintageQuery(itemId);
                // A null query counts as zero vintages, which leads to direct removal below.
                long vintageCount = vintageQuery != null ? vintageQuery.count() : 0L;

                // Several vintages of the same wine: ask before removing them all.
                if (adapter.activity instanceof BaseWineListActivity &&
                        ((BaseWineListActivity) adapter.activity).hasSearchBar() && vintageCount > 1L) {
                    // Example: with 3 vintages, the message is built from 3 and the vintage name.
                    // Removal is left to RemoveVintageAction on the positive button, so this
                    // branch does not refresh.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity);

                    String vintageName;
                    // Falls back to the generic vintage label when there is no local vintage or
                    // its name is empty.
                    if (vintage != null && vintage.getLocal_vintage() != null &&
                            !TextUtils.isEmpty(vintage.getLocal_vintage().getName())) {
                        vintageName = MyWinesAdapter.loadVintage(holder).getLocal_vintage().getName();
                    } else {
                        vintageName = adapter.activity.getString(R.string.filter_vintage);
                    }

                    builder.setTitle(R.string.warning);
                    String message = adapter.activity.getString(R.string.remove_multiple_vintages, Long.valueOf(vintageCount), vintageName);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.remove, new RemoveVintageAction(adapter, itemId));
                    builder.show();
                } else {
                    // The tap is tracked, the vintage is deleted only if it loaded, and the list
                    // is refreshed in either case.
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.title, "Button", "Remove");

                    if (vintage != null) {
                        DeleteWineWorker.deleteUserVintage(vintage);
                    }

                    adapter.scheduleRefresh();
                }
                return true;

            case R.id.action_remove_from_wishlist:
                if (vintage != null && vintage.getVintage_id() != null) {
                    // Matches rows of the current user that have this vintage id and a non-null
                    // wishlisted_at. Removal happens only if at least one such row exists.
                    QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                    WhereCondition vintageCondition = UserVintageDao.Properties.Vintage_id.eq(vintage.getVintage_id());
                    WhereCondition wishlistedCondition = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                    WhereCondition[] whereConditions = new WhereCondition[]{vintageCondition, wishlistedCondition};
                    query.where(userCondition, whereConditions);

                    List<UserVintage> wishlisted = query.list();
                    if (wishlisted != null && !wishlisted.isEmpty()) {
                        RemoveFromWishlistWorker.removeFromWishlist(vintage.getLocal_id());
                    }
                }

                // The refresh runs even when the vintage was missing or not wishlisted.
                adapter.scheduleRefresh();
                return true;

            case R.id.action_remove_my_rating:
                if (vintage != null) {
                    Review review = vintage.getLocal_review();
                    // Without a local review there is nothing to delete, and no refresh is
                    // scheduled.
                    if (review != null) {
                        DeleteReviewWorker.deleteLocalReview(review);
                        adapter.scheduleRefresh();
                    }
                }
                return true;

            default:
                // Every click, including unknown ids, is reported as handled.
                return true;
        }
    }

    @Override
    public final void onSuccess() {
        final UserVintageListAdapter adapter = (UserVintageListAdapter) this.primary;
        final UserVintageUnifiedBackend uvu = (UserVintageUnifiedBackend) this.secondary;

        adapter.getClass();

        UserContext context = uvu.userContext;
        // A missing user context counts as "not liked".
        Long likeId = (context != null) ? context.getLike_id() : null;

        // An existing or pending like (-1) is removed, otherwise a like is added.
        if (likeId != null && (likeId > 0L || likeId == -1L)) {
            // The like count is changed only when statistics exist and the list is not read-only.
            // Example: count 5 and like id 42 give a count of 4, then an unlike for 42 is
            // enqueued.
            if (uvu.statistics != null && !UserVintageListAdapter.isReadOnly()) {
                ActivityStatistics statistics = uvu.statistics;
                statistics.setLikes_count(statistics.getLikes_count() - 1);
            }

            // Clearing the context before enqueueing means the next tap takes the like branch.
            uvu.userContext = null;
            ActivityUnlikeWorker.enqueueUnlikeById(uvu.activityId, likeId);
        } else {
            if (uvu.statistics != null && !UserVintageListAdapter.isReadOnly()) {
                ActivityStatistics statistics = uvu.statistics;
                statistics.setLikes_count(statistics.getLikes_count() + 1);
            }

            if (uvu.userContext == null) {
                uvu.userContext = new UserContext();
            }

            // -1 marks a like the server has not yet confirmed. A second tap sees -1 and enqueues
            // an unlike with that id.
            uvu.userContext.setLike_id(-1L);

            // In read-only mode the context is dropped again and the count is left alone, but the
            // like worker is still enqueued.
            if (UserVintageListAdapter.isReadOnly()) {
                uvu.userContext = null;
            }

            ActivityLikeWorker.enqueueLike(uvu.activityId);
        }

        // Redraws every row, because only in-memory objects were changed.
        adapter.notifyDataSetChanged();
    }
}
