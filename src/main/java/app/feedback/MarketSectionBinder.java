/*
 * Fills a MarketSectionViewHolder from a MarketSectionContent source: title and subtitle, one of
 * three backgrounds (particle animation, bubble animation or image), an optional profile image
 * with a stardust effect for featured content, an optional footer, and the nested list adapter.
 * Each optional view is set to visible or GONE on every bind, so a recycled holder never keeps the
 * previous section's state. The content getters are read afresh on each call and may be called
 * several times.
 */
package app.feedback;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ParticlesTextureView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.StardustTextureView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.VintageListAdapter;

public final class MarketSectionBinder {
    public final MarketSectionContent content;

    public MarketSectionBinder(MarketSectionContent content) {
        this.content = content;
    }


    public final void bind(MarketSectionViewHolder viewHolder) {
        // Hidden up front; only the remote background image path turns this group back on.
        viewHolder.backgroundImageGroup.setVisibility(View.GONE);
        viewHolder.title.setText(content.getTitle());
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            viewHolder.subtitle.setText(content.getSubtitle());
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        // A scheme wins over any background image: a nonzero scheme resource selects the particle
        // view, zero selects the bubble view, and the image view is hidden in both cases.
        if (content.getScheme() != null) {
            viewHolder.backgroundImage.setVisibility(View.GONE);
            if (content.getSchemeResId() != 0) {
                viewHolder.particles.setScheme(content.getScheme(), content.getSchemeResId());
                viewHolder.particles.setVisibility(View.VISIBLE);
                viewHolder.bubbles.setVisibility(View.GONE);
            } else {
                viewHolder.bubbles.setScheme(content.getScheme());
                viewHolder.bubbles.setVisibility(View.VISIBLE);
                viewHolder.particles.setVisibility(View.GONE);
            }
        } else {
            viewHolder.bubbles.setVisibility(View.GONE);
            viewHolder.particles.setVisibility(View.GONE);
            viewHolder.backgroundImage.setVisibility(View.VISIBLE);
            // A remote image takes priority over a local resource and loads through Picasso with
            // the default background as placeholder, scaled to fit and center-cropped.
            if (content.getBackgroundImageUri() != null) {
                viewHolder.backgroundImageGroup.setVisibility(View.VISIBLE);
                final RequestCreator request = Picasso.get().load(content.getBackgroundImageUri());
                request.placeholder(R.drawable.ruby_bold_background);
                request.fit();
                request.centerCrop();
                request.into(viewHolder.backgroundImage, null);
            } else {
                // A zero resource id means none, so the default background is used, for example
                // getBackgroundResId() 0 gives ruby_bold_background.
                int backgroundResId = content.getBackgroundResId() != 0 ?
                        content.getBackgroundResId() : R.drawable.ruby_bold_background;
                // Cancelling any pending load keeps a request from an earlier bind of this
                // recycled view from painting over it, and clearing the drawable lets the
                // background resource show.
                Picasso.get().cancelRequest(viewHolder.backgroundImage);
                viewHolder.backgroundImage.setImageDrawable(null);
                viewHolder.backgroundImage.setBackgroundResource(backgroundResId);
            }
        }

        // Reset on each bind; only featured content that also has a profile image turns it back
        // on.
        viewHolder.stardust.setVisibility(View.GONE);
        // The profile image shows if either a URI or a resource is given; with both, the URI is
        // loaded and the resource becomes its placeholder.
        if (content.getProfileImageUri() != null || content.getProfileImageRes() != 0) {
            viewHolder.profileImage.setVisibility(View.VISIBLE);
            if (content.getProfileImageUri() != null) {
                final RequestCreator request = Picasso.get().load(content.getProfileImageUri());
                // Picasso applies transformations in the order added, so the profile shaping runs
                // before the bordered one, with fit and centerCrop set between them.
                request.transform(PicassoHelper.profileImageTransformation);
                if (content.getProfileImageRes() != 0) {
                    request.placeholder(content.getProfileImageRes());
                }
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                request.into(viewHolder.profileImage, null);
            } else {
                viewHolder.profileImage.setImageResource(content.getProfileImageRes());
            }

            if (content.isFeatured()) {
                viewHolder.stardust.setVisibility(View.VISIBLE);
            }
            // The click listener is supplied by the content and receives the profile image view.
            viewHolder.profileImage.setOnClickListener(content.getImageClickListener(viewHolder.profileImage));
        } else {
            viewHolder.profileImage.setVisibility(View.GONE);
        }

        if (content.getFooterText() != null) {
            viewHolder.footer.setText(content.getFooterText());
            // The footer listener is also built from the profile image view, not the footer.
            viewHolder.footer.setOnClickListener(content.getFooterClickListener(viewHolder.profileImage));
            viewHolder.footer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.footer.setVisibility(View.GONE);
        }

        // The nested list gets the content's adapter on every bind, replacing whatever a recycled
        // holder showed before.
        viewHolder.recyclerView.setAdapter(content.getAdapter());
    }

    /**
     * Absence is signalled by null for URIs, the scheme and footer text, and by zero for resource
     * ids; bind relies on these values to choose what to show.
     */
    public interface MarketSectionContent {
        Uri getBackgroundImageUri();
        int getBackgroundResId();
        Uri getProfileImageUri();
        int getProfileImageRes();
        BubblesTextureView.Scheme getScheme();
        int getSchemeResId();
        String getTitle();
        String getSubtitle();
        boolean isFeatured();
        String getFooterText();
        View.OnClickListener getFooterClickListener(ImageView profileImage);
        View.OnClickListener getImageClickListener(ImageView profileImage);
        VintageListAdapter getAdapter();
    }

    public static final class MarketSectionViewHolder extends RecyclerView.ViewHolder {
        public final BubblesTextureView bubbles;
        public final ImageView backgroundImage;
        public final ImageView bubbleMask;
        public final ImageView profileImage;
        public final StardustTextureView stardust;
        public final TextView subtitle;
        public final TextView title;
        public final TextView description;
        public final ChipGroup chipGroup;
        public final Chip level1Chip, level2Chip, level3Chip, level4Chip;
        public final RecyclerView recyclerView;
        public final TextView footer;
        public final ParticlesTextureView particles;
        public final TextView additionalFooter;
        public final Group backgroundImageGroup;

        /**
         * All views are looked up once here; bind only reads these fields.
         */
        public MarketSectionViewHolder(View itemView) {
            super(itemView);

            bubbles = itemView.findViewById(R.id.bubbles);
            particles = itemView.findViewById(R.id.particles);
            backgroundImage = itemView.findViewById(R.id.background_image);
            backgroundImageGroup = itemView.findViewById(R.id.background_image_group);
            profileImage = itemView.findViewById(R.id.user_profile_image);
            stardust = itemView.findViewById(R.id.stardust);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            description = itemView.findViewById(R.id.description);
            chipGroup = itemView.findViewById(R.id.chip_group);
            level1Chip = itemView.findViewById(R.id.level1);
            level2Chip = itemView.findViewById(R.id.level2);
            level3Chip = itemView.findViewById(R.id.level3);
            level4Chip = itemView.findViewById(R.id.level4);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            bubbleMask = itemView.findViewById(R.id.bubble_mask);
            footer = itemView.findViewById(R.id.footer);
            additionalFooter = itemView.findViewById(R.id.additional_footer);
        }
    }
}
