/*
 * Shows one user row in a list and wires its follow and follow-request toggles. bind resets every
 * view first, since holders are recycled. It then fills alias, avatar, background, featured badge
 * and description, sets the row click, works out the visibility to show, and calls
 * bindFollowButtons followed by bindFollowListeners. The static helpers are shared with the follow
 * callbacks, which call bindFollowButtons again after each toggle so the buttons match the changed
 * relationship.
 */
package app.tallelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;

import app.social.UserUtils;
import app.util2.UrlUtils;

import soltator.web.app.R;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAG = 0;
    public final TextView aliasView;
    public final TextView descriptionView;
    public final ImageView backgroundView;
    public final ImageView userImageView;
    public final ImageView badgeView;
    public final ToggleButton followButton;
    public final ToggleButton followRequestButton;

    /**
     * For the signed-in user the value comes from a stored preference, read as an enum ordinal;
     * other users return their own field. If the key is missing, the Integer.MIN_VALUE default
     * indexes out of range and the catch returns null. The same happens for any ordinal past the
     * last constant, and a null user also gives null.
     */
    public static UserVisibility effectiveVisibility(User user) {
        if (user != null) {
            if (UserUtils.isCurrentUser(user)) {
                try {
                    return UserVisibility.values()[CoreApplication.instance.getWineListPreferences().getInt("pref_key_activity_visibility", Integer.MIN_VALUE)];
                } catch (Exception e) {
                    return null;
                }
            } else {
                return user.getVisibility();
            }
        } else {
            return null;
        }
    }

    /**
     * Same preference lookup, keyed on an id. For the signed-in id, a missing or bad ordinal falls
     * back to the passed visibility instead of null; any other id, or null, returns the passed
     * visibility unchanged.
     */
    public static UserVisibility localVisibility(Long userId, UserVisibility visibility) {
        if (userId != null && userId.equals(CoreApplication.getUserId())) {
            try {
                return UserVisibility.values()[CoreApplication.instance.getWineListPreferences().getInt("pref_key_activity_visibility", Integer.MIN_VALUE)];
            } catch (Exception e) {
                return visibility;
            }
        } else {
            return visibility;
        }
    }

    /**
     * Hides both toggles, then shows at most one; a null id or your own id leaves both hidden. The
     * order of checks decides the case. An ignored or pending request shows the request toggle
     * checked, and an existing follow shows the follow toggle checked. Any visibility other than
     * authorized shows the follow toggle unchecked, and a null or authorized visibility shows the
     * request toggle unchecked. For example, a null relationship with authorized visibility shows
     * only the request toggle, unchecked.
     */
    public static void bindFollowButtons(ToggleButton followButton, ToggleButton followRequestButton, UserVisibility visibility, UserRelationship relationship, Long userId) {
        followButton.setVisibility(View.GONE);
        followRequestButton.setVisibility(View.GONE);

        if (userId != null) {
            if (userId.longValue() == CoreApplication.getUserId()) {  // do not show follow for yourself
                return;
            }
            // A null relationship counts as no request, no follow and not ignored.
            boolean followRequested = relationship != null ? relationship.getFollow_requested() : false;
            boolean isFollowedByMe = relationship != null ? relationship.getIs_followed_by_me() : false;
            boolean ignoredFollowRequest = relationship != null ? relationship.getIgnored_my_follow_request() : false;

            if (ignoredFollowRequest) {
                // user ignored your follow request
                followRequestButton.setChecked(true);
                followRequestButton.setVisibility(View.VISIBLE);
            } else if (followRequested) {
                // follow request is being processed
                followRequestButton.setChecked(true);
                followRequestButton.setVisibility(View.VISIBLE);
            } else if (isFollowedByMe) {
                followButton.setChecked(true);
                followButton.setVisibility(View.VISIBLE);
            } else if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                followButton.setChecked(false);
                followButton.setVisibility(View.VISIBLE);
            } else {
                followRequestButton.setChecked(false);
                followRequestButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unpacks the user's id, visibility, relationship and statistics, each null when user is null,
     * so listeners are still attached. The visibility here is the user's raw field, not
     * effectiveVisibility.
     */
    public static void bindFollowListeners(RefreshListener listener, User user, ToggleButton followButton, ToggleButton followRequestButton, Context context) {
        // prepare params for bind

        Long userId = (user != null) ? user.getId() : null;
        UserVisibility visibility = (user != null) ? user.getVisibility() : null;
        UserRelationship relationship = (user != null) ? user.getUserRelationship() : null;
        UserStatistics stats = (user != null) ? user.getUserStatistics() : null;

        // bind listeners

        setFollowListeners(context, followButton, followRequestButton, listener, visibility, relationship, stats, userId);
    }

    /**
     * Both listeners are built from the values passed in now. The request listener takes the
     * request toggle first and the follow toggle second.
     */
    public static void setFollowListeners(Context context, ToggleButton followButton, ToggleButton followRequestButton, RefreshListener listener, UserVisibility visibility, UserRelationship relationship, UserStatistics statistics, Long userId) {
        followButton.setOnClickListener(new VisibilityClickListener(context, followButton, followRequestButton, listener, visibility, relationship, statistics, userId));
        followRequestButton.setOnClickListener(new FollowRequestClickListener(followRequestButton, followButton, visibility, relationship, userId));
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public UserViewHolder(View view) {
        super(view);
        aliasView = (TextView) view.findViewById(R.id.alias);
        descriptionView = (TextView) view.findViewById(R.id.description);
        backgroundView = (ImageView) view.findViewById(R.id.background);
        userImageView = (ImageView) view.findViewById(R.id.user);
        badgeView = (ImageView) view.findViewById(R.id.badge);
        followButton = (ToggleButton) view.findViewById(R.id.follow);
        followRequestButton = (ToggleButton) view.findViewById(R.id.follow_request);
    }

    /**
     * Sets the placeholder first, so the view shows it while loading or when there is no image.
     * The large variation is preferred; otherwise the raw location is passed through httpsUrl.
     * Either request is fitted, center-cropped and given the bordered profile transformation.
     */
    public static void loadUserImage(WineImage wineImage, ImageView userImageView) {
        userImageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        if (wineImage != null) {
            if (wineImage.getVariation_large() != null) {
                RequestCreator request = com.squareup.picasso.Picasso.get().load(wineImage.getVariation_large());
                request.fit();
                request.centerCrop();
                Transformation imageTransformation = PicassoHelper.borderedProfileImageTransformation;
                request.transform(imageTransformation);
                request.into(userImageView, null);
            } else if (wineImage.getLocation() != null) {
                RequestCreator request = com.squareup.picasso.Picasso.get().load(UrlUtils.httpsUrl(wineImage.getLocation()));
                request.fit();
                request.centerCrop();
                Transformation imageTransformation = PicassoHelper.borderedProfileImageTransformation;
                request.transform(imageTransformation);
                request.into(userImageView, null);
            }
        }
    }

    public final void bind(FragmentActivity activity, RefreshListener listener, final User user, String description) {
        // Clearing text, cancelling pending image loads and removing listeners keeps a recycled
        // holder from showing or acting on the previous user. Without the cancel, a late load from
        // an earlier bind could land in this row.
        aliasView.setText("");
        com.squareup.picasso.Picasso.get().cancelRequest(backgroundView);
        backgroundView.setImageDrawable(null);
        badgeView.setVisibility(View.GONE);
        descriptionView.setText("");
        com.squareup.picasso.Picasso.get().cancelRequest(userImageView);
        userImageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        // With a null id this only hides both toggles.
        bindFollowButtons(followButton, followRequestButton, null, null, null);
        followButton.setOnClickListener(null);
        followRequestButton.setOnClickListener(null);
        itemView.setOnClickListener(null);

        // A null user leaves the row blank with no click handling.
        if (user == null) {
            return;
        }

        aliasView.setText(user.getAlias());
        ImageView userImageView = this.userImageView;
        loadUserImage(user.getWineImage(), userImageView);
        String background_image_id = user.getBackground_image_id();
        if (background_image_id != null) {
            RequestCreator request = com.squareup.picasso.Picasso.get().load(UrlUtils.httpsUrl(background_image_id));
            request.fit();
            request.centerCrop();
            request.into(backgroundView, null);
        }
        // The badge was hidden during the reset, so it appears only for featured users.
        if (user.getIs_featured()) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setImageResource(R.drawable.badge_big_featured);
        }
        descriptionView.setText(description);
        itemView.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(15, activity, user));

        // visibility

        ToggleButton followButton = this.followButton;
        ToggleButton followRequestButton = this.followRequestButton;
        // Display uses effectiveVisibility, so your own row reflects the stored preference; the
        // listeners below get the raw visibility field instead.
        UserVisibility visibility = effectiveVisibility(user);
        UserRelationship relationship = user.getUserRelationship();
        Long userId = user.getId();
        bindFollowButtons(followButton, followRequestButton, visibility, relationship, userId);

        // listener

        bindFollowListeners(listener, user, this.followButton, this.followRequestButton, activity);
    }
}
