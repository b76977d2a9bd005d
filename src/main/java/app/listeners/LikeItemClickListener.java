/*
 * Opens the profile of the user behind a tapped like. It skips likes whose user id is 0 and the id
 * returned by CoreApplication.getUserId().
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.soltator.CoreApplication;
import com.soltator.activities.LikesActivity;
import com.soltator.restmanager.jsonModels.LikeBasic;

import app.navigation.ActivityNavigator;

public final class LikeItemClickListener implements AdapterView.OnItemClickListener {
    public final LikesActivity owner;

    public LikeItemClickListener(LikesActivity likesActivity) {
        this.owner = likesActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l2) {
        LikesActivity owner = this.owner;
        LikeBasic item = (LikeBasic) owner.likesList.getAdapter().getItem(n);
        // The item's user must be non-null, because its id is read without a check; both early
        // returns leave the tap with no visible effect.
        if (item.user.getId().longValue() == 0L) return;
        if (CoreApplication.getUserId() == item.user.getId().longValue()) return;
        ActivityNavigator.openUserProfile(owner, item.user.getId());
    }
}
