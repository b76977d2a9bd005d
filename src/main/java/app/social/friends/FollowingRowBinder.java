/*
 * Binds one followed user into a people_i_follow_item row and forwards taps on the row's left area
 * to a FriendClickListener. getView reuses a tag-cached FollowingSimpleViewHolder, then refills
 * the name, featured icon, rating and follower text and photo. The follow toggles are set through
 * UserViewHolder.bindFollowButtons, and their listeners are built for this row's friend. Unlike
 * the badge variant, it keeps no inflater or badge of its own.
 */
package app.social.friends;

import app.tallelia.ClickDispatcher;
import app.tallelia.FollowFriendClickListener;
import app.tallelia.UserViewHolder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.f_2;

import app.contracts.FriendClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.ui.listitems.ListItem;
import app.util2.UrlUtils;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.views.PicassoHelper;

import soltator.web.app.R;

public final class FollowingRowBinder implements ListItem, View.OnClickListener {

    public Context context;
    /**
     * Tag for the log entry written when reading the wine rating fails.
     */
    public final String logTag = FollowingRowBinder.class.getSimpleName();
    public UsersFbFriends friend;
    public FriendClickListener listener;
    public UserViewHolder.RefreshListener callback;

    /**
     * The last argument is kept as the refresh callback handed to each follow-button listener.
     */
    public FollowingRowBinder(Context context, UsersFbFriends friend, FriendClickListener setRequestListener, UserViewHolder.RefreshListener imageReloadCallback) {
        this.context = context;
        this.friend = friend;
        this.listener = setRequestListener;
        this.callback = imageReloadCallback;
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
        FollowingSimpleViewHolder holder;
        if (view == null || view.getTag() == null) {
            // Uses the caller's inflater. The placeholder is set only here at creation; later
            // binds load the new icon over the view's current image.
            view = inflater.inflate(R.layout.people_i_follow_item, viewGroup, false);
            holder = new FollowingSimpleViewHolder();
            holder.nameView = view.findViewById(R.id.txtUserName);
            holder.followButton = view.findViewById(R.id.follow);
            holder.followRequestButton = view.findViewById(R.id.follow_request);
            holder.scansView = view.findViewById(R.id.txtScans);
            holder.photoView = view.findViewById(R.id.imgUserPhoto);
            holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
            holder.typeIcon = view.findViewById(R.id.userType_ImageView);
            holder.leftLayout = view.findViewById(R.id.leftlayout);
            view.setTag(holder);
        } else {
            holder = (FollowingSimpleViewHolder) view.getTag();
        }
        // Reattached on each bind with this binder as listener, since the holder may come from
        // another friend's row.
        holder.leftLayout.setOnClickListener(this);
        holder.typeIcon.setVisibility(View.GONE);
        UsersFbFriends usersFbFriends = this.friend;
        holder.nameView.setText(usersFbFriends.getAlias());
        // Forced visible on every bind so the count text always shows.
        holder.scansView.setVisibility(View.VISIBLE);
        holder.typeIcon.setVisibility(View.GONE);
        if (usersFbFriends.getFeatured()) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }
        // Followers default to 0 when the getter throws; a failed rating read is logged and also
        // leaves 0.
        int i;
        try {
            i = usersFbFriends.getNo_of_followers();
        } catch (Exception e) {
            i = 0;
        }
        int i3 = 0;
        try {
            i3 = usersFbFriends.getWine_rating();
        } catch (Exception e2) {
            Log.e(this.logTag, "Exception: ", e2);
        }
        // Choose the singular/plural text for the rating and follower counts.
        if ((i3 <= 1 && i3 != 0) || (i <= 1 && i != 0)) {
            // Same plural rules as the other rows, ratings first: 1 and 1 gives
            // wine_rating_follower, 1 rating and 0 followers wine_rating_followers, 0 ratings and
            // 3 followers wine_ratings_followers.
            if (i3 == 1 && (i > 1 || i == 0)) {
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_followers), Integer.valueOf(i3), Integer.valueOf(i)));
            } else if ((i3 <= 1 && i3 != 0) || i != 1) {
                if (i3 == 1 && i == 1) {
                    holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_follower), Integer.valueOf(i3), Integer.valueOf(i)));
                }
            } else {
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_follower), Integer.valueOf(i3), Integer.valueOf(i)));
            }
        } else {
            holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_followers), Integer.valueOf(i3), Integer.valueOf(i)));
        }
        // Loads the HTTPS form of the icon URL without fading, using the shared user placeholder
        // and profile-image transformation.
        String iconUrl = usersFbFriends.getIcon_url();
        RequestCreator load = Picasso.get().load(UrlUtils.httpsUrl(iconUrl));
        load.noFade();
        f_2.useUserPlaceholder(load);
        Transformation imageTransformation = PicassoHelper.profileImageTransformation;
        load.transform(imageTransformation);
        load.into(holder.photoView, null);
        // Requested means pending only; bindFollowButtons then sets both toggles from visibility,
        // this relationship and the friend id.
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
        // New listeners on every bind, each given both toggles and this friend, so taps follow the
        // row's current friend.
        followButton.setOnClickListener(new ClickDispatcher(followButton, postOnLoginId, usersFbFriends, followRequestButton, context, callback));
        followRequestButton.setOnClickListener(new FollowFriendClickListener(followRequestButton, postOnLoginId, usersFbFriends, followButton));
        return view;
    }

    @Override
    public final void onClick(View view) {
        // Only the left area is given this listener, and the id check confirms the tap came from
        // it.
        if (view.getId() == R.id.leftlayout) {
            UsersFbFriends usersFbFriends = this.friend;
            listener.onFriendClick(usersFbFriends);
        }
    }
    /**
     * View lookups for one row, cached in the row's tag.
     */
    public static final class FollowingSimpleViewHolder {
        public TextView scansView;
        public ImageView photoView;
        public ImageView typeIcon;
        public TextView nameView;
        public ToggleButton followButton;
        public ToggleButton followRequestButton;
        public RelativeLayout leftLayout;
    }
}
