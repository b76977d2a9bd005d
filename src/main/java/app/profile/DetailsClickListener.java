/*
 * Routes a text click to one of two handlers, chosen by a mode code. Mode 0 opens the taste
 * profile of a details fragment. Any other mode treats the target as a likes adapter and uses the
 * clicked view's tag to open either the full likes list or one user's profile.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soltator.fragments.WineObjectTypeDetailsFragment;

import app.contracts.OnTextClickedListener;
import app.feed.ActivityFeedAdapter;
import app.feed.LikesAdapter;

public final class DetailsClickListener implements OnTextClickedListener {
    public final int mode;
    public final Object target;

    /**
     * The target's runtime type must match the mode, because onClick casts it without checking.
     */
    public DetailsClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            ((WineObjectTypeDetailsFragment) this.target).openTasteProfile();
        } else {
            LikesAdapter likesAdapter = (LikesAdapter) this.target;
            // Tag "others" opens LikesActivity for the adapter's activity item. A numeric tag such
            // as "42" opens the profile of user 42. An empty, null or "0" tag does nothing.
            final String tag = (String) view.getTag();
            if ("others".equals(tag)) {
                Context context = likesAdapter.activity;
                long activityId = likesAdapter.activityItem.id;
                Intent intent = new Intent();
                intent.setClassName(context, "com.soltator.activities.LikesActivity");
                intent.putExtra("activity_id", activityId);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(tag) && !"0".equals(tag)) {
                ActivityFeedAdapter.openUserProfile(likesAdapter.activity, Long.parseLong(tag));
            }
        }
    }
}
