/*
 * Binds one comment per row for a single activity, reading from the comments list instead of the
 * inherited items list and inflating feed_item_comment directly rather than through newViewHolder.
 * Each bind resets every per-row control, then decides by ownership: the current user's own
 * comment gets an edit link, others' comments get profile links, reply, copy, swipe and a
 * long-press menu. On others' comments the activity's owner gets delete, while anyone else gets
 * report only when the ugc_reporting setting is 1. Clicks go to small listener classes, several of
 * which cast host to CommentFeedActivity.
 */
package app.feed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.Objects;

import adapter.MultiTypeRecyclerAdapter;
import app.util4.FeatureFlags;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.util2.MentionHelper;

public final class CommentFeedAdapter extends ActivityFeedAdapter {

    public static final int defaultViewType = 0;

    /**
     * Its subject_id is compared with the current user to decide whether delete is offered.
     */
    public ActivityItem activityItem;
    public ArrayList pendingItems = new ArrayList();
    /**
     * CommentMenuListener and CommentProfileListener cast this to CommentFeedActivity, so it must
     * be one for those actions.
     */
    public CommentFeedHost host;
    /**
     * Raw list; bindComment casts each element to CommentBasic and indexes it directly with the
     * row position.
     */
    public ArrayList comments = new ArrayList();
    // Ids of the users who commented, each once.
    public final ArrayList<Long> userIds = new ArrayList<>();
    /**
     * Read once when the adapter is built, so a later change to the setting shows only in a new
     * adapter.
     */
    public long ugcReportingFlag = FeatureFlags.getLongSetting("ugc_reporting");

    public CommentFeedAdapter(MultiTypeRecyclerAdapter dataSource, FragmentActivity activity, ActivityItem activityItem, CommentFeedHost host) {

        super(activity, dataSource);
        this.activityItem = activityItem;
        this.host = host;
    }

    /**
     * Counts comments, so the inherited items list plays no part in the row count.
     */
    @Override
    public final int getCount() {
        return comments.size();
    }

    /**
     * Not reached through the creation paths here, because createItemHolder and createViewHolder
     * both build a CommentViewHolder themselves.
     */
    @Override
    public final ItemViewHolder newViewHolder(ViewGroup content, View root) {
        return null;
    }

    @Override
    public final ItemViewHolder createItemHolder(ViewGroup parent) {
        // Skips the base wiring, so the like, share and counter views looked up by the base holder
        // get no listeners here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, int feedPosition) {
        bindComment((CommentViewHolder) holder, feedPosition);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int feedPosition) {
        // Both overloads end in bindComment; a holder that is not a CommentViewHolder fails the
        // cast.
        bindComment((CommentViewHolder) holder, feedPosition);
    }

    public final void bindComment(final CommentViewHolder holder, final int feedPosition) {
        final CommentBasic comment = (CommentBasic) comments.get(feedPosition);

        // Ownership needs a positive id equal to the current user's, so an id of 0 never counts as
        // mine, even when both are 0.
        boolean isMine = comment.user.getId() > 0L && comment.user.getId() == CoreApplication.getUserId();

        if (isMine) {
            holder.userName.setText(activity.getString(R.string.you_big_name));
            holder.editCommentText.setVisibility(View.VISIBLE);
            holder.editCommentText.setOnClickListener(new CommentMenuListener(this, comment, 0));
        } else {
            holder.userName.setText(String.format(activity.getString(R.string.user_name), comment.user.getAlias()));
            holder.editCommentText.setVisibility(View.GONE);
        }
        // For the current user the profile listeners are cleared, since a recycled view may hold
        // ones from an earlier comment.
        if (!isMine) {
            holder.avatar.setOnClickListener(new CommentProfileListener(this, comment, 0));
            holder.userName.setOnClickListener(new ActionClickListener(23, this, comment));
        } else {
            holder.avatar.setOnClickListener(null);
            holder.userName.setOnClickListener(null);
        }

        String commentText = comment.text;
        // TextUtils.isEmpty treats null and empty alike, so either one hides the text view.
        if (!TextUtils.isEmpty(commentText)) {
            holder.commentText.setText(commentText);
            MentionHelper.getInstance().formatTextView(holder.commentText, showTitle);
            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
        // A NumberFormatException while formatting the time hides the date text.
        try {
            Objects.toString(comment.created_at);
            // Only NumberFormatException is caught; any other exception from formatting propagates
            // out of the bind.
            String timeText = com.soltator.views.TextUtils.getTime(comment.created_at, LocaleProvider.getInstance().getLocale(), activity);
            holder.dateText.setText(timeText);
            holder.dateText.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            Log.e("h", "Exception: ", e);
            holder.dateText.setVisibility(View.GONE);
        }
        // Hidden first and shown only for featured users, so a recycled row never keeps the badge
        // of a previous comment.
        holder.userTypeIcon.setVisibility(View.GONE);
        if (comment.user.getIs_featured()) {
            holder.userTypeIcon.setVisibility(View.VISIBLE);
            holder.userTypeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }
        // The URI is taken only when user, image and variations are all present; otherwise the
        // placeholder drawable is set directly.
        Uri large_image_uri = comment.user != null && comment.user.image != null && comment.user.image.variations != null ? comment.user.image.variations.small_square : null;
        if (large_image_uri != null) {
            RequestCreator avatarImgRequest = Picasso.get().load(large_image_uri);
            // The placeholder also shows while Picasso loads, and the profile transformation runs
            // after fit and center-crop.
            avatarImgRequest.placeholder(PicassoHelper.getUserPlaceholderImage());
            avatarImgRequest.fit();
            avatarImgRequest.centerCrop();
            avatarImgRequest.transform(PicassoHelper.profileImageTransformation);
            avatarImgRequest.into(holder.avatar, null);
        } else {
            holder.avatar.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }
        // These listeners are replaced on every bind, so each refers to the comment now in the
        // row.
        final ClickHandler2 replyClick = new ClickHandler2(21, this, comment);
        holder.replyButton.setOnClickListener(replyClick);

        holder.copyTextButton.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(23, this, holder));

        holder.reportButton.setOnClickListener(new CommentMenuListener(this, comment, 1));
        holder.deleteButton.setOnClickListener(new CommentProfileListener(this, comment, 1));

        // All actions are reset to hidden, disabled or cleared before the ownership check below
        // turns some back on; without this a recycled row could show another comment's controls.
        holder.commentSection.setOnLongClickListener(null);

        holder.replyButton.setVisibility(View.GONE);
        holder.copyTextButton.setVisibility(View.GONE);
        holder.reportButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);

