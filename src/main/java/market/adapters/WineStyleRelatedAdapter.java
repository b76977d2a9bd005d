/*
 * Lists styles related to a wine style as cards showing a background picture, a country flag, a
 * name and the current user's rating. The user's rated styles are queried once in the constructor
 * and kept. Each bind then loads the full style by its related id from the database and looks up
 * its rating in that list. Card taps go to a ClickDispatcher given the code 0, this adapter and
 * the holder.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.marketsection.R;
import com.soltator.views.CustomCropImageView;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.SearchFilter;
import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.util2.UrlUtils;

public final class WineStyleRelatedAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<WineStyleRelated> relatedStyles;
    /**
     * A raw list whose entries are cast to SearchFilter.SearchSelection on bind, and which may be
     * null. It is assigned only in the constructor, for the user id current at that moment.
     */
    public final ArrayList ratings;

    public WineStyleRelatedAdapter(Context context, List<WineStyleRelated> relatedStyles) {
        this.relatedStyles = relatedStyles;
        this.context = context;
        this.ratings = WinePreferenceQueries.listRatedStyles(CoreApplication.getUserId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelatedStyleViewHolder holder = new RelatedStyleViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_related_styles_detail_wine_style, parent, false)
        );

        holder.cardView.setOnClickListener(new ClickDispatcher(0, this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        RelatedStyleViewHolder viewHolder = (RelatedStyleViewHolder) holder;
        WineStyleRelated wineStyleRelated = relatedStyles.get(position);
        // The style is fetched again on each bind and used without a null check, so every related
        // id must resolve to a stored style.
        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(wineStyleRelated.getRelated_id());

        // The picture comes from the style's background image when it has a location, and
        // otherwise from its local region's wine image. If neither yields a location, the
        // placeholder is set directly.
        String location = null;
        if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
            location = wineStyle.getBackgroundImage().getLocation();
        } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null) {
            location = wineStyle.getLocal_region().getWineImage().getLocation();
        }

        if (location != null) {
            // The location is passed through UrlUtils.httpsUrl before loading, and the placeholder
            // shows until the load succeeds.
            RequestCreator request = Picasso.get().load(UrlUtils.httpsUrl(location));
            request.placeholder(R.drawable.placeholder);
            request.fit();
            request.centerCrop();
            request.into(viewHolder.background, null);
        } else {
            viewHolder.background.setImageResource(R.drawable.placeholder);
        }

        viewHolder.flag.setImageDrawable(
                ViewUtils.getCountryFlagDrawable(viewHolder.flag.getContext(), wineStyle.getCountry()));

        viewHolder.styleName.setText(wineStyle.getName());

        // Every bind first resets to the not-rated state, because a recycled holder may still show
        // a previous style's rating.
        viewHolder.notRatedYet.setVisibility(View.VISIBLE);
        viewHolder.rating.setVisibility(View.GONE);
        viewHolder.ratingsAmount.setVisibility(View.GONE);

        if (ratings != null) {
            for (Object rating : ratings) {
                SearchFilter.SearchSelection searchSelection = (SearchFilter.SearchSelection) rating;
                // Only the first entry for this style is used
                if (searchSelection.wineId == wineStyle.getId()) {
                    if (searchSelection.ratingsCount > 0) {
                        // INVISIBLE, unlike GONE, keeps the label's space in the layout while the
                        // rating chip and count are shown.
                        viewHolder.notRatedYet.setVisibility(View.INVISIBLE);
                        viewHolder.rating.setVisibility(View.VISIBLE);
                        viewHolder.ratingsAmount.setVisibility(View.VISIBLE);

                        // For example, an entry with ratingsCount 3 sets the chip from
                        // getRatingString of its rating, then picks the plural form for 3 and
                        // passes 3 again as the format argument.
                        viewHolder.rating.setText(TextUtils.getRatingString(searchSelection.rating));
                        viewHolder.ratingsAmount.setText(holder.itemView.getContext().getResources()
                                .getQuantityString(R.plurals.ratings_plural,
                                        searchSelection.ratingsCount,
                                        searchSelection.ratingsCount));
                    }
                    // This returns on the first matching style even when its count is zero, which
                    // leaves the not-rated state in place and skips any later entries.
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed in, which must be non-null.
        return relatedStyles.size();
    }

    public static final class RelatedStyleViewHolder extends RecyclerView.ViewHolder {

        public final CustomCropImageView background;
        public final ImageView flag;
        public final TextView styleName;
        public final TextView notRatedYet;
        public final Chip rating;
        public final TextView ratingsAmount;
        public final CardView cardView;

        public RelatedStyleViewHolder(View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.background);
            flag = itemView.findViewById(R.id.flag);
            styleName = itemView.findViewById(R.id.style_name);
            notRatedYet = itemView.findViewById(R.id.not_rated_yet);
            rating = itemView.findViewById(R.id.rating);
            ratingsAmount = itemView.findViewById(R.id.ratings_amount);
            cardView = itemView.findViewById(R.id.card_view);
        }

    }

}
