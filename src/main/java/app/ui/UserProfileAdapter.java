/*
 * Binds a single profile row inside a DataBinder backed by a StableIdAdapter, or no row when
 * itemVisible is false. Click listeners for the picture and for the tell-us-what-you-like view are
 * attached once, when the holder is created. Each bind reads the picture URL from the wine list
 * SharedPreferences under pref_key_logo and loads it with Picasso. It then resets the badge and
 * shows it only for a featured user.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.PicassoHelper;

import adapter.DataBinder;
import app.listeners.ClickHandler2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import soltator.web.app.R;

/**
 * Shows users profile picture and (if the user is featured)
 * the featured badge
 */
public final class UserProfileAdapter extends DataBinder {

    public final User user;
    public final FragmentActivity activity;
    /**
     * Public and mutable: getCount reports one item while this is true and zero after it is set to
     * false.
     */
    public boolean itemVisible = true;

    public UserProfileAdapter(User user, StableIdAdapter stableIdAdapter, FragmentActivity activity) {
        super(stableIdAdapter);
        this.user = user;
        this.activity = activity;
    }

    @Override public int getCount() {
        return itemVisible ? 1 : 0;
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ProfileViewHolder holder = new ProfileViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.your_taste_profile, parent, false));
        holder.profileImage.setOnClickListener(new ClickHandler2(6, this, holder));
        holder.tellUsWhatYouLike.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 20));
        return holder;
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;

        SharedPreferences sp = CoreApplication.instance.getWineListPreferences();
        String profile_pic_url = sp.getString("pref_key_logo", null);
        // When no URL is stored, no load starts and the image view keeps its current drawable.
        if (profile_pic_url != null) {
            RequestCreator wineImageRequest = Picasso.get().load(profile_pic_url);
            wineImageRequest.transform(PicassoHelper.profileImageTransformation);
            wineImageRequest.fit();
            wineImageRequest.centerCrop();
            // The two transformations run in the order they are added, so the bordered one works
            // on the output of the profile one.
            wineImageRequest.transform(PicassoHelper.borderedProfileImageTransformation);
            wineImageRequest.into(holder.profileImage, null);
        }
        // Hidden first so a recycled holder does not keep a badge from an earlier bind; a null
        // user also leaves it hidden.
        holder.badge.setVisibility(View.GONE);


        if (user != null && user.getIs_featured()) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.badge_big_featured);
        }
    }

    public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;
        public final ImageView badge;
        public final View tellUsWhatYouLike;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            profileImage = (ImageView) itemView.findViewById(R.id.user_profile_image);
            badge = (ImageView) itemView.findViewById(R.id.badge);
            tellUsWhatYouLike = itemView.findViewById(R.id.tell_us_what_you_like);
        }
    }
}
