/*
 * Lists user search results as rows showing an avatar, a name, a subtitle and follow buttons. The
 * host fills users, and getCount returns its size. Each bind works out whether the profile should
 * be shown as private, styles the row to match, and wires the row tap to FollowClickListener. The
 * follow buttons go to shared UserViewHolder helpers, whose refresh callback redraws the whole
 * host adapter.
 */
package app.social2;

import static app.tallelia.UserViewHolder.loadUserImage;
import static app.tallelia.UserViewHolder.bindFollowButtons;
import static app.tallelia.UserViewHolder.setFollowListeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import adapter.MultiTypeRecyclerAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public final class UserSearchBinder extends CollapsibleBinder<UserSearchBinder.UserViewHolder> {

    /**
     * Read by getCount and by position in bindViewHolder; the host replaces or mutates it, then
     * refreshes the adapter.
     */
    public List<UserItem> users = new ArrayList<>();

    public UserSearchBinder(FragmentActivity activity, MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        // Starts expanded; since getCount ignores the flag, expand and collapse never change this
        // binder's row count.
        super(multiTypeRecyclerAdapter, activity, true);
    }

    @Override
    public final void bindViewHolder(UserViewHolder holder, int position) {
        final UserItem user = users.get(position);
        holder.nameView.setText(user.getName());

        // getQuantityString picks the plural form from the count, and the count is also passed as
        // the text argument. For example, a count of 1 selects the singular form showing 1, and 12
        // selects the plural form showing 12.
        String ratings = activity.getResources().getQuantityString(R.plurals.ratings_plural, user.getRatingCount(), Integer.toString(user.getRatingCount()));
        String followers = activity.getResources().getQuantityString(R.plurals.followers_plural, user.getFollowersCount(), Integer.toString(user.getFollowersCount()));

        final UserVisibility visibility = user.getVisibility();
        UserRelationship relationship = user.getRelationship();
        // A null relationship counts as no pending request.
        final boolean followRequested = relationship != null && relationship.getFollow_requested();
        // A row is private either when a follow request is already pending or when the user's
        // visibility is authorized; either case alone is enough.
        final boolean privateProfile = followRequested || UserVisibility.authorized.equals(visibility);

        // A private row hides the rating and follower counts and shows a fixed label, with the
        // follow-request button styling.
        if (privateProfile) {
            holder.subtitle.setText(R.string.private_profile);
            holder.followRequestButton.setBackgroundResource(R.drawable.follow_request_button_shape);
            holder.followRequestButton.setTextColor(ContextCompat.getColor(holder.followRequestButton.getContext(), R.color.smoke_light));
        } else {
            // A public row shows, for example, "5 ratings, 12 followers", with the toggle selector
            // and a color state list on the follow-request button.
            holder.subtitle.setTextColor(ContextCompat.getColor(activity, R.color.smoke_backdrop));
            holder.subtitle.setText(ratings + ", " + followers);
            holder.followRequestButton.setBackgroundResource(R.drawable.friends_toggle_selector);
            holder.followRequestButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.follow_button));
        }

        loadUserImage(user.getImage(), holder.avatar);

        // A fresh listener on every bind, so a recycled row always opens the user it currently
        // shows.
        holder.itemView.setOnClickListener(new FollowClickListener(UserSearchBinder.this, user, privateProfile));
        bindFollowButtons(holder.followButton, holder.followRequestButton, user.getVisibility(), user.getRelationship(), user.getId());
        // After a follow action, the callback redraws every binder in the host adapter, not just
        // this row.
        setFollowListeners(activity, holder.followButton, holder.followRequestButton, () -> notifyAdapterDataSetChanged(), user.getVisibility(),
                user.getRelationship(), user.getStatistics(), user.getId());
    }

    @Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final UserViewHolder createViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * The fields a search result must supply; getId also serves as the identity that
     * UserDiffCallback uses.
     */
    public interface UserItem {

        Long getId();

        int getFollowersCount();

        WineImage getImage();

        UserRelationship getRelationship();

        String getName();

        UserStatistics getStatistics();

        UserVisibility getVisibility();

        int getRatingCount();
    }

    /**
     * Looks up every view once per inflated row, so binding works only on these cached fields.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView subtitle;
        public final ToggleButton followButton;
        public final ToggleButton followRequestButton;
        public final ImageView avatar;

        public UserViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.user_image);
            nameView = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.sub_title);
            followButton = (ToggleButton) itemView.findViewById(R.id.follow);
            followRequestButton = (ToggleButton) itemView.findViewById(R.id.follow_request);
        }
    }
}
