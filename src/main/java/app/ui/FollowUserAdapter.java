/*
 * Lists users tied to LikeBasic entries; each row has an avatar, a name or "you", a time text from
 * created_at, a featured badge and a follow button. The constructor reads the logo URI and the
 * featured flag from the wine-list preferences and converts 15 dp into button padding. getView
 * lets ArrayAdapter inflate or reuse the row and caches its views in a ViewHolder tag. It resets
 * the name, description, photo and badge, then fills them. The follow button's label, colours and
 * listener depend on the user's visibility and relationship, and taps go through
 * FollowClickListener to LoginGate.requireLogin.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.callbacks.CallbackDispatcher;
import app.util2.LoginGate;
import app.util2.UserUtils;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

import app.locale2.LocaleProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public final class FollowUserAdapter extends ArrayAdapter<LikeBasic> {
    /**
     * Compared with each row's user to decide whether the row shows the "you" string, logoUri and
     * the featured setting. It is separate from CoreApplication.getUserId(), which decides whether
     * the follow button hides.
     */
    public long currentUserId;
    /**
     * Null when the logo preference is empty; the own row then shows the placeholder image.
     */
    public Uri logoUri;

    /**
     * When true, the own row shows the featured badge even if that user is not marked featured.
     */
    public boolean featuredEnabled;
    /**
     * Horizontal padding for the follow button in every visible state: 15 dp converted to pixels
     * for this context's display.
     */
    public final int followPaddingPx;



    public static final class ViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public Button followButton;
        public ImageView photoView;
        public ImageView featuredView;
    }

    public FollowUserAdapter(Context context, ArrayList<LikeBasic> list, long currentId) {
        // Passing the name TextView id lets ArrayAdapter inflate the row and write the item's text
        // there; getView then overwrites that text.
        super(context, R.layout.find_by_emails_item, R.id.txtFUserName, list);
        this.currentUserId = currentId;
        final SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
        if (!TextUtils.isEmpty(wineListPreferences.getString("pref_key_logo", ""))) {
            this.logoUri = Uri.parse(wineListPreferences.getString("pref_key_logo", ""));

        }
        this.featuredEnabled = CoreApplication.instance.getWineListPreferences().getBoolean("pref_key_featured", false);
        // only touches UserUtils so that the class is initialized
        SimpleDateFormat unusedFormat = UserUtils.dateFormat;

        followPaddingPx = (int) ViewUtils.dipToPixelNew(context, 15);
    }

    public final class FollowClickListener implements View.OnClickListener {
        /**
         * The row's entry, held for the click handling.
         */
        public final LikeBasic like;
        public final FollowUserAdapter outer;

        public FollowClickListener(LikeBasic like) {
            this.like = like;
            this.outer = FollowUserAdapter.this;
        }

        @Override
        public final void onClick(View view) {
            // The click is handed to LoginGate.requireLogin together with this listener and the
            // tapped view.
            LoginGate.requireLogin(view.getContext(), new CallbackDispatcher(5, this, view));
        }
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        String alias;
        boolean isSelf;
        Uri url;
        ViewHolder holder;
        View rowView = super.getView(position, view, viewGroup);
        // Only a freshly inflated row lacks the tag; a reused one already holds its ViewHolder.
        if ((ViewHolder) rowView.getTag() == null) {
            holder = new ViewHolder();
            holder.nameView = (TextView) rowView.findViewById(R.id.txtFUserName);
            holder.descriptionView = (TextView) rowView.findViewById(R.id.txtDiscription);
            holder.followButton = (Button) rowView.findViewById(R.id.btnFollow);
            holder.photoView = (ImageView) rowView.findViewById(R.id.imgUserPhoto);
            holder.featuredView = (ImageView) rowView.findViewById(R.id.featured_ImageView);
            // The layout's progress bar is hidden once per inflated row.
            rowView.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.GONE);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        LikeBasic item = getItem(position);
        if (item != null) {
            // The button hides for a missing user, a user with visibility none, or the logged-in
            // user. Otherwise it needs a relationship object to show at all.
            if (item.user == null || UserVisibility.none.equals(item.user.getVisibility()) || CoreApplication.getUserId() == item.user.getId().longValue()) {
                holder.followButton.setVisibility(View.GONE);
            } else if (item.user.relationship != null) {
                int i = position;
                // The row position is stored on the button as an Integer tag.
                holder.followButton.setTag(Integer.valueOf(i));
                holder.followButton.setVisibility(View.VISIBLE);
                // Visibility all allows a direct follow. Authorized gets the same three states,
                // but the action reads request instead of follow. Any other visibility hides the
                // button again.
                if (UserVisibility.all.equals(item.user.getVisibility())) {
                    if (item.user.relationship.getIs_followed_by_me()) {
                        holder.followButton.setText(R.string.following);
                        holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        holder.followButton.setOnClickListener(new FollowClickListener(item));
                        holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                    } else if (item.user.relationship.getFollow_requested()) {
                        // A pending request clears the listener, so tapping the button does
                        // nothing until the relationship changes.
                        holder.followButton.setOnClickListener(null);
                        holder.followButton.setText(R.string.requested_with_ellipsis);
                        holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                        holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                        holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                    } else {
                        holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                        holder.followButton.setText(R.string.follow);
                        holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
                        holder.followButton.setOnClickListener(new FollowClickListener(item));
                        holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                    }
                } else if (!UserVisibility.authorized.equals(item.user.getVisibility())) {
                    holder.followButton.setVisibility(View.GONE);
                } else if (item.user.relationship.getIs_followed_by_me()) {
                    holder.followButton.setText(R.string.following);
                    holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                    holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    holder.followButton.setOnClickListener(new FollowClickListener(item));
                    holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                } else if (item.user.relationship.getFollow_requested()) {
                    holder.followButton.setOnClickListener(null);
                    holder.followButton.setText(R.string.requested_with_ellipsis);
                    holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                    holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                } else {
                    holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                    holder.followButton.setText(R.string.request);
                    holder.followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
                    holder.followButton.setOnClickListener(new FollowClickListener(item));
                    holder.followButton.setPadding(followPaddingPx, 0, followPaddingPx, 0);
                }
            } else {
                holder.followButton.setVisibility(View.GONE);
            }
            // These resets run before the branches so a reused row does not keep the name, date,
            // avatar or badge of the user it showed before.
            holder.nameView.setText("");
            holder.descriptionView.setText("");
            holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
            holder.featuredView.setVisibility(View.GONE);
            // item.user is checked before it is dereferenced, so a missing user reaches the
            // null-user branch below.
            if (item.user != null && this.currentUserId == item.user.getId().longValue()) {
                isSelf = true;
                alias = getContext().getString(R.string.you);
                url = this.logoUri;
            } else if (item.user != null) {
                alias = item.user.getAlias();
                if (item.user.image != null) {
                    // The avatar URL is the small_square variation. It is null when the user has
                    // no image or no variations, which leaves the placeholder.
                    url = item.user.image.variations != null ? item.user.image.variations.small_square : null;
                } else {
                    url = null;
                }
                isSelf = false;
            } else {
                alias = null;
                url = null;
                isSelf = false;
            }
            if (!TextUtils.isEmpty(alias)) {
                holder.nameView.setText(alias);
            } else {
                holder.nameView.setText("");
            }

            if (url != null) {
                final RequestCreator imageRequest = Picasso.get().load(url);
                imageRequest.fit();
                androidx.recyclerview.widget.f_2.useUserPlaceholder(imageRequest);
                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                imageRequest.transform(profileImageTransformation);
                imageRequest.into(holder.photoView, null);
            } else {
                holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
            }
            // For example, the own row with featuredEnabled true shows the badge even though
            // getIs_featured is false. A non-featured other user keeps it hidden from the reset
            // above.
            if ((item.user != null && item.user.getIs_featured()) || (isSelf & this.featuredEnabled)) {
                holder.featuredView.setVisibility(View.VISIBLE);
                holder.featuredView.setBackgroundResource(R.drawable.badge_small_featured);
            }
            if (item.created_at != null) {
                final Date createdTime = item.created_at;
                // Formats created_at with the current locale through the shared TextUtils helper.
                holder.descriptionView.setText(com.soltator.views.TextUtils.getTime(createdTime, LocaleProvider.getInstance().getLocale(), CoreApplication.instance));
                holder.descriptionView.setVisibility(View.VISIBLE);
            } else {
                // The description keeps its space so rows without a date line
                // up with the rest.
                holder.descriptionView.setVisibility(View.INVISIBLE);
            }
        }
        return rowView;
    }
}
