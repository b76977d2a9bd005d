/*
 * Routes callbacks from several unrelated UI and network sources through one class. Each method
 * casts first and second to the types its case expects and acts on them. onFinished, onSuccess and
 * onMenuItemClick branch on kind, while the other methods ignore it. The follow and story paths
 * change local greenDAO rows, send work to background workers and redraw adapters, and the
 * Facebook path stores profile fields in shared preferences before re-enabling posting. Callers
 * must build each instance with the kind and argument pair its callback casts to, or the cast
 * fails when the callback fires.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.ClickSpan;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserStoryWorker;
import com.soltator.workers.SendFriendActionWorker;


import app.analytics.AnalyticsTracker;
import app.tallelia.UserViewHolder;
import app.checkout2.GooglePayHelper;
import app.checkout2.WineClubs;
import app.core.DatabaseHelper;
import app.events.IdList;
import app.feedback.OnboardingCampaign;
import app.feed.StoryAdapter;
import app.jobs.DeleteUserVintageStructureJob;
import app.listeners.Refreshable;
import app.navigation.ActivityNavigator;
import app.profile.FindFriendsFragment2;
import app.profile.ReviewActionsFragment2;
import app.reviews.TasteSummaryAdapter;
import app.social2.UserSearchBinder;
import app.ui.FollowUserAdapter;
import app.ui.ReviewAdapter;
import app.util2.ActivityFeedStore;
import app.util2.FacebookLinker;
import app.util2.LoginGate;
import app.util2.ReviewBinder;
import app.util2.SocialConnector;
import app.util2.UrlUtils;
import app.util2.UserUtils;
import app.wine.attributes.PreferenceLevel;
import app.wine.attributes.WineColor;

import androidx.core.content.ContextCompat;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.EventBus;

import executors.TaskExecutor;

import app.session.SessionManager;

import org.json.JSONObject;

import soltator.web.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds several unrelated callbacks; {@code kind} selects which one a shared callback method runs,
 * and {@code first}/{@code second} carry the values that callback works on.
 */
