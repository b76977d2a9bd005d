/*
 * Runs after a login check to flip whether the current user follows userId, working on a stored
 * UserRelationship and an optional UserStatistics. If the session is invalid, it only reverts the
 * toggle. Otherwise it toggles is_followed_by_me, saves it, rebinds both buttons, records
 * analytics, queues the friend action worker, moves the follower count by one, then asks the
 * listener to refresh. On a follow it also watches the worker's tagged WorkInfo, so a failed job
 * can roll the state back.
 */
package app.tallelia;

import android.content.Context;
import android.widget.ToggleButton;

import androidx.lifecycle.LifecycleOwner;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.util2.LoginGate;

public final class FollowCallback implements LoginGate.LoginSuccessCallback {
    public final ToggleButton button;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton otherButton;
    public final Context context;
    public final UserStatistics statistics;
    public final UserViewHolder.RefreshListener listener;

    public FollowCallback(Context context, ToggleButton button, ToggleButton otherButton, UserViewHolder.RefreshListener listener, UserVisibility visibility, UserRelationship relationship, UserStatistics statistics, Long userId) {
        this.button = button;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.otherButton = otherButton;
        this.context = context;
        this.statistics = statistics;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        ToggleButton button = this.button;
        Long userId = this.userId;
        UserRelationship relationship = this.relationship;
        UserVisibility visibility = this.visibility;
        ToggleButton otherButton = this.otherButton;
        Context context = this.context;
        UserStatistics statistics = this.statistics;
        UserViewHolder.RefreshListener listener = this.listener;
        if (!SessionManager.isSessionValid()) {
            SessionManager.handleInvalidSession();
            // The toggle already changed its checked state when tapped, so inverting it restores
            // the look from before the click.
            button.setChecked(!button.isChecked());
        } else {
            // With no user id or no relationship, nothing is changed or sent and the listener is
            // not called.
            if (userId != null && relationship != null) {
                relationship.setIs_followed_by_me(!relationship.getIs_followed_by_me());
                try {
                    // Save failures are swallowed; the in-memory value stays toggled and the flow
                    // continues.
                    relationship.update();
                } catch (Exception ignored) {}

                // Rebinding after the toggle makes the visible buttons follow the new relationship
                // state rather than the raw tap.
                UserViewHolder.bindFollowButtons(button, otherButton, visibility, relationship, userId);

                if (relationship.getIs_followed_by_me()) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Follow");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.FOLLOW);

                    // The tag joins the fixed prefix with the id, so user 42 gives
                    // SendFriendActionWorker42. The context must be a LifecycleOwner or the cast
                    // throws; LiveData drops the observer when that owner is destroyed.
                    androidx.work.WorkManager.getInstance(CoreApplication.instance)
                            .getWorkInfosByTagLiveData("SendFriendActionWorker" + userId)
                            .observe((LifecycleOwner) context, new FollowFailureObserver(relationship, button));

                    if (statistics != null) {
                        // The count moves with the action: 10 followers becomes 11 here, and a
                        // later unfollow takes it back to 10.
                        statistics.setFollowers_count(statistics.getFollowers_count() + 1);
                        try {
                            statistics.update();
                        } catch (Exception ignored) {}
                    }
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Unfollow");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.UNFOLLOW);

                    if (statistics != null) {
                        statistics.setFollowers_count(statistics.getFollowers_count() - 1);
                        try {
                            statistics.update();
                        } catch (Exception ignored) {}
                    }
                }

                // Reached on both follow and unfollow, only after the id and relationship checks
                // pass, so listener must be non-null there.
                listener.onRefresh();
            }
        }
    }
}
