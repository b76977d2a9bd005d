package com.stripe.android.paymentsheet;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import java.util.List;

/**
 * The app's observer of queued work (the shrinker placed it in this package); kind picks the
 * branch, and the three objects must be the types that branch casts them to.
 */
public final class FollowWorkObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FollowWorkObserver(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1: {
                // A follow whose work failed is rolled back: the friend, the relationship and the
                // button show "not followed" again.
                UsersFbFriends friend = (UsersFbFriends) first;
                UserRelationship relationship = (UserRelationship) second;
                ToggleButton button = (ToggleButton) third;
                List<WorkInfo> infos = (List<WorkInfo>) value;
                if (infos == null || !relationship.getIs_followed_by_me()) {
                    break;
                }
                for (WorkInfo info : infos) {
                    if (info.getState() == WorkInfo.State.FAILED) {
                        friend.setIs_following(false);
                        relationship.setIs_followed_by_me(false);
                        if (friend.getNo_of_followers() != null && friend.getNo_of_followers() > 0) {
                            friend.setNo_of_followers(friend.getNo_of_followers() - 1);
                        }
                        button.setChecked(false);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
