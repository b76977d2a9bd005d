/*
 * Binds one followed user into a people_i_follow_item row whose "new" badge is fixed at
 * construction. getView reuses a tag-cached FollowingViewHolder and fills the name, featured icon,
 * rating and follower text and photo. It then hands the follow and follow-request toggles to
 * UserViewHolder.bindFollowButtons and attaches fresh click listeners built from this row's
 * friend. Tapping the left area records the friend as selected on the host, which must be a
 * FollowingsActivity, and on FriendsSyncActivity, then opens that user's profile for a result.
 */
package app.social.friends;

import app.tallelia.ClickDispatcher;
import app.tallelia.FollowFriendClickListener;
import app.tallelia.UserViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.f_2;

import app.navigation.ActivityNavigator;
import app.contracts.FollowingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.listeners.FriendsSyncActivity;
import app.ui.listitems.ListItem;
import app.util2.UrlUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.FollowingsActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.views.BadgeView;
import com.soltator.views.PicassoHelper;

import soltator.web.app.R;

public final class FollowingBadgeRowBinder implements ListItem, View.OnClickListener {
    public Context context;
    public UsersFbFriends friend;
    public UserViewHolder.RefreshListener callback;
    public LayoutInflater inflater;
    public boolean showNewBadge;
    public FollowingListener host;

