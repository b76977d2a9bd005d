package app.dialog.listeners;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.AnalyticsTracker;
import app.social2.UserSearchBinder;
import app.util2.LoginGate;

/**
 * Runs after the login gate passes for one user of "follow all" whose profile is public: the
 * relationship is marked followed and the follow is sent. With a null relationship nothing
 * happens.
 */
public final class FollowAllCallback implements LoginGate.LoginSuccessCallback {
    public final UserRelationship relationship;
    public final UserSearchBinder.UserItem item;

    public FollowAllCallback(UserRelationship relationship, UserSearchBinder.UserItem item) {
        this.relationship = relationship;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        if (relationship != null) {
            relationship.setIs_followed_by_me(true);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Follow");
            SendFriendActionWorker.sendFriendAction(item.getId(), SendFriendActionWorker.FriendAction.FOLLOW);
        }
    }
}
