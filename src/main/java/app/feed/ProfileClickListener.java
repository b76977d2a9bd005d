/*
 * Opens the profile of a user id fixed when bindUserAvatar created the listener, using the context
 * captured then rather than the clicked view's.
 */
package app.feed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final ActivityFeedAdapter adapter;
    public final Context context;
    public final long userId;

    public ProfileClickListener(ActivityFeedAdapter adapter, FragmentActivity context, long userId) {
        this.adapter = adapter;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        long userId = this.userId;
        ActivityFeedAdapter.openUserProfile(context, userId);
    }
}
