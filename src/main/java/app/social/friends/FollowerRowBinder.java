/*
 * Binds one follower record into a reusable followers_item list row. getView inflates the row once
 * and caches its child views in a FollowerViewHolder stored as the view's tag. On every bind it
 * then resets and refills the name, photo, featured icon, rating and follower text, new badge,
 * follow controls and blocked label. Click listeners are rebuilt on each bind around this binder,
 * so a recycled row acts on the friend it currently shows. ForwardingCallback reads the public
 * friend field to update its request status after login.
 */
package app.social.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.f_2;

import app.checkout.ui.ActionClickListener;
import app.contracts.FriendClickListener;
import app.dialog.listeners.ClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.profile.SharedClickListener;
import app.profile.ViewClickHandler;
import app.ui.listitems.ListItem;
import app.util2.BlockedUsers;
import app.util2.UserUtils;
import app.util2.UrlUtils;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.views.BadgeView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;

import soltator.web.app.R;

public final class FollowerRowBinder implements ListItem {
    public SharedPreferences prefs;
    public final int paddingPx;
    public final UsersFbFriends friend;
    public final Context context;
    public final LayoutInflater inflater;
    public final FriendClickListener listener;

    /**
     * The inflater comes from the context's system service, and getView uses it instead of the
     * inflater passed in. paddingPx is 10 dp in pixels at this context's density, e.g. 30 px at
     * density 3.0.
     */
    public FollowerRowBinder(Context context, SharedPreferences sharedPreferences, UsersFbFriends usersFbFriends, FriendClickListener friendClickListener) {
        this.context = context;
        this.prefs = sharedPreferences;
        this.friend = usersFbFriends;
        this.listener = friendClickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        this.paddingPx = (int) ViewUtils.dipToPixelNew(context, 10.0f);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getViewType() {
        // Every follower row uses view type 0.
        return 0;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        FollowerViewHolder holder;
        // A missing tag means no holder is cached on the view, so a fresh row is inflated instead
        // of casting the tag.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(R.layout.followers_item, viewGroup, false);
            holder = new FollowerViewHolder();
            holder.nameView = view.findViewById(R.id.txtUserName);
            // The red "new" badge is anchored to the name view; text color -1 is opaque white.
            holder.badge = new BadgeView(context, holder.nameView);
            holder.badge.setBadgeBackgroundColor(Color.parseColor("#FF001F"));
            holder.badge.setTextColor(-1);
            holder.badge.setBadgePosition(2);
            holder.badge.setText(context.getString(R.string.newTxt));
            holder.scansView = view.findViewById(R.id.txtScans);
            holder.ignoreView = view.findViewById(R.id.txtIgnore);
            holder.allowView = view.findViewById(R.id.txtAllow);
            holder.followButton = view.findViewById(R.id.follow);
            holder.followRequestButton = view.findViewById(R.id.follow_request);
            holder.photoView = view.findViewById(R.id.imgUserPhoto);
            holder.typeIcon = view.findViewById(R.id.userType_ImageView);
            holder.leftLayout = view.findViewById(R.id.leftlayout);
            holder.blockedView = view.findViewById(R.id.blocked);
            view.setTag(holder);
        } else {
            holder = (FollowerViewHolder) view.getTag();
        }
        UsersFbFriends usersFbFriends = this.friend;
        // Reattached on each bind because a recycled holder may still carry a listener built for
        // another friend's binder.
        holder.leftLayout.setOnClickListener(new SharedClickListener(this, 12));
        holder.nameView.setText("");
        holder.scansView.setText("");
        holder.nameView.setText(usersFbFriends.getAlias());
        // Cancelling any pending Picasso load keeps an image requested for this view's previous
        // occupant from landing here; the placeholder shows until a new load completes.
        Picasso.get().cancelRequest(holder.photoView);
        holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        // With a null or empty icon URL no request is made and the placeholder stays.
        if (!TextUtils.isEmpty(usersFbFriends.getIcon_url())) {
            String iconUrl = usersFbFriends.getIcon_url();
            RequestCreator load = Picasso.get().load(UrlUtils.httpsUrl(iconUrl));
            load.noFade();
            f_2.useUserPlaceholder(load);
            Transformation imageTransformation = PicassoHelper.profileImageTransformation;
            load.transform(imageTransformation);
            load.into(holder.photoView, null);
        }
        // Hidden first so a recycled row does not keep a previous friend's featured icon.
        holder.typeIcon.setVisibility(View.GONE);
        if (usersFbFriends.getFeatured()) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }
        // Each count falls back to 0 if its getter throws, and formatting goes on with that 0.
        int i;
        int i2 = 0;
        try {
            i = usersFbFriends.getWine_rating();
        } catch (Exception e) {
            i = 0;
        }
        try {
            i2 = usersFbFriends.getNo_of_followers();
        } catch (Exception e2) {
        }
        // Choose the singular/plural text for the rating and follower counts.
        if ((i <= 1 && i != 0) || (i2 <= 1 && i2 != 0)) {
            // One counts as singular and zero as plural, with ratings always passed before
            // followers: 1 rating with 0 or 5 followers uses wine_rating_followers.
            if (i == 1 && (i2 > 1 || i2 == 0)) {
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_followers), Integer.valueOf(i), Integer.valueOf(i2)));
            } else if ((i <= 1 && i != 0) || i2 != 1) {
                if (i == 1 && i2 == 1) {
                    holder.scansView.setText(String.format(this.context.getString(R.string.wine_rating_follower), Integer.valueOf(i), Integer.valueOf(i2)));
                }
            } else {
                // Zero or several ratings with exactly one follower, e.g. 3 and 1, use
                // wine_ratings_follower.
                holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_follower), Integer.valueOf(i), Integer.valueOf(i2)));
            }
        } else {
            // Neither count is 1 or negative, e.g. 0 and 0 or 4 and 7, so both plural forms apply.
            holder.scansView.setText(String.format(this.context.getString(R.string.wine_ratings_followers), Integer.valueOf(i), Integer.valueOf(i2)));
        }
        holder.badge.hide();
        // getNew_friend returns a Boolean that may be null, so the null check comes first to keep
        // unboxing from throwing.
        if (usersFbFriends.getNew_friend() != null && usersFbFriends.getNew_friend()) {
            holder.badge.show();
        }
        // All four action controls start hidden; below, exactly one follow toggle or else the
        // allow and ignore pair is shown.
        holder.ignoreView.setVisibility(View.GONE);
        holder.allowView.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.GONE);
        holder.followRequestButton.setVisibility(View.GONE);
        holder.ignoreView.setOnClickListener(new ActionClickListener(this, 17));
        holder.allowView.setOnClickListener(new ClickListener(this, 9));
        holder.followButton.setOnClickListener(new ViewClickHandler(this, 11));
        holder.followRequestButton.setOnClickListener(new app.dialog.listeners.ClickDispatcher(this, 14));
        // A null or false follower request status shows a follow toggle; true shows allow and
        // ignore instead. Enums are compared constant-first, so a null request status or
        // visibility falls to the next branch.
        if (usersFbFriends.getFollower_request_status() == null || !usersFbFriends.getFollower_request_status()) {
            holder.ignoreView.setVisibility(View.GONE);
            // Checked in order: already following gives a checked follow button; a pending or
            // ignored request a checked request button; authorized visibility an unchecked request
            // button; anything else an unchecked follow button.
            if (usersFbFriends.getIs_following() != null && usersFbFriends.getIs_following()) {
                holder.followButton.setChecked(true);
                holder.followButton.setVisibility(View.VISIBLE);
            } else if (RequestStatusType.pending.equals(usersFbFriends.getRequest_status()) || RequestStatusType.ignored.equals(usersFbFriends.getRequest_status())) {
                holder.followRequestButton.setChecked(true);
                holder.followRequestButton.setVisibility(View.VISIBLE);
            } else if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
                holder.followRequestButton.setChecked(false);
                holder.followRequestButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setChecked(false);
                holder.followButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ignoreView.setVisibility(View.VISIBLE);
            holder.allowView.setVisibility(View.VISIBLE);
        }
        TextView textView = holder.blockedView;
        BlockedUsers.getInstance().getClass();
        // 8 and 0 are View.GONE and View.VISIBLE, so the blocked label shows only when
        // BlockedUsers reports this friend's id as blocked in prefs.
        textView.setVisibility(!BlockedUsers.isUserBlocked(this.prefs, usersFbFriends.getFriend_soltatorId()) ? 8 : 0);
        return view;
    }
    /**
     * Child views of one row, kept in the row's tag so findViewById runs only when the row is
     * first inflated.
     */
    public static final class FollowerViewHolder {
        public BadgeView badge;
        public ImageView photoView;
        public ImageView typeIcon;
        public TextView allowView;
        public TextView ignoreView;
        public TextView nameView;
        public TextView scansView;
        public ToggleButton followButton;
        public ToggleButton followRequestButton;
        public RelativeLayout leftLayout;
        public TextView blockedView;
    }
}