    /**
     * The friend object passed in is changed here: its user_id is overwritten with
     * CoreApplication.getUserId().
     */
    public FollowingBadgeRowBinder(Context context, UsersFbFriends usersFbFriends, boolean showNewBadge, FollowingListener followingListener, UserViewHolder.RefreshListener refreshListener) {
        this.context = context;
        this.friend = usersFbFriends;
        this.friend.setUser_id(CoreApplication.getUserId());
        this.host = followingListener;
        this.callback = refreshListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showNewBadge = showNewBadge;
        context.getResources();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        FollowingViewHolder holder;
        if (view == null || view.getTag() == null) {
            // No cached holder on the view means a fresh row, inflated with this binder's own
            // inflater rather than the parameter.
            view = this.inflater.inflate(R.layout.people_i_follow_item, viewGroup, false);
            holder = new FollowingViewHolder();
            holder.typeIcon = view.findViewById(R.id.userType_ImageView);
            holder.nameView = view.findViewById(R.id.txtUserName);
            holder.badge = new BadgeView(this.context, holder.nameView);
            holder.badge.setBadgeBackgroundColor(Color.parseColor("#FF001F"));
            holder.badge.setTextColor(-1);
            holder.badge.setBadgePosition(2);
            holder.badge.setText(this.context.getString(R.string.newTxt));
            holder.scansView = view.findViewById(R.id.txtScans);
            holder.photoView = view.findViewById(R.id.imgUserPhoto);
            holder.followButton = view.findViewById(R.id.follow);
            holder.followRequestButton = view.findViewById(R.id.follow_request);
            holder.leftLayout = view.findViewById(R.id.leftlayout);
            view.setTag(holder);
        } else {
            holder = (FollowingViewHolder) view.getTag();
        }
        // This binder is the listener; onClick filters on the leftlayout id.
        holder.leftLayout.setOnClickListener(this);
        // Set on every bind because a recycled holder keeps whatever badge state the last row
        // left.
        if (this.showNewBadge) {
            holder.badge.show();
        } else {
            holder.badge.hide();
        }
        UsersFbFriends usersFbFriends = this.friend;
        // Reset before the featured check so a recycled row loses an earlier icon.
        holder.typeIcon.setVisibility(View.GONE);
        if (usersFbFriends.getFeatured()) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }
        holder.nameView.setText(usersFbFriends.getAlias());
        // Here i2 holds followers and i holds ratings; each falls back to 0 if its getter throws.
        int i2;
        int i = 0;
        try {
            i2 = usersFbFriends.getNo_of_followers();
        } catch (Exception e) {
            i2 = 0;
        }
        try {
            i = usersFbFriends.getWine_rating();
        } catch (Exception e2) {
        }
        // Choose the singular/plural text for the rating and follower counts.
        if ((i <= 1 && i != 0) || (i2 <= 1 && i2 != 0)) {
            // Same choice as in FollowerRowBinder, ratings first: 1 rating and 2 followers use
            // wine_rating_followers, and 2 ratings and 1 follower use wine_ratings_follower.
            if (i == 1 && (i2 > 1 || i2 == 0)) {
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_followers), Integer.valueOf(i), Integer.valueOf(i2)));
            } else if ((i <= 1 && i != 0) || i2 != 1) {
                if (i == 1 && i2 == 1) {
                    holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_follower), Integer.valueOf(i), Integer.valueOf(i2)));
                }
            } else {
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_follower), Integer.valueOf(i), Integer.valueOf(i2)));
            }
        } else {
            holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_followers), Integer.valueOf(i), Integer.valueOf(i2)));
        }
        // The placeholder is set first, then the icon URL, converted by UrlUtils.httpsUrl, loads
        // over it without fade and with the profile-image transformation.
        holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        String iconUrl = usersFbFriends.getIcon_url();
        RequestCreator load = Picasso.get().load(UrlUtils.httpsUrl(iconUrl));
        load.noFade();
        f_2.useUserPlaceholder(load);
        Transformation imageTransformation = PicassoHelper.profileImageTransformation;
        load.transform(imageTransformation);
        load.into(holder.photoView, null);
        // Only a pending request counts as requested here, not an ignored one; following status
        // comes straight from getIs_following.
        UserRelationship followRelationship = new UserRelationship();
        followRelationship.setFollow_requested(RequestStatusType.pending.equals(usersFbFriends.getRequest_status()));
        followRelationship.setIs_followed_by_me(usersFbFriends.getIs_following());
        Long friendId = usersFbFriends.getFriend_soltatorId();
        UserVisibility visibility = usersFbFriends.getVisibility();
        UserViewHolder.bindFollowButtons(holder.followButton, holder.followRequestButton, visibility, followRelationship, friendId);
        UserViewHolder.RefreshListener callback = this.callback;
        ToggleButton followButton = holder.followButton;
        ToggleButton followRequestButton = holder.followRequestButton;
        Context context = this.context;
        Long postOnLoginId = usersFbFriends.getFriend_soltatorId();
        // Listeners are replaced on every bind, and each gets both toggles plus this row's friend
        // and id, so a recycled row acts on its current friend.
        followButton.setOnClickListener(new ClickDispatcher(followButton, postOnLoginId, usersFbFriends, followRequestButton, context, callback));
        followRequestButton.setOnClickListener(new FollowFriendClickListener(followRequestButton, postOnLoginId, usersFbFriends, followButton));
        return view;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.leftlayout) {
            UsersFbFriends usersFbFriends = this.friend;
            // Casts host to FollowingsActivity, so any other FollowingListener implementation
            // throws ClassCastException here.
            FollowingsActivity followingsActivity = (FollowingsActivity) host;
            followingsActivity.selectedFriend = usersFbFriends;
            FriendsSyncActivity.selectedFriend = usersFbFriends;
            // The selection is stored even when the id is 0; only the profile navigation, with
            // request code 2, is skipped then.
            if (usersFbFriends.getFriend_soltatorId()!= 0L) {
                ActivityNavigator.openUserProfileWithResult(followingsActivity, usersFbFriends.getFriend_soltatorId(), 2, false);
            }
        }
    }
    /**
     * View lookups for one row, cached in the row's tag.
     */
    public static final class FollowingViewHolder {
        public BadgeView badge;
        public ImageView photoView;
        public ImageView typeIcon;
        public TextView nameView;
        public TextView scansView;
        public ToggleButton followButton;
        public ToggleButton followRequestButton;
        public RelativeLayout leftLayout;
    }
}
