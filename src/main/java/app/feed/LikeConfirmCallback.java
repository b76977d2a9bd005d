/*
 * Runs once login is satisfied after a like toggle. When online it disables the button, maps the
 * holder's position to an item, enqueues a like or unlike worker by activity id, reloads the
 * item's user context and statistics from the database, and posts a DispatchRunnable 400 ms later.
 * When offline it shows the offline dialog and flips the button back.
 */
package app.feed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.analytics.AnalyticsTracker;
import app.util.CompatUtils;
import app.core.DatabaseHelper;
import app.dispatch3.DispatchRunnable;
import app.util2.LoginGate;

public final class LikeConfirmCallback implements LoginGate.LoginSuccessCallback {

    public final ActivityFeedAdapter adapter;
    public final CompoundButton likeButton;
    public final RecyclerView.ViewHolder holder;
    public final boolean liked;

    public LikeConfirmCallback(CompoundButton likeButton, ActivityFeedAdapter.ItemViewHolder holder, ActivityFeedAdapter adapter, boolean liked) {
        this.adapter = adapter;
        this.likeButton = likeButton;
        this.holder = holder;
        this.liked = liked;
    }

    @Override
    public final void onSuccess() {
        ActivityFeedAdapter adapter = this.adapter;
        CompoundButton likeButton = this.likeButton;
        RecyclerView.ViewHolder holder = this.holder;
        boolean liked = this.liked;
        boolean isConnected = CompatUtils.isNetworkConnected();
        if (isConnected) {
            likeButton.setEnabled(false);
            // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer bound, so nothing is
            // enqueued.
            int position = holder.getBindingAdapterPosition();
            if (position != -1) {
                // The binding position is relative to the outer adapter and is converted with
                // toItemPosition before indexing items.
                ActivityItemBase item = adapter.getItem(adapter.toItemPosition(holder.getBindingAdapterPosition()));
                if (liked) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_ACTIVATIONS_LIKE);
                    ActivityLikeWorker.enqueueLike(item.id);
                } else {
                    ActivityUnlikeWorker.enqueueUnlikeById(item.id, null);
                }
                // Reloaded right after enqueueing, so the item reflects what the database holds at
                // this moment.
                Activity activity = DatabaseHelper.getActivityDao2().load(item.id);
                ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao2().load(item.id);
                item.user_context = activity.getUserContext();
                item.statistics = statistics;
                likeButton.postDelayed(new DispatchRunnable(23, adapter, likeButton), 400);
            }
        } else {
            adapter.showOfflineDialog();
            // Reverses the toggle that the user's press made, restoring the previous state.
            likeButton.setChecked(!likeButton.isChecked());
        }
    }
}
