/*
 * Abstract row binder for activity feed items shown through a MultiTypeRecyclerAdapter. Subclasses
 * fill the content frame of a shared feed_item_base row via newViewHolder; createItemHolder
 * attaches the like, counter, comment and share listeners once per holder, and each bind reloads
 * the item's like state and statistics from the local database by item id. Global adapter
 * positions must pass through toItemPosition before getItem. A like toggle flows through
 * LikeCheckedListener and LoginGate into LikeConfirmCallback, which falls back to
 * showOfflineDialog when there is no network.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.views.PicassoHelper;

import java.util.ArrayList;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import app.ui.clicks.ClickDispatcher;
import app.core.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * T is the holder type returned by newViewHolder; the RecyclerView overload of bindViewHolder
 * casts to it without a check.
 */
public abstract class ActivityFeedAdapter<T extends ActivityFeedAdapter.ItemViewHolder> extends DataBinder {

    public static final int defaultType = 0;

    public final FragmentActivity activity;
    public FeedCallbacks feedCallbacks;
    /**
     * Backing list for getCount, getItem and removeAt, which synchronize on the adapter; getItem
     * casts each element to ActivityItem, so other ActivityItemBase types fail when read back.
     */
    public final ArrayList<ActivityItemBase> items = new ArrayList<>(50);
    public FeedActions actions;
    /**
     * Passed to MentionHelper by CommentFeedAdapter when formatting comment text.
     */
    public boolean showTitle;
    /**
     * Either this flag or statsDisabled being true makes bindViewHolder hide both counters
     * regardless of the statistics.
     */
    public boolean statsHidden = false;
    public boolean statsDisabled = false;
    public final MultiTypeRecyclerAdapter dataSource;

    public ActivityFeedAdapter(FragmentActivity activity, MultiTypeRecyclerAdapter dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
        this.activity = activity;
    }

    /**
     * Targets the activity by class name, so it resolves only at run time; the id goes in the
     * activity_id extra.
     */
    public static void openCommentFeed(Context context, long activityId) {
        Intent commentsIntent = new Intent();
        commentsIntent.setClassName(context, "com.soltator.activities.CommentFeedActivity");
        commentsIntent.putExtra("activity_id", activityId);
        context.startActivity(commentsIntent);
    }

    /**
     * Shared by ProfileClickListener and CommentProfileListener; the id goes in the arg_user_id
     * extra.
     */
    public static void openUserProfile(Context context, long userId) {
        Intent profileIntent = new Intent();
        profileIntent.setClassName(context, "com.soltator.profile.UserProfileActivity");
        profileIntent.putExtra("arg_user_id", userId);
        context.startActivity(profileIntent);
    }

    /**
     * Binds the like state and the statistics of the activity item to the view holder.
     */
    public void bindViewHolder(final T holder, int feedPosition) {
        // Get item at position
        ActivityItemBase activityItem = getItem(feedPosition);
        // Bind activity actions
        if (holder.likeButton != null) {
            // The user context is reloaded on every bind, replacing whatever the item carried, and
            // the button counts as liked only with a non-null like id other than -1, so a like id
            // of -1 shows unchecked. This setChecked starts no like, because LikeCheckedListener
            // acts only while the button is pressed.
            activityItem.user_context = DatabaseHelper.getUserContextDao2().load(activityItem.id);
            holder.likeButton.setChecked(activityItem.user_context != null && activityItem.user_context.getLike_id() != null && activityItem.user_context.getLike_id() != -1);
        }

        // Bind Statistics
        if (holder.likesCount != null && holder.commentsCount != null) {
            activityItem.statistics = DatabaseHelper.getActivityStatisticsDao2().load(activityItem.id);
            // Both counters hide or show together: with likes 0 and comments 3 both appear,
            // showing 0 and 3, while with both at 0, no statistics row, or either flag set, both
            // are gone.
            if (statsHidden || statsDisabled || activityItem.statistics == null || (activityItem.statistics.getLikes_count() <= 0 && activityItem.statistics.getComments_count() <= 0)) {
                holder.likesCount.setVisibility(View.GONE);
                holder.commentsCount.setVisibility(View.GONE);
            } else {
                holder.likesCount.setVisibility(View.VISIBLE);
                holder.commentsCount.setVisibility(View.VISIBLE);
                holder.likesCount.setText(String.valueOf(activityItem.statistics.getLikes_count()));
                holder.commentsCount.setText(String.valueOf(activityItem.statistics.getComments_count()));
            }
        }

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int feedPosition) {
        // Holders reaching here come from createItemHolder, so the cast to T holds for this
        // adapter's rows.
        bindViewHolder((T) (ItemViewHolder) holder, feedPosition);
    }

    @Override
    public synchronized int getCount() {
        return items.size();
    }

    /**
     * Returns the activity item at a specific position.
     *
     * @param position The position in the item list.
     * @return The activity item at this position.
     */
    public final synchronized ActivityItem getItem(int position) {
        // Takes a position in items, not in the outer adapter; convert with toItemPosition first.
        // An out-of-range index throws.
        return (ActivityItem) items.get(position);
    }

    /**
     * Removes the item at a position of the item list and its row.
     */
    public final synchronized void removeAt(int position) {
        // items shrinks first, so getCount already excludes the row when the removal is announced
        // at the same index.
        items.remove(position);
        notifyItemRemovedAt(position);
    }

