/*
 * Serves as one callback object for several unrelated listener interfaces, holding two captured
 * values that each callback method casts to the types it needs. An instance only works for the
 * callback whose expected target and payload types it was built with; any other pairing fails with
 * a ClassCastException when that method runs. Most methods do one job: turn slider positions into
 * prices, start the scan screen, cache shipments and post a navigation target, or store Facebook
 * profile fields. onSuccess instead branches on kind to change follow state. Its branches update
 * the row UI, queue a friend-action worker, write the local database and tell a host or listener.
 */
package app.callbacks;

import adventure.ChapterAdapter;
import app.analytics.AnalyticsTracker;
import callbacks.FriendListActions;
import contracts.ScanAction;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import garvodex.discover.WineTypeFilterView;
import net.ellazo.RestEntryPoint;
import app.feedback.OnboardingCampaign;
import app.feedback.OrderHistoryHelper;
import app.social.friends.FollowerRowBinder;
import app.orderhistory.OrderHistoryViewModel;
import app.social2.UserSearchBinder;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.ui.UserFollowAdapter;
import app.util2.FacebookLinker;
import app.util2.FacebookLoginHelper;
import util.RangePicker;
import app.util2.UserUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.workers.SendFriendActionWorker;

import io.apptik.widget.MultiSlider;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import soltator.web.app.R;


/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} and
 * {@code payload} are the captured values of the chosen callback.
 */
