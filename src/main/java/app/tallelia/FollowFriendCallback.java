/*
 * Flips the follow state of a friend record after a login check, working on a UsersFbFriends entry
 * instead of a stored relationship. If the session is invalid, it reverts the tapped toggle.
 * Otherwise it toggles is_following and builds a fresh UserRelationship from the friend's fields
 * to rebind the two buttons. It then records analytics, queues the worker, adjusts the friend's
 * follower count and asks the listener to refresh.
 */
package app.tallelia;

import android.content.Context;
import android.widget.ToggleButton;

import androidx.lifecycle.LifecycleOwner;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.util2.LoginGate;

public final class FollowFriendCallback implements LoginGate.LoginSuccessCallback {
    /**
     * The fields use wide types; onSuccess casts each one back to the type the constructor
     * accepted.
     */
    public final Object button;
    public final Serializable userId;
    public final Object friend;
    public final Object otherButton;
    public final Context context;
    public final Object listener;

    public FollowFriendCallback(ToggleButton button, Long userId, UsersFbFriends friend, ToggleButton otherButton, Context context, UserViewHolder.RefreshListener listener) {
        this.button = button;
        this.userId = userId;
        this.friend = friend;
        this.otherButton = otherButton;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        ToggleButton button = (ToggleButton) this.button;
        Long userId = (Long) this.userId;
        UsersFbFriends friend = (UsersFbFriends) this.friend;
        ToggleButton otherButton = (ToggleButton) this.otherButton;
        Context context = this.context;
        UserViewHolder.RefreshListener listener = (UserViewHolder.RefreshListener) this.listener;
        if (!SessionManager.isSessionValid()) {
            SessionManager.handleInvalidSession();

            button.setChecked(!button.isChecked());
        } else {
            // A null user id skips every change, including the listener refresh.
            if (userId != null) {
                friend.setIs_following(!friend.getIs_following());

                // This relationship exists only for binding and for the work observer and is never
                // saved. follow_requested is true only when the friend's request status is
                // pending.
                UserRelationship relationship = new UserRelationship();
                relationship.setFollow_requested(RequestStatusType.pending.equals(friend.getRequest_status()));
                relationship.setIs_followed_by_me(friend.getIs_following());
                UserViewHolder.bindFollowButtons(button, otherButton, friend.getVisibility(), relationship, userId);

                if (relationship.getIs_followed_by_me()) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Follow");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.FOLLOW);

                    // Same tag scheme as the relationship flow. The observer receives the friend,
                    // the built relationship and the toggle, and context must be a LifecycleOwner.
                    androidx.work.WorkManager.getInstance(CoreApplication.instance)
                            .getWorkInfosByTagLiveData("SendFriendActionWorker" + userId)
                            .observe((LifecycleOwner) context, new com.stripe.android.paymentsheet.FollowWorkObserver(1, friend, relationship, button));

                    // A null count is treated as zero before adding: null gives 1, and 3 gives 4.
                    friend.setNo_of_followers(friend.getNo_of_followers() != null ? 1 + friend.getNo_of_followers() : 1);
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Unfollow");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.UNFOLLOW);
                    // On unfollow a null count becomes 0 and 3 becomes 2. The result is not
                    // clamped, so 0 becomes -1.
                    friend.setNo_of_followers(friend.getNo_of_followers() != null ? friend.getNo_of_followers() - 1 : 0);
                }

                listener.onRefresh();
            }
        }
    }
}
