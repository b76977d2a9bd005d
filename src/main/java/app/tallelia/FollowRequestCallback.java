/*
 * Runs after a login check to send or withdraw a follow request. If the session is invalid, it
 * reverts the tap. Otherwise it toggles follow_requested, rebinds the buttons, and queues the
 * REQUESTED or UNREQUEST worker action with matching analytics. Unlike the follow flow, it saves
 * nothing, changes no counts and calls no refresh listener.
 */
package app.tallelia;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.util2.LoginGate;

public final class FollowRequestCallback implements LoginGate.LoginSuccessCallback {
    public final ToggleButton button;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton otherButton;

    public FollowRequestCallback(ToggleButton button, ToggleButton otherButton, UserVisibility visibility, UserRelationship relationship, Long userId) {
        this.button = button;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.otherButton = otherButton;
    }

    @Override
    public void onSuccess() {
        ToggleButton button = this.button;
        Long userId = this.userId;
        UserRelationship relationship = this.relationship;
        UserVisibility visibility = this.visibility;
        ToggleButton otherButton = this.otherButton;
        if (!SessionManager.isSessionValid()) {
            SessionManager.handleInvalidSession();

            button.setChecked(!button.isChecked());
        } else {
            // Nothing happens when the id or relationship is missing, or when the user ignored an
            // earlier request; the toggle then keeps its tapped state.
            if (userId != null && relationship != null && !relationship.getIgnored_my_follow_request()) {
                relationship.setFollow_requested(!relationship.getFollow_requested());
                // The stored otherButton goes in the first slot, which bindFollowButtons treats as
                // the follow toggle, and button goes in the request slot.
                UserViewHolder.bindFollowButtons(otherButton, button, visibility, relationship, userId);

                if (relationship.getFollow_requested()) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Request to follow");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.REQUESTED);
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Cancel request");
                    SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.UNREQUEST);
                }
            }
        }
    }
}
