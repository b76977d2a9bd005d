/*
 * Holds four untyped values and reads them differently for each of its two callbacks, so the
 * constructor arguments must match the callback in order and type, or the casts throw. As a text
 * recognition listener, it takes the values as the scanner activity, a name list, a box list and
 * the input image. It then gathers every multi-word recognized line with its bounding box and
 * sends the names in one lookup, whose callback gets the same lists. As a login success callback,
 * it takes them as a toggle, a user id, a friend record and a second toggle, and flips the follow
 * request for that friend.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.ToggleButton;

import net.ellazo.ApiClient;
import app.analytics.AnalyticsTracker;
import app.util2.LoginGate.LoginSuccessCallback;
import app.tallelia.UserViewHolder;
import com.google.mlkit.vision.common.InputImage;
import app.session.SessionManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import com.soltator.activities.VintageMatchCallback;
import com.soltator.activities.WineListScannerActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import java.io.Serializable;
import java.util.List;

public final class FriendFollowCallback implements OnSuccessListener, LoginSuccessCallback {
    public final KeyEvent.Callback view;
    public final Object value;
    public final Object payload;
    public final Object toggle;

    public FriendFollowCallback(KeyEvent.Callback callback, Serializable serializable, Object obj, Object obj2) {
        this.view = callback;
        this.value = serializable;
        this.payload = obj;
        this.toggle = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        WineListScannerActivity activity = (WineListScannerActivity) this.view;
        List names = (List) this.value;
        List boxes = (List) this.payload;
        InputImage matchHolder = (InputImage) this.toggle;
        Text text = (Text) obj;
        for (Text.TextBlock block : text.getTextBlocks()) {
            for (Text.Line line : block.getLines()) {
                // Only lines with more than one word are looked up
                if (line.getElements().size() > 1) {
                    String lineText = line.getText();
                    // A null line text is stored as an empty string. Names and boxes therefore
                    // always grow together and stay aligned by index.
                    names.add(lineText == null ? "" : lineText);
                    boxes.add(line.getBoundingBox());
                }
            }
        }
        // The lookup is sent even when no line qualified, with whatever the names list already
        // held. The callback gets the same list objects, so match i lines up with box i.
        ApiClient.getInstance().getApi().multiFindVintages(names)
                .enqueue(new VintageMatchCallback(activity, boxes, names, matchHolder));
    }

    @Override
    public final void onSuccess() {
        ToggleButton v = (ToggleButton) this.view;
        Long userId = (Long) this.value;
        UsersFbFriends usersFbFriend = (UsersFbFriends) this.payload;
        ToggleButton toggle = (ToggleButton) this.toggle;
        // With no valid session, the first toggle's checked state is flipped back and nothing is
        // sent or changed.
        if (!SessionManager.isSessionValid()) {
            SessionManager.handleInvalidSession();
            v.setChecked(!v.isChecked());
        } else if (userId != null) {
            UserRelationship userRelationship = new UserRelationship();
            // The relationship starts from the friend's current state, with a request counted when
            // the status is pending. The inversion two lines down makes it the state after this
            // tap: pending becomes not requested, and any other status becomes requested.
            userRelationship.setFollow_requested(RequestStatusType.pending.equals(usersFbFriend.getRequest_status()));
            userRelationship.setIs_followed_by_me(usersFbFriend.getIs_following());
            userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
            // Both buttons are rebound to the new state before the action is sent.
            UserViewHolder.bindFollowButtons(toggle, v, usersFbFriend.getVisibility(), userRelationship, userId);
            // A new request sends REQUESTED and marks the friend pending locally. A cancel sends
            // UNREQUEST and marks the status none.
            if (userRelationship.getFollow_requested()) {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Request to follow");
                SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.REQUESTED);
                usersFbFriend.setRequest_status(RequestStatusType.pending);
                return;
            }
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Cancel request");
            SendFriendActionWorker.sendFriendAction(userId, SendFriendActionWorker.FriendAction.UNREQUEST);
            usersFbFriend.setRequest_status(RequestStatusType.none);
        }
    }
}