public final class CallbackDispatcher implements
        LoginGate.LoginSuccessCallback, PopupMenu.OnMenuItemClickListener,
        SocialConnector.ConnectCallback, GooglePayHelper.GooglePayMarker, GraphRequest.GraphJSONObjectCallback,
        ClickSpan.OnClickListener,
        OnboardingCampaign.AnimationEndCallback, WineClubs.PositionListener {

    /**
     * Chooses the branch in three methods: 14 picks the alternative-style case in onFinished, 5
     * picks the follow button case in onSuccess, and 6 picks the taste summary menu in
     * onMenuItemClick. Every other value falls to the default branch of each. onClick,
     * saveGmailToken, onCompleted and onPositionSelected never read it.
     */
    public final int kind;
    /**
     * Target of the callback, cast to a different type per method and kind, for example a
     * FollowUserAdapter.FollowClickListener when kind is 5 in onSuccess.
     */
    public final Object first;
    /**
     * Argument paired with first, such as the clicked View, the chosen PreferenceLevel or the
     * story being edited; its expected type likewise depends on the method and kind.
     */
    public final Object second;

    /**
     * Stores the three values unchanged. No type is checked here, so a mismatched pair only fails
     * with a ClassCastException when the callback runs.
     */
    public CallbackDispatcher(int i, Object target, Object arg) {
        this.kind = i;
        this.first = target;
        this.second = arg;
    }

    @Override
    public final void onFinished() {
        // Reports the questionnaire choice to the fragment's listener. Kind 14 passes the
        // fragment's alternative style together with the chosen preference level, and any other
        // kind passes the selected wine colour.
        switch (kind) {
            case 14: {
                TasteProfileQuestionnaireAlternativeStyleFragment fragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.first;
                PreferenceLevel preferenceLevel = (PreferenceLevel) this.second;
                fragment.listener.onAlternativeStyleChosen(fragment.alternativeStyle, preferenceLevel);
                break;
            }
            default: {
                TasteProfileQuestionnairePreferredStyleFragment fragment = (TasteProfileQuestionnairePreferredStyleFragment) this.first;
                WineColor wineColor = (WineColor) this.second;
                fragment.listener.onStyleSelected(wineColor);
                break;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Opens the reviewer's profile. A review with no user, or one whose id is 0, has no
        // profile to open, so the click does nothing.
        ReviewBackend review = (ReviewBackend) this.first;
        FragmentActivity activity = (FragmentActivity) this.second;
        int i2 = ReviewBinder.DEFAULT_CODE;
        User user = review.user;
        if (user == null || user.getId().longValue() == 0) {
            return;
        }
        ActivityNavigator.openUserProfile(activity, review.user.getId());
    }

    public final void saveGmailToken() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) this.first;
        String token = (String) this.second;
        int i = FindFriendsFragment2.DEFAULT_ITEMS;
        // The token is written before sign-in starts. apply() updates the in-memory preferences at
        // once and writes to disk later, so any read of this key from the same preferences already
        // sees the new value.
        CoreApplication.instance.getWineListPreferences().edit().putString("gmail_access_token", token).apply();
        fragment.signInWithGoogle();
    }

    @Override
    public final void onSuccess() {
        // Cleared only in the default branch, when the toggled request flag ends up true, so that
        // no UNREQUEST call is made.
        boolean send = true;
        switch (this.kind) {
            case 5:
                // Handles a follow button tap in a user list. A UsersFbFriends snapshot is built
                // from the backend user, then one of four branches runs: cancel a pending or
                // ignored request on an authorized-visibility user, unfollow a followed user,
                // follow a user whose visibility is all, or send a request to an
                // authorized-visibility user. Each branch updates the button, sends the friend
                // action and mirrors the result into an OtherFollowers row and the backend
                // relationship.
                FollowUserAdapter.FollowClickListener listener = (FollowUserAdapter.FollowClickListener) this.first;
                View view = (View) this.second;
                Button followButton = (Button) view;
                UserBackend userBackend = listener.like.user;
                int noRequest = FindFriendsActivity.NO_REQUEST;
                UsersFbFriends usersFbFriends = new UsersFbFriends();
                usersFbFriends.setAlias(userBackend.getAlias());
                usersFbFriends.setFriend_soltatorId(userBackend.getId());
                usersFbFriends.setFeatured(userBackend.getIs_featured());
                // The small square variant is used as the icon. Without an image or its
                // variations, the icon URL stays unset.
                Uri imagePath = (userBackend.image == null || userBackend.image.variations == null) ? null : userBackend.image.variations.small_square;
                if (imagePath != null) {
                    usersFbFriends.setIcon_url(imagePath.toString());
                }
                usersFbFriends.setVisibility(userBackend.getVisibility());
                if (userBackend.statistics != null) {
                    usersFbFriends.setWine_rating(userBackend.statistics.getRatings_count());
                    usersFbFriends.setNo_of_followers(userBackend.statistics.getFollowers_count());
                }
                // Request status and the following flag are set only here. With no relationship,
                // both stay unset and the choice below falls through to the visibility checks.
                // This also means the two branches that read them can rely on the relationship
                // being non-null.
                if (userBackend.relationship != null) {
                    if (userBackend.relationship.getFollow_requested()) {
                        usersFbFriends.setRequest_status(RequestStatusType.pending);
                    } else {
                        usersFbFriends.setRequest_status(RequestStatusType.none);
                    }
                    if (userBackend.relationship.getIs_followed_by_me()) {
                        usersFbFriends.setIs_following(Boolean.TRUE);
                    } else {
                        usersFbFriends.setIs_following(Boolean.FALSE);
                    }
                }
                usersFbFriends.setUser_id(CoreApplication.getUserId());
                // A pending or ignored request is cancelled only when visibility is authorized.
                // With any other visibility this branch changes nothing, and only the redraw below
                // runs.
                if (RequestStatusType.pending.equals(usersFbFriends.getRequest_status()) || RequestStatusType.ignored.equals(usersFbFriends.getRequest_status())) {
                    if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
                        followButton.setText(listener.outer.getContext().getString(R.string.request));
                        followButton.setTextColor(ContextCompat.getColor(listener.outer.getContext(), R.color.cash));
                        followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                        usersFbFriends.setIs_following(Boolean.FALSE);
                        usersFbFriends.setRequest_status(RequestStatusType.none);
                        SendFriendActionWorker.sendFriendAction(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.UNREQUEST);
                        // Each branch converts the backend user into a followings row for the
                        // signed-in user and overwrites the stored row via insertOrReplace. This
                        // keeps the local followers table in step with the action just sent.
                        OtherFollowers otherFollowers = UserUtils.userToFollowers(userBackend, CoreApplication.getUserId(), FollowersType.followings);
                        otherFollowers.setIs_follow(usersFbFriends.getIs_following());
                        otherFollowers.setRequest_status(usersFbFriends.getRequest_status());
                        DatabaseHelper.getOtherFollowersDao2().insertOrReplace(otherFollowers);
                        // The backend relationship is cleared as well, so later rebinds of this
                        // row show the cancelled state.
                        userBackend.relationship.setIs_followed_by_me(false);
                        userBackend.relationship.setFollow_requested(false);
                    }
                } else if (Boolean.TRUE.equals(usersFbFriends.getIs_following())) {
                    usersFbFriends.setIs_following(Boolean.FALSE);
                    followButton.setText(listener.outer.getContext().getString(R.string.follow));
                    followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                    followButton.setTextColor(ContextCompat.getColor(listener.outer.getContext(), R.color.cash));
                    // Local following counter, read with a default of 0 and lowered by one; for
                    // example, 12 stored becomes 11. The follow branch raises it in the same way,
                    // so 12 becomes 13.
                    int followCount = CoreApplication.instance.getWineListPreferences().getInt("total_followings", 0);
                    CoreApplication.instance.getWineListPreferences().edit().putInt("total_followings", followCount - 1).apply();
                    SendFriendActionWorker.sendFriendAction(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.UNFOLLOW);
                    OtherFollowers otherFollowers = UserUtils.userToFollowers(userBackend, CoreApplication.getUserId(), FollowersType.followings);
                    otherFollowers.setIs_follow(usersFbFriends.getIs_following());
                    otherFollowers.setRequest_status(usersFbFriends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao2().insertOrReplace(otherFollowers);
                    userBackend.relationship.setIs_followed_by_me(false);
                    userBackend.relationship.setFollow_requested(false);
                } else if (UserVisibility.all.equals(usersFbFriends.getVisibility())) {
                    // An invalid session is handed to SessionManager. The method then returns
                    // before any button, counter or database change, and before the redraw.
                    if (!SessionManager.isSessionValid()) {
                        SessionManager.handleInvalidSession();
                        return;
                    }
                    usersFbFriends.setIs_following(Boolean.TRUE);
                    followButton.setText(listener.outer.getContext().getString(R.string.following));
                    followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    followButton.setTextColor(ContextCompat.getColor(listener.outer.getContext(), R.color.glass_bright));
                    int followCount = CoreApplication.instance.getWineListPreferences().getInt("total_followings", 0);
                    CoreApplication.instance.getWineListPreferences().edit().putInt("total_followings", followCount + 1).apply();
                    SendFriendActionWorker.sendFriendAction(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOWING);
                    OtherFollowers otherFollowers = UserUtils.userToFollowers(userBackend, CoreApplication.getUserId(), FollowersType.followings);
                    otherFollowers.setIs_follow(usersFbFriends.getIs_following());
                    otherFollowers.setRequest_status(usersFbFriends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao2().insertOrReplace(otherFollowers);
                    // Reached when following is not true; with no relationship there is nothing
                    // to mirror, so the update is skipped.
                    if (userBackend.relationship != null) {
                        userBackend.relationship.setIs_followed_by_me(true);
                        userBackend.relationship.setFollow_requested(false);
                    }
                } else if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
                    // Same session gate as the follow branch: nothing is changed or redrawn
                    // without a valid session.
                    if (!SessionManager.isSessionValid()) {
                        SessionManager.handleInvalidSession();
                        return;
                    }
                    // A request only marks the status pending and keeps the following flag as read
                    // from the relationship. The stored OtherFollowers row therefore records a
                    // pending request, not a follow.
                    followButton.setText(listener.outer.getContext().getString(R.string.requested_with_ellipsis));
                    followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    followButton.setTextColor(listener.outer.getContext().getResources().getColor(R.color.glass_bright));
                    usersFbFriends.setRequest_status(RequestStatusType.pending);
                    SendFriendActionWorker.sendFriendAction(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOW);
                    OtherFollowers otherFollowers = UserUtils.userToFollowers(userBackend, CoreApplication.getUserId(), FollowersType.followings);
                    otherFollowers.setIs_follow(usersFbFriends.getIs_following());
                    otherFollowers.setRequest_status(usersFbFriends.getRequest_status());
                    DatabaseHelper.getOtherFollowersDao2().insertOrReplace(otherFollowers);
                    if (userBackend.relationship != null) {
                        userBackend.relationship.setFollow_requested(true);
                    }
                }
                // Rebinds every row so each button reflects the updated backend relationship.
                listener.outer.notifyDataSetChanged();
                return;
            default:
                // Default kind: toggles the follow request on a search result row. If the flag
                // becomes true, nothing is sent. If it becomes false, the cancel is tracked and an
                // UNREQUEST action is sent. A null relationship leaves everything unchanged.
                UserRelationship userRelationship = (UserRelationship) this.first;
                UserSearchBinder.UserItem userItem = (UserSearchBinder.UserItem) this.second;
                int i = UserViewHolder.DEFAULT_FLAG;
                if (userRelationship != null) {
                    userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
                    if (userRelationship.getFollow_requested()) {
                        send = false;
                    } else {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Cancel request");
                    }
                    if (send) {
                        SendFriendActionWorker.sendFriendAction(userItem.getId(), SendFriendActionWorker.FriendAction.UNREQUEST);
                    }
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int targetId = this.kind;
        // Kind 6 serves the taste summary popup; every other kind serves the story popup below.
        if (targetId == 6) {
            TasteSummaryAdapter adapter = (TasteSummaryAdapter) this.first;
            List items = (List) this.second;
            switch (menuItem.getItemId()) {
                case R.id.delete: {
                    // Delete queues a background job that removes the user's vintage structure by
                    // the user vintage id. It then resets the shown values to the defaults and
                    // drops the cached structure before redrawing, so the summary reverts without
                    // waiting for the job.
                    VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) adapter.host;
                    accountActivity.jobManager.addJobInBackground(new DeleteUserVintageStructureJob(accountActivity.userVintage.getId()));
                    TasteSummaryAdapter.TasteSummaryState state2 = accountActivity.tasteAdapter.state;
                    state2.changed = true;
                    state2.entries.clear();
                    state2.values = state2.defaults;
                    accountActivity.tasteAdapter.state.structure = null;
                    accountActivity.showTasteSummary(accountActivity.tasteSummaryItems);
                    break;
                }
                case R.id.edit:
                    ((VintageDetailsBaseActivity) adapter.host).openTasteEditor(false);
                    break;
                case R.id.show_average: {
                    // Both view toggles clear the cached entries and mark the state changed, so
                    // showTasteSummary rebuilds from the list held in second. They differ only in
                    // basedOnInput.
                    TasteSummaryAdapter.TasteSummaryState state2 = adapter.state;
                    state2.basedOnInput = false;
                    state2.changed = true;
                    state2.entries.clear();
                    adapter.state.values = items;
                    VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) adapter.host;
                    accountActivity.showTasteSummary(accountActivity.tasteSummaryItems);
                    break;
                }
                case R.id.show_my_input: {
                    TasteSummaryAdapter.TasteSummaryState state2 = adapter.state;
                    state2.basedOnInput = true;
                    state2.changed = true;
                    state2.entries.clear();
                    adapter.state.values = items;
                    VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) adapter.host;
                    accountActivity.showTasteSummary(accountActivity.tasteSummaryItems);
                    break;
                }
            }
            // The taste menu reports every click as handled, including item ids that none of the
            // cases match.
            return true;
        }
        boolean handled = true;
        StoryAdapter adapter = (StoryAdapter) this.first;
        Story story = (Story) this.second;
        int i2 = StoryAdapter.VIEW_TYPE;
        int itemId = menuItem.getItemId();
        // Story popup: edit opens the story editor, delete removes the story locally and queues
        // its remote deletion, and any other item returns false to report it unhandled.
        if (itemId != com.soltator.activityfeed.R.id.action_edit) {
            if (itemId == com.soltator.activityfeed.R.id.action_delete) {
                long storyId = story.getId();
                Long storyKey = storyId;
                // The local story row is deleted first, then the feed rows that reference the same
                // id.
                DatabaseHelper.getStoryDao().deleteByKey(storyKey);
                int feedFlags = ActivityFeedStore.DEFAULT_VALUE;
                // Remove the feed activity that points at this story, and its feed view entry
                QueryBuilder activityQuery = DatabaseHelper.getActivityDao2().queryBuilder();
                WhereCondition typeCondition = ActivityDao.Properties.Object_type.eq(ActivityObjectType.story);
                WhereCondition[] idConditions = {ActivityDao.Properties.Object_id.eq(storyKey)};
                activityQuery.where(typeCondition, idConditions);
                // limit(1) caps the query at one row, and greenDAO's unique() throws on more than
                // one result. The first match is deleted, or nothing happens when none exists.
                activityQuery.limit(1);
                Activity activity = (Activity) activityQuery.unique();
                if (activity != null) {
                    DatabaseHelper.getActivityDao2().delete(activity);
                    QueryBuilder viewQuery = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
                    WhereCondition activityCondition = ViewToActivityDao.Properties.ActivityId.eq(activity.getId());
                    // Only the FEED view link of that activity is removed; links for other views
                    // are kept.
                    WhereCondition[] viewConditions = {ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())};
                    viewQuery.where(activityCondition, viewConditions);
                    viewQuery.limit(1);
                    ViewToActivity viewToActivity = (ViewToActivity) viewQuery.unique();
                    if (viewToActivity != null) {
                        DatabaseHelper.getDaoSession().getViewToActivityDao().delete(viewToActivity);
                    }
                }
                // The server delete runs as a DeleteUserStoryWorker queued under
                // "queue_user_story", with story_id passed in its input Data.
                HashMap hashMap = new HashMap();
                hashMap.put("story_id", Long.valueOf(storyId));
                androidx.work.Data build = new androidx.work.Data(hashMap);
                androidx.work.Data.toByteArrayInternal(build);
                ConnectedWorker.enqueueAppend(build, DeleteUserStoryWorker.class, "queue_user_story");
                // Deleted ids accumulate in one sticky IdList event. The current event is reused,
                // or a new empty list is created. The id is added and the event is posted again,
                // so later subscribers also receive the full list.
                IdList idList = EventBus.getDefault().getStickyEvent(IdList.class);
                if (idList == null) {
                    idList = new IdList(new ArrayList());
                }
                idList.ids.add(Long.valueOf(storyId));
                EventBus.getDefault().postSticky(idList);
            } else {
                handled = false;
            }
        } else {
            // Edit opens PostUserStoryActivity with the story's id and text as extras. When the
            // story has a wine image location, its https URL is set as the intent data.
            Intent intent = new Intent(adapter.activity, PostUserStoryActivity.class);
            if (story.getWineImage() != null && story.getWineImage().getLocation() != null) {
                intent.setData(Uri.parse(UrlUtils.httpsUrl(story.getWineImage().getLocation())));
            }
            intent.putExtra("story_id", story.getId());
            intent.putExtra("story_text", story.getText());
            adapter.activity.startActivity(intent);
            FragmentActivity activity = adapter.activity;
            // Hosts implementing Refreshable are refreshed right after the editor is launched, not
            // when it returns.
            if (activity instanceof Refreshable) {
                ((Refreshable) activity).refresh2();
            }
        }
        return handled;
    }

    @Override
    public final void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        // Graph profile callback. A non-null response has its fields copied into preferences, and
        // optString yields an empty string for any missing key. Account linking runs only when the
        // fragment is waiting for a profile refresh, the Facebook id and the token are non-empty,
        // and a local user id above 0 exists. A null response stores nothing.
        ReviewActionsFragment2 fragment2 = (ReviewActionsFragment2) this.first;
        AccessToken accessToken = (AccessToken) this.second;
        int i = ReviewActionsFragment2.DEFAULT_VALUE;
        ReviewAdapter.ShareNetwork socialNetwork = ReviewAdapter.ShareNetwork.FACEBOOK;
        if (jSONObject != null) {
            SharedPreferences.Editor edit = CoreApplication.instance.getWineListPreferences().edit();
            String optString = jSONObject.optString("id");
            edit.putString("facebook_user_name", jSONObject.optString("first_name"));
            edit.putString("facebook_user_lastname", jSONObject.optString("last_name"));
            edit.putString("facebook_user_id", optString);
            edit.putString("facebook_email", jSONObject.optString("email"));
            edit.putString("facebook_user_locale", jSONObject.optString("locale"));
            edit.putString("facebook_user_picture", jSONObject.optString("link"));
            // publish_stream is reset to false each time the profile is stored.
            edit.putBoolean("publish_stream", false);
            edit.apply();
            accessToken.getToken();
            if (fragment2.pendingProfileRefresh && !TextUtils.isEmpty(optString) && CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(accessToken.getToken())) {
                new FacebookLinker();
                FacebookLinker.linkAccount(fragment2.getResources(), fragment2.api, optString, accessToken.getToken());
            }
            // Facebook sharing follows the current token. It is enabled when the token string is
            // non-empty, and disabled with an error toast when the string is empty. With no
            // current token, the share state is left as it was.
            if (AccessToken.getCurrentAccessToken() != null) {
                if (AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                    fragment2.setShareEnabled(socialNetwork, false);
                    CoreApplication.showToast(R.string.error);
                } else {
                    fragment2.setShareEnabled(socialNetwork, true);
                }
            }
        }
        ReviewAdapter reviewAdapter = fragment2.adapter;
        // Posting is always re-enabled and the Facebook row of the review adapter redrawn, whether
        // or not the profile request succeeded.
        reviewAdapter.canPost = true;
        reviewAdapter.notifyItemChanged(reviewAdapter.positionOf(ReviewAdapter.ShareNetwork.FACEBOOK));
    }

    @Override
    public final void onPositionSelected(int position) {
        // Stores the option at the chosen position in the club's option list. position must be a
        // valid index of wineClub.options, or get throws.
        WineClubMaximumPricePickerBottomSheetDialogFragment listener = (WineClubMaximumPricePickerBottomSheetDialogFragment) this.first;
        WineClub wineClub = (WineClub) this.second;
        listener.options = wineClub.options.get(position);
    }
}
