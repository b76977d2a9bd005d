/*
 * Builds the feed's header row. createItemHolder inflates the header layout and fills the welcome
 * line from the stored first name. It also attaches click listeners to the photo and rate actions,
 * so each bind only refreshes the avatar. bindLogo reads a stored logo URL and shows either the
 * Picasso-loaded avatar or the wave image, never both. Holder creation and binding read the same
 * preferences object from CoreApplication.instance.
 */
package app.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.views.PicassoHelper;

import adapter.MultiTypeRecyclerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.checkout.ui.ActionClickListener;
import app.profile.SharedClickListener;

public final class HeaderAdapter extends ActivityFeedAdapter {

    public static final int VIEW_TYPE = 0;

    public HeaderAdapter(FragmentActivity fragmentActivity, MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(fragmentActivity, multiTypeRecyclerAdapter);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        bindLogo((HeaderViewHolder) itemViewHolder);
    }


    @Override
    public final HeaderViewHolder createItemHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_header, viewGroup, false);
        HeaderViewHolder holder = new HeaderViewHolder(v);
        // The first name is read only when the holder is created, so a name saved later appears
        // only in holders made afterwards. A missing key puts an empty name into the welcome
        // string.
        holder.welcomeText.setText(viewGroup.getContext().getString(R.string.welcome_x, CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "")));
        holder.postPhoto.setOnClickListener(new SharedClickListener(this, 10));
        holder.rateWineView.setOnClickListener(new ActionClickListener(this, 15));
        return holder;
    }

    @Override
    public final ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
        return null;
    }

    /**
     * Finds the header views by id once, so each bind needs no lookups.
     */
    public static final class HeaderViewHolder extends ItemViewHolder {

        public final ImageView userImage;
        public final ImageView waveImage;
        public final TextView welcomeText;
        public final View postPhoto;
        public final View rateWineView;

        public HeaderViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.user_image);
            waveImage = view.findViewById(R.id.wave);
            welcomeText = view.findViewById(R.id.welcome_back_user);
            postPhoto = view.findViewById(R.id.post_photo);
            rateWineView = view.findViewById(R.id.rate_a_wine);
        }
    }

    /**
     * Both images are hidden first, so a recycled holder never keeps the previous choice. A null
     * or empty logo URL falls through to the wave image.
     */
    public static void bindLogo(HeaderViewHolder holder) {
        holder.userImage.setVisibility(View.INVISIBLE);
        holder.waveImage.setVisibility(View.INVISIBLE);
        String logoUrl = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
        if (!TextUtils.isEmpty(logoUrl)) {
            // The two transformations are added around fit and centerCrop, and Picasso runs added
            // transformations in the order they were added.
            RequestCreator creator = Picasso.get().load(logoUrl);
            creator.transform(PicassoHelper.profileImageTransformation);
            creator.fit();
            creator.centerCrop();
            creator.transform(PicassoHelper.borderedProfileImageTransformation);
            creator.into(holder.userImage, null);
            // The avatar view is made visible when the request is queued, before the image has
            // arrived.
            holder.userImage.setVisibility(View.VISIBLE);
        } else {
            holder.waveImage.setVisibility(View.VISIBLE);
        }
    }
}