        holder.swipeLayout.setSwipeEnabled(false);
        // The listener from the previous bind is removed before a new one is added.
        if (holder.swipeListener != null) {
            holder.swipeLayout.removeSwipeListener(holder.swipeListener);
        }
        // The new listener captures this comment so a swipe reports the right id.
        holder.swipeListener = new CommentSwipeListener(comment);
        holder.swipeLayout.addSwipeListener(holder.swipeListener);

        // Reply, copy, swipe and the long-press menu exist only for other people's comments.
        if (!isMine) {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.copyTextButton.setVisibility(View.VISIBLE);
            holder.swipeLayout.setSwipeEnabled(true);

            // A fresh menu is built on every bind, anchored to the row; items 1 and 2 are always
            // present, and at most one of 3 and 4 follows.
            final PopupMenu popupMenu = new PopupMenu(activity, holder.itemView, Gravity.CENTER);
            popupMenu.getMenu().add(Menu.NONE, 1, Menu.FIRST, activity.getString(R.string.reply));
            popupMenu.getMenu().add(Menu.NONE, 2, Menu.FIRST + 1, activity.getString(R.string.copy_text));

            // Delete wins over report: for an activity whose subject id is the current user,
            // delete is offered even if reporting is on; otherwise report appears only when the
            // setting equals 1, and with any other value neither shows.
            if (activityItem.subject_id == CoreApplication.getUserId()) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                popupMenu.getMenu().add(Menu.NONE, 3, Menu.FIRST + 2, activity.getString(R.string.delete));
            } else if (ugcReportingFlag == 1L) {
                holder.reportButton.setVisibility(View.VISIBLE);
                popupMenu.getMenu().add(Menu.NONE, 4, Menu.FIRST + 3, activity.getString(R.string.report));
            }

            // The menu is shown by CommentLongPressListener, which also sets its item handler.
            holder.commentSection.setOnLongClickListener(new CommentLongPressListener(this, comment, popupMenu, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public static final class CommentViewHolder extends ItemViewHolder {

        public final ImageView avatar;
        public final TextView dateText;
        public final TextView editCommentText;
        public final SpannableTextView userName;
        public final TextView commentText;
        public final ImageView userTypeIcon;
        public final View commentSection;
        public final View replyButton;
        public final View copyTextButton;
        public final View reportButton;
        public final View deleteButton;
        public final SwipeLayout swipeLayout;
        /**
         * Mutable so the next bind can detach the listener it replaces.
         */
        public SwipeLayout.SwipeListener swipeListener;

        public CommentViewHolder(View view) {
            super(view);

            this.avatar = (ImageView) view.findViewById(R.id.userImg);
            this.userTypeIcon = (ImageView) view.findViewById(R.id.userType_icon_img);
            this.userName = (SpannableTextView) view.findViewById(R.id.userNameAndRatings);
            this.commentText = (TextView) view.findViewById(R.id.comment_txt);
            this.dateText = (TextView) view.findViewById(R.id.datetime_txt);
            this.editCommentText = (TextView) view.findViewById(R.id.edit_comment_txt);
            this.commentSection = view.findViewById(R.id.comment_section);
            this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_reveal_layout);
            this.replyButton = view.findViewById(R.id.reply);
            this.copyTextButton = view.findViewById(R.id.copy_text);
            this.reportButton = view.findViewById(R.id.report);
            this.deleteButton = view.findViewById(R.id.delete);
        }
    }

    public interface CommentFeedHost {
    }
}