public final class ActionHandler implements
        ScanAction,
        RangePicker.SelectionListener,
        GraphRequest.GraphJSONObjectCallback,
        OnboardingCampaign.AnimationEndCallback,
        OrderHistoryHelper.Listener,
        ChapterAdapter.ItemListener, app.util2.LoginGate.LoginSuccessCallback {

    /**
     * Selects the branch; onSuccess() uses 4 for the follow row, 5 for user search and any other
     * value for the ignore row.
     */
    public final int kind;
    /**
     * Object the callback acts on: a fragment, activity, view model, adapter, relationship, row
     * binder or login helper, depending on which method is invoked.
     */
    public final Object target;
    /**
     * Second captured value, cast per method to a filter view, image file, shipment list, row
     * view, search item or activity.
     */
    public final Object payload;

    /**
     * Values are stored unchecked; kind is read only by onSuccess.
     */
    public ActionHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onFinished() {
        TasteProfileQuestionnairePriceRangeFragment host = (TasteProfileQuestionnairePriceRangeFragment) target;
        WineTypeFilterView view = (WineTypeFilterView) payload;
        TasteProfileQuestionnairePriceRangeFragment.PriceRangeListener listener = host.listener;
        MultiSlider minSlider = view.slider;
        // With a slider present, thumb 0's position is mapped through the view's price range to a
        // price; without one the stored minPrice is used. The cast to int drops any fraction, so
        // 24.9 becomes 24.
        int minPriceValue = (int) (minSlider != null
                ? app.pricing.SessionManager2.priceAt(view.priceRange, minSlider.getThumb(0).getValue())
                : view.minPrice);
        MultiSlider maxSlider = view.slider;
        // Same mapping as the minimum but from thumb 1, falling back to maxPrice.
        int maxPriceValue = (int) (maxSlider != null
                ? app.pricing.SessionManager2.priceAt(view.priceRange, maxSlider.getThumb(1).getValue())
                : view.maxPrice);
        PriceRange priceRange = view.priceRange;
        // Currency is null when the view has no price range, so the listener must accept a null
        // currency.
        listener.onPriceRangeChanged(minPriceValue, maxPriceValue, priceRange != null ? priceRange.currency : null);
    }

    @Override
    public void startScanActivity() {
        MainTabActivity host = (MainTabActivity) target;
        File imagePath = (File) payload;
        boolean announcementsObserved = MainTabActivity.announcementsObserved;
        // The host activity is both the Context for the Intent and the activity that starts it.
        Intent intent = new Intent(host, ScanningWineListImageActivity.class);
        intent.putExtra("from", "AboutWineListScannerActivity");
        // The File goes in as a Serializable extra under "high_res_image", so the receiving screen
        // must read it with that key.
        intent.putExtra("high_res_image", imagePath);
        host.startActivity(intent);
    }

    public void publishSelection() {
        OrderHistoryViewModel bridge = (OrderHistoryViewModel) target;
        ArrayList result = (ArrayList) payload;
        // The cache is set before the post, and postValue delivers to observers later on the main
        // thread, so an observer reacting to the navigation value already sees the stripped
        // shipments.
        bridge.setShipmentsCache(OrderHistoryHelper.stripVintages(result));
        MutableLiveData<String> valueLiveData = bridge.getNavigationTarget();
        valueLiveData.postValue("OrderHistoryOverviewFragment");
    }

    @Override
    public void onSuccess() {

        final SendFriendActionWorker.FriendAction requested = SendFriendActionWorker.FriendAction.REQUESTED;
        Integer integer = 1;
        switch (kind) {
            // Follow button on an adapter row: an already-followed user is unfollowed, a user with
            // visibility all is followed at once, and a user with visibility authorized gets a
            // pending request. Any other visibility changes nothing but the padding.
            case 4: {
                final UserFollowAdapter viewAdapter = (UserFollowAdapter) target;
                View rowView = (View) payload;
                int clicks = UserFollowAdapter.instanceCount;
                // The row must carry an Integer tag under R.id.position; a missing tag fails on
                // unboxing.
                int position = (Integer) rowView.getTag(R.id.position);
                User user = (UserBackend) viewAdapter.users.get(position);
                long userId = CoreApplication.getUserId();
                Button button = (Button) rowView.findViewById(R.id.btnFollow);
                // Built from the user at this position and the signed-in id; its is_following flag
                // and visibility choose the branch below.
                UsersFbFriends friends = UserUtils.createFbFriend(viewAdapter.users.get(position),
                        CoreApplication.getUserId(), null);
                UserBackend backend = viewAdapter.users.get(position);
                UserVisibility visibility = friends.getVisibility();
                if (friends.getIs_following()) {
                    friends.setIs_following(Boolean.FALSE);
                    button.setText(viewAdapter.context.getString(R.string.follow));
                    button.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                    button.setTextColor(viewAdapter.context.getResources().getColor(R.color.cash));
                    // The unfollow branch has no session check, unlike the two follow branches.
                    SendFriendActionWorker.sendFriendAction(friends.getFriend_soltatorId(),
                            SendFriendActionWorker.FriendAction.UNFOLLOW);
                    ((FriendListActions) viewAdapter.host).onUnfollowed(friends.getFriend_soltatorId());
                    // selectedPositions is keyed by friend id, so removing it here lowers the
                    // count the follow-all dialog checks.
                    viewAdapter.selectedPositions.remove(friends.getFriend_soltatorId());
                    OtherFollowers followers = UserUtils.createFollower(backend, userId, FollowersType.followings);
                    followers.setIs_follow(friends.getIs_following());
                    followers.setRequest_status(friends.getRequest_status());
                    // insertOrReplace overwrites a conflicting row, so the stored followers record
                    // tracks the latest tap.
                    DatabaseHelper.getOtherFollowersDao().insertOrReplace(followers);
                    // The in-memory relationship is updated too, so a rebind of this row shows the
                    // new state.
                    viewAdapter.users.get(position).relationship.setIs_followed_by_me(false);
                    viewAdapter.users.get(position).relationship.setFollow_requested(false);
                } else if (UserVisibility.all.equals(visibility)) {
                    if (!app.session.SessionManager.isSessionValid()) {
                        app.session.SessionManager.handleInvalidSession();
                        // Returning here skips every UI, network and database change, including
                        // the padding reset below.
                        return;
                    }
                    friends.setIs_following(Boolean.TRUE);
                    button.setText(viewAdapter.context.getString(R.string.following));
                    button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    button.setTextColor(viewAdapter.context.getResources().getColor(R.color.glass_bright));
                    SendFriendActionWorker.sendFriendAction(friends.getFriend_soltatorId(),
                            SendFriendActionWorker.FriendAction.FOLLOWING);
                    // The value is always 1; only the set of keys matters.
                    viewAdapter.selectedPositions.put(friends.getFriend_soltatorId(), integer);
                    user.toString();
                    ((FriendListActions) viewAdapter.host).onFollowed(friends.getFriend_soltatorId());
                    // instanceCount is static and shared. With instanceCount 5 and two selected
                    // ids, the dialog shows with 5 and the counter resets to 0, so it cannot show
                    // again until the counter climbs back to 4.
                    if (UserFollowAdapter.instanceCount >= 4 && viewAdapter.selectedPositions.size() >= 2) {
                        ((FriendListActions) viewAdapter.host).showFollowAllDialog(UserFollowAdapter.instanceCount);
                        UserFollowAdapter.instanceCount = 0;
                    }
                    OtherFollowers followers = UserUtils.createFollower(backend, userId, FollowersType.followings);
                    followers.setIs_follow(friends.getIs_following());
                    followers.setRequest_status(friends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao().insertOrReplace(followers);
                    viewAdapter.users.get(position).relationship.setIs_followed_by_me(true);
                    viewAdapter.users.get(position).relationship.setFollow_requested(false);
                } else if (UserVisibility.authorized.equals(visibility)) {
                    if (!app.session.SessionManager.isSessionValid()) {
                        app.session.SessionManager.handleInvalidSession();
                        return;
                    }
                    button.setText(viewAdapter.context.getString(R.string.requested_with_ellipsis));
                    button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    button.setTextColor(viewAdapter.context.getResources().getColor(R.color.glass_bright));
                    friends.setRequest_status(RequestStatusType.pending);
                    SendFriendActionWorker.sendFriendAction(friends.getFriend_soltatorId(), requested);
                    viewAdapter.selectedPositions.put(friends.getFriend_soltatorId(), integer);
                    OtherFollowers followers = UserUtils.createFollower(backend, userId, FollowersType.followings);
                    followers.setIs_follow(friends.getIs_following());
                    followers.setRequest_status(friends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao().insertOrReplace(followers);
                    viewAdapter.users.get(position).relationship.setFollow_requested(true);
                }
                int padding = viewAdapter.padding;
                // Setting a background drawable can replace the view's padding with the
                // drawable's, so padding is set again after the style change on every path that
                // reaches here.
                button.setPadding(padding, 0, padding, 0);
                return;
            }
            case 5: {
                final UserRelationship relationship = (UserRelationship) target;
                UserSearchBinder.UserItem item = (UserSearchBinder.UserItem) payload;
                // A null relationship makes the tap do nothing.
                if (relationship != null) {
                    relationship.setFollow_requested(!relationship.getFollow_requested());
                    // Only the switch to requested is tracked and sent; toggling back to false
                    // sends no worker action.
                    if (relationship.getFollow_requested()) {
                        AnalyticsTracker.getInstance().track(
                                AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                                "Action", "Request to follow"
                        );

                        SendFriendActionWorker.sendFriendAction(item.getId(), requested);
                    }
                }
                return;
            }
            // Ignoring a follower request: the friend is marked not pending, an IGNORE action is
            // queued, the local friend row is deleted and the list row hidden before the listener
            // is told to refresh.
            default: {
                final FollowerRowBinder rowViewBinder = (FollowerRowBinder) target;
                View row = (View) payload;
                TextView view = (TextView) row.findViewById(R.id.txtIgnore);
                rowViewBinder.friend.setFollower_request_status(Boolean.FALSE);
                SendFriendActionWorker.sendFriendAction(rowViewBinder.friend.getFriend_soltatorId(),
                        SendFriendActionWorker.FriendAction.IGNORE);
                DatabaseHelper.getFriendsDao().delete(rowViewBinder.friend);
                row.setVisibility(View.GONE);
                int padding = rowViewBinder.paddingPx;
                view.setPadding(padding, 0, padding, 0);
                rowViewBinder.listener.onFriendChanged();
                return;
            }
        }
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        FacebookLoginHelper host = (FacebookLoginHelper) target;
        Activity activity = (Activity) payload;
        int requestCode = FacebookLoginHelper.defaultFlag;

        // A null object means the Graph request returned no user data; then nothing is stored and
        // notifyResult is not called.
        if (object != null) {
            SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
            // optString returns an empty string for a missing key, so absent profile fields are
            // stored as empty strings.
            String id = object.optString("id");
            editor.putString("facebook_user_name", object.optString("first_name"));
            editor.putString("facebook_user_lastname", object.optString("last_name"));
            editor.putString("facebook_user_id", id);
            editor.putString("facebook_email", object.optString("email"));
            editor.putString("facebook_user_locale", object.optString("locale"));
            editor.putString("facebook_user_picture", object.optString("link"));
            editor.putBoolean("publish_stream", false);
            // apply writes the preferences asynchronously; the in-memory values are visible at
            // once.
            editor.apply();
            host.accessToken.getToken();
            object.optString("first_name");
            object.optString("last_name");
            // Linking needs all four: the reauthorize flag, a non-empty Facebook id, a signed-in
            // user id above 0 and a non-empty access token.
            if (host.reauthorize && !TextUtils.isEmpty(id) && CoreApplication.getUserId() > 0L
                    && !TextUtils.isEmpty(host.accessToken.getToken())) {
                SoltatorGoRestInterface webApi =
                        ((RestEntryPoint) ServiceLocator.get(activity, RestEntryPoint.class)).getRestInterface();
                new FacebookLinker();
                FacebookLinker.linkAccount(activity.getResources(), webApi, id, host.accessToken.getToken());
            }

            // Called with true whenever profile data arrived, whether or not linking ran.
            host.notifyResult(activity, object, true);
        }
    }

}
