/*
 * Watches the WorkInfo list of a follow job and, when the first entry has failed, clears the
 * follow flag and unchecks the toggle.
 */
package app.tallelia;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.UserRelationship;

import java.util.List;

import androidx.work.WorkInfo;

public final class FollowFailureObserver implements Observer {
    public final UserRelationship relationship;
    public final ToggleButton button;

    public FollowFailureObserver(UserRelationship relationship, ToggleButton button) {
        this.relationship = relationship;
        this.button = button;
    }

    @Override
    public void onChanged(Object o) {
        List<WorkInfo> workInfos = (List<WorkInfo>) o;
        // Only the first entry is checked; an empty list or any other state leaves everything as
        // is. The cleared flag is set in memory only and is not saved here.
        if (!workInfos.isEmpty() && WorkInfo.State.FAILED.equals(workInfos.get(0).getState())) {
            this.relationship.setIs_followed_by_me(false);
            this.button.setChecked(false);
        }
    }
}