    /**
     * Convert the global adapter position to the child adapter position.
     *
     * @param position The position in the global adapter.
     * @return The position of this child.
     */
    public final synchronized int toItemPosition(final int position) {
        // Returns 0 both when the data source is empty and when the conversion throws; the
        // exception is logged and sent to Crashlytics, and callers such as LikeConfirmCallback
        // then read item 0.
        try {
            int correctedPos = 0;
            if (dataSource.getItemCount() != 0) {
                correctedPos = dataSource.getLocalPosition(position);
            }
            return correctedPos;
        } catch (Exception ex) {
            Log.e("d", "Exception", ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createItemHolder(parent);
    }

    /**
     * Creates the view holder, using {@link #newViewHolder(ViewGroup, View) newViewHolder} for the content.
     */
    public T createItemHolder(ViewGroup parent) {
        // The row is inflated without attaching, as RecyclerView attaches it; its content frame is
        // handed to newViewHolder along with the row root.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_base, parent, false);
        T holder = newViewHolder((ViewGroup) view.findViewById(R.id.content), view);

        // Listeners are created once per holder, not per bind; LikeConfirmCallback reads the
        // holder's current position when it runs, so a recycled holder needs no rewiring. Unlike
        // bindViewHolder, these lines assume the base layout has the like, counter, comment and
        // share views.
        holder.likeButton.setOnCheckedChangeListener(new LikeCheckedListener(this, holder));

        // One listener instance serves both counters.
        final com.stripe.android.stripe3ds2.views.ClickDispatcher statsClickListener = new com.stripe.android.stripe3ds2.views.ClickDispatcher(22, this, holder);
        holder.likesCount.setOnClickListener(statsClickListener);
        holder.commentsCount.setOnClickListener(statsClickListener);

        holder.commentLabel.setOnClickListener(new com.stripe.android.view.RowClickListener(14, this, holder));

        holder.shareButton.setOnClickListener(new ClickDispatcher(14, this, holder));

        return holder;
    }

    public abstract T newViewHolder(ViewGroup content, View root);


    /**
     * The id is the vintage's user id when that is non-zero, else the user's id, else 0; with
     * vintage id 0 and user id 42 it is 42. A zero id hides the badge, clears the click and falls
     * back to the placeholder, since the avatar URI is only taken for a non-zero id.
     */
    public final void bindUserAvatar(final FragmentActivity activity, final User user, final UserVintage userVintage, View badge, ImageView image) {
        Uri avatarImgUri = null;
        long userId = userVintage != null && userVintage.getUser_id() != 0 ? userVintage.getUser_id() : user != null && user.getId() != null ? user.getId() : 0;
        boolean userIsMe = userId == CoreApplication.getUserId();
        if (userId != 0) {
            if (user != null && user.getWineImage() != null && user.getWineImage().getVariation_large() != null) {
                avatarImgUri = user.getWineImage().getVariation_large();
            }
            // Only a featured user shows the badge; visibility is set either way so a recycled
            // view does not keep an earlier state.
            if (user != null && user.getIs_featured()) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            if (!userIsMe) {
                // Make clickable only if it is NOT me (current user)
                image.setOnClickListener(new ProfileClickListener(this, activity, userId));
            } else {
                // Clearing rather than skipping matters for recycled views, which may still hold a
                // listener for another user.
                image.setOnClickListener(null);
            }

        } else {
            badge.setVisibility(View.GONE);
            image.setOnClickListener(null);
        }

        if (avatarImgUri != null) {
            RequestCreator avatarImgRequest = Picasso.get().load(avatarImgUri);
            avatarImgRequest.transform(PicassoHelper.profileImageTransformation);
            avatarImgRequest.fit();
            avatarImgRequest.centerCrop();
            avatarImgRequest.into(image, null);
        } else {
            image.setImageResource(R.drawable.ic_user_placeholder_round);
        }
    }

    /**
     * Shows the offline notice, replacing a notification dialog that is already shown.
     */
    public final void showOfflineDialog() {
        // Any dialog already shown under the shared tag is removed in the same transaction that
        // shows the new one, so repeated calls do not stack dialogs; the transaction goes on the
        // back stack so Back reverses it, and DialogFragment.show commits it.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment previous = activity.getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.addToBackStack(null);
        NotificationDialogFragment.newInstance(1000, activity.getString(R.string.no_internet_connection),
                activity.getString(R.string.you_cannot_like_and_comment_offline)).show(transaction, "commonnotificationDialog");
    }

    public interface FeedCallbacks {
    }

    public interface FeedActions {
    }

    /**
     * Default View Holder used in {@link #createItemHolder(ViewGroup) createItemHolder}
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView commentLabel;
        public final TextView shareButton;
        public final ToggleButton likeButton;
        public final ToggleButton wishlistButton;
        public final TextView commentsCount;
        public final TextView likesCount;

        /**
         * Each view is looked up by id and is null if the inflated layout lacks it, which is why
         * bindViewHolder checks before use.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            commentLabel = (TextView) itemView.findViewById(R.id.comment);
            shareButton = (TextView) itemView.findViewById(R.id.share);
            FrameLayout contentFrame = itemView.findViewById(R.id.content);
            likeButton = (ToggleButton) itemView.findViewById(R.id.like);
            wishlistButton = (ToggleButton) itemView.findViewById(R.id.wishlist);
            commentsCount = (TextView) itemView.findViewById(R.id.comments);
            likesCount = (TextView) itemView.findViewById(R.id.likes);
        }
    }
}
