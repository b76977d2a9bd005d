/*
 * Supplies a one-row section of wines similar to the given vintage, shown only when similarWines
 * has entries. The row is inflated and filled in createViewHolder: a nested VintageListAdapter
 * gets similarWines, a subheading is picked from the wine's style, region and type, and a label
 * image is loaded with Picasso. Because the content is set when the row is created, similarWines
 * and wineIds must be assigned before that happens.
 */
package app.reviews;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.base.VintageBinderBase;
import app.core.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.VintageListAdapter;
import app.reviews.translate.WineTypeFormatter;
import app.social.ReviewUtils;
import app.ui.StableIdAdapter;
import app.util2.AnalyticsSource;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import soltator.web.app.R;

public final class SimilarWinesAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    /**
     * Starts as an empty list so getCount and createViewHolder work before any data is assigned.
     */
    public List<Vintage> similarWines = Collections.emptyList();
    public final UserVintage userVintage;
    public final Vintage vintage;
    /**
     * Only its emptiness is read: when it is non-empty, the subheading may name the region along
     * with the wine type.
     */
    public List<Long> wineIds = Collections.emptyList();

    public SimilarWinesAdapter(FragmentActivity activity, UserVintage userVintage, Vintage vintage, StableIdAdapter stableIdAdapter) {
        super(stableIdAdapter);
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
    }

    @Override
    public final int getCount() {
        // The section is one row or nothing; for example, three similar wines give a count of 1
        // and an empty list gives 0.
        return !this.similarWines.isEmpty() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.similar_wines_layout, viewGroup, false));
        // The nested adapter tags clicks with the similar-wines analytics event and source.
        VintageListAdapter vintageListAdapter = new app.ui.VintageListAdapter(this.activity, AnalyticsEvent.WINE_SIMILAR_WINES_WINE, AnalyticsSource.SIMILAR_WINES_WINE_PAGE, this.activity.getSupportFragmentManager(), null);
        vintageListAdapter.addVintages(this.similarWines);
        vintageListAdapter.searchQuery = "Similar Wines";
        viewHolder.winesList.setAdapter(vintageListAdapter);
        List<Vintage> list = this.similarWines;
        int i = VintageBinderBase.DEFAULT_TYPE;
        if (list != null) {
            vintageListAdapter.hasFilter = true;
            // Passes the same list to ReviewUtils.loadBestReviews, with the nested adapter as its
            // target.
            ReviewUtils.loadBestReviews(vintageListAdapter, list);
        }
        Vintage vintage = this.vintage;
        if (vintage != null && vintage.getLocal_wine() != null) {
            // getLocal_wine() is checked above before its style is read.
            Long styleId = vintage.getLocal_wine().getStyle_id();
            // No subheading text is set at all when the wine has no style id.
            if (styleId != null) {
                WineStyle style = DatabaseHelper.getWineStyleDao2().load(styleId);
                viewHolder.subHeading.setText(null);
                // Prefers the style name. Otherwise it falls back to region plus wine type when
                // wineIds is non-empty and a region name exists, and to wine type alone in any
                // other case.
                if (style != null && !TextUtils.isEmpty(style.getName())) {
                    viewHolder.subHeading.setText(this.activity.getString(R.string.interesting_regional_style_wines, style.getName()));
                } else if (this.vintage.getLocal_wine() != null) {
                    String region = VintageUtils.getRegionName(this.vintage);
                    if (!this.wineIds.isEmpty() && !TextUtils.isEmpty(region)) {
                        viewHolder.subHeading.setText(this.activity.getString(R.string.interesting_region_wine_type_wines, region,
                                WineTypeFormatter.getTypeName(this.vintage.getLocal_wine().getType_id(), this.activity.getResources())));
                    } else {
                        viewHolder.subHeading.setText(this.activity.getString(R.string.wine_type_wines_you_might_like,
                                WineTypeFormatter.getTypeName(this.vintage.getLocal_wine().getType_id(), this.activity.getResources())));
                    }
                }
            }
        }
        // This placeholder stays in place when no image URI is found.
        viewHolder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        // A user's own vintage photo takes precedence over the vintage label image.
        Uri imageUri = this.userVintage != null ? UserVintageHelper.getImageUri(this.userVintage) : VintageUtils.getLabelUri(this.vintage);
        if (imageUri != null) {
            RequestCreator request = Picasso.get().load(imageUri);
            request.placeholder(R.drawable.thumbnail_placeholder_square);
            request.noFade();
            // fit scales the image to the ImageView's measured bounds, and noFade shows it without
            // the fade-in animation.
            request.fit();
            request.into(viewHolder.image, null);
        }
        return viewHolder;
    }

public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView subHeading;
    public final RecyclerView winesList;

    public ViewHolder(View view) {
        super(view);
        this.image = (ImageView) this.itemView.findViewById(com.facebook.R.id.image);
        TextView textView = (TextView) this.itemView.findViewById(R.id.heading);
        this.subHeading = (TextView) this.itemView.findViewById(R.id.sub_heading);
        this.winesList = (RecyclerView) this.itemView.findViewById(R.id.wines);
        // Turning off nested scrolling lets the inner list scroll together with the outer list
        // instead of on its own.
        this.winesList.setNestedScrollingEnabled(false);
    }
  }
}
