package app.profile;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.AnalyticsTracker;
import app.social2.UserSearchBinder;
import app.util2.LoginGate;

/**
 * Runs after the login gate passes for one followed user of "unfollow all": the relationship is
 * marked not followed and the unfollow is sent. With a null relationship nothing happens.
 */
public final class UnfollowAllCallback implements LoginGate.LoginSuccessCallback {
    public final UserRelationship relationship;
    public final UserSearchBinder.UserItem item;

    public UnfollowAllCallback(UserRelationship relationship, UserSearchBinder.UserItem item) {
        this.relationship = relationship;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        if (relationship != null) {
            relationship.setIs_followed_by_me(false);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Unfollow");
            SendFriendActionWorker.sendFriendAction(item.getId(), SendFriendActionWorker.FriendAction.UNFOLLOW);
        }
    }
}
