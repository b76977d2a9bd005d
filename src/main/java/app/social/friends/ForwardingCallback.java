/*
 * Implements four callback interfaces over one target object, and each shown method casts that
 * target to the class it serves: a search fragment for debounced queries, a boxed-content activity
 * for activity results, a follower row for login success. The target must match the callback the
 * instance is registered as, or the cast throws ClassCastException.
 */
package app.social.friends;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.core.DatabaseHelper;
import app.util2.Debouncer;
import app.util2.LoginGate;
import app.util2.ShippingDestinationHelper;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.workers.SendFriendActionWorker;

public final class ForwardingCallback implements LoginGate.LoginSuccessCallback, ActivityResultCallback, ShippingDestinationHelper.DestinationCallback, Debouncer.Listener {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDebounced(String str) {
        // Stores the settled query on the fragment and reloads results from page 0.
        SearchVintageResultsFragment searchVintageResultsFragment = (SearchVintageResultsFragment) this.target;
        searchVintageResultsFragment.searchQuery = str;
        searchVintageResultsFragment.loadNextPage(0);
    }

    @Override
    public final void onActivityResult(Object obj) {
        BoxedContentActivity boxedContentActivity = (BoxedContentActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = BoxedContentActivity.INITIAL_INDEX;
        boxedContentActivity.getClass();
        // Acts only on RESULT_OK (-1) with data. The preferences_updated flag, false when absent,
        // is copied into a fresh result before the activity finishes with its exit transition.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Intent intent = new Intent();
            intent.putExtra("preferences_updated", activityResult.getData().getBooleanExtra("preferences_updated", false));
            boxedContentActivity.setResult(-1, intent);
            boxedContentActivity.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onSuccess() {
        FollowerRowBinder followerRowBinder = (FollowerRowBinder) this.target;
        SendFriendActionWorker.FriendAction friendAction;
        followerRowBinder.getClass();
        // Authorized visibility turns the tap into a pending request sent as REQUESTED; any other
        // visibility clears the status to none and sends UNREQUEST.
        if (UserVisibility.authorized.equals(followerRowBinder.friend.getVisibility())) {
            followerRowBinder.friend.setRequest_status(RequestStatusType.pending);
            friendAction = SendFriendActionWorker.FriendAction.REQUESTED;
        } else {
            followerRowBinder.friend.setRequest_status(RequestStatusType.none);
            friendAction = SendFriendActionWorker.FriendAction.UNREQUEST;
        }
        SendFriendActionWorker.sendFriendAction(followerRowBinder.friend.getFriend_soltatorId(), friendAction);
        // The status is set before the record is saved, so the stored friend, marked with screen
        // 2, matches the action just sent.
        followerRowBinder.friend.setScreen(2);
        DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(followerRowBinder.friend);
    }
}
