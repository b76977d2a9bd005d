/*
 * Renders one winery sponsorship card: the winery image, a country flag, the sponsorship image,
 * the extract text and a click listener. Callers assign the `sponsorship`, `winery` and
 * `vintageId` fields directly after construction. Binding fills the views only once both `winery`
 * and `sponsorship` are non-null. Both images load asynchronously through Picasso.
 */
package app.reviews;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import app.util2.VintageUtils;

import app.ui.StableIdAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public final class SponsorshipAdapter extends OptionalHeaderAdapter {

    public final BaseActivity activity;

    /**
     * These are public mutable fields with no setter, so whatever the caller last assigned is what
     * the next bind reads.
     */
    public WinerySponsorshipBackend sponsorship;
    public Winery winery;
    public long vintageId;

    public SponsorshipAdapter(StableIdAdapter parent, BaseActivity activity) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winer_sponsorship_item, parent, false);
        return new SponsorshipViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SponsorshipViewHolder viewHolder = (SponsorshipViewHolder) holder;

        // If either value is missing, the holder's views are left unbound for this pass.
        if (winery == null || sponsorship == null)
            return;

        // The winery image is loaded only when a URI can be derived from it. It is cropped with
        // the profile transformation, then fit and centre-cropped to the view's bounds.
        Uri imageUri = VintageUtils.getImageUri(winery.getWineImage());
        if (imageUri != null) {
            RequestCreator imageRequest = Picasso.get().load(imageUri);
            imageRequest.transform(PicassoHelper.profileImageTransformation);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(viewHolder.wineryImage, null);
        }

        // A winery without a local region passes a null country to the flag helper.
        String country = winery.getLocal_region() != null ? winery.getLocal_region().getCountry() : null;
        viewHolder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, country));
        // The large variation is taken from the sponsorship image's variations, and null is passed
        // when the sponsorship has no image.
        Uri largeImageUri = VintageUtils.getLargeVariationUri(sponsorship.image != null ? sponsorship.image.variations : null);
        if (largeImageUri != null) {
            RequestCreator imageRequest = Picasso.get().load(largeImageUri);
            imageRequest.transform(PicassoHelper.transformationCornerRadiusFive);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(viewHolder.sponsorshipImage, null);
        }

        viewHolder.extractText.setText(sponsorship.extract);

        // A new listener is created on every bind, carrying this adapter and the holder it was
        // bound to.
        viewHolder.itemView.setOnClickListener(new WinerySponsorshipClickListener(this, viewHolder));
    }

    /**
     * Caches the card's child views once, when the holder is created.
     */
    public static final class SponsorshipViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineryImage;
        public final ImageView countryFlag;
        public final ImageView sponsorshipImage;
        public final TextView extractText;

        public SponsorshipViewHolder(View itemView) {
            super(itemView);

            wineryImage = itemView.findViewById(R.id.winery_image);
            countryFlag = itemView.findViewById(R.id.winery_country_image);
            sponsorshipImage = itemView.findViewById(R.id.sponsorship_card_image);
            extractText = itemView.findViewById(R.id.extract);
            TextView readMore = itemView.findViewById(R.id.read_more);
        }
    }

}
