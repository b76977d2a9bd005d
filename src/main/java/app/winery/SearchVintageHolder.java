/*
 * List row for one search result, showing the label image, the wine name with search terms in
 * bold, the winery, the wine type and a region line with a country flag. The constructor looks up
 * the views once. bind fills them from the item and the current query, resetting each field so a
 * recycled row shows no stale data.
 */
package app.winery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.usercorrections.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;
import result.SearchResultItem;
import app.reviews.translate.WineTypeFormatter;

public final class SearchVintageHolder extends BaseWineHolder implements ItemBinder {

    public final ImageView wineImage;
    public final TextView nameView;
    public final TextView wineryView;
    public final TextView redView;
    public final TextView regionView;

    public SearchVintageHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_vintage_results, parent, false));
        wineImage = itemView.findViewById(R.id.wineimage);
        nameView = itemView.findViewById(R.id.winename_textView);
        wineryView = itemView.findViewById(R.id.wineryname_textView);
        redView = itemView.findViewById(R.id.txt_red);
        regionView = itemView.findViewById(R.id.region_country);
    }


    @Override
    public final void bind(SearchResultItem searchResultItem, String searchQuery) {

        Wine wine = searchResultItem.getWine();

        // Builds the region text from the region name, then adds ", " and the country name in the
        // app locale. For example, region Douro with code PT gives "Douro, Portugal" in an English
        // locale.
        String near = null;
        if (!TextUtils.isEmpty(searchResultItem.getRegionName())) {
            near = searchResultItem.getRegionName();
            if (!TextUtils.isEmpty(searchResultItem.getCountryCode()))
                near = new StringBuilder(near).append(", ").append(new Locale("", searchResultItem.getCountryCode()).getDisplayCountry(LocaleProvider.getInstance().getLocale())).toString();
        } else if (!TextUtils.isEmpty(searchResultItem.getCountryCode())) {
            near = new Locale("", searchResultItem.getCountryCode()).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }

        // The region line shows only when a country code exists. A region without a country hides
        // the line but keeps its space.
        if (!TextUtils.isEmpty(searchResultItem.getCountryCode())) {
            Drawable flagDrawable = ViewUtils.getCountryFlagDrawable(itemView.getContext(), searchResultItem.getCountryCode());
            regionView.setCompoundDrawablesWithIntrinsicBounds(flagDrawable, null, null, null);
            regionView.setVisibility(View.VISIBLE);
            regionView.setText(near);
        } else {
            regionView.setVisibility(View.INVISIBLE);
        }

        // The type text is cleared when the result has no wine.
        if (wine != null) {
            nameView.setText(wine.getName());

            redView.setText(WineTypeFormatter.getTypeName(wine.getType_id(), itemView.getContext()));
        } else {
            redView.setText("");
        }

        // Winery text is cleared when empty, so a recycled row never keeps an earlier winery
        // name.
        if (!TextUtils.isEmpty(searchResultItem.getWineryName()))
            wineryView.setText(searchResultItem.getWineryName());
        else
            wineryView.setText("");

        // As with the winery, the name is cleared when there is no wine.
        if (wine != null)
            nameView.setText(wine.getName());
        else
            nameView.setText("");

        // Loads the label scaled to fill the view and cropped, with rounded corners. The
        // placeholder shows while loading, on error, and when no URI exists.
        Uri wineImageUrl = searchResultItem.getLabelUri();
        if (wineImageUrl != null) {
            RequestCreator request = Picasso.get().load(wineImageUrl);
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.into(wineImage, null);
        } else {
            wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }

        // Bolding runs when there is a query or a non-empty highlight list. Highlights take
        // priority over the query. Otherwise the query is split on single spaces, so "red wine"
        // gives the terms "red" and "wine". A missing wine or name is bolded as an empty string.
        if (!TextUtils.isEmpty(searchQuery) || (searchResultItem.getHighlights() != null && !searchResultItem.getHighlights().isEmpty())) {
            String[] searchTerms;
            if (searchResultItem.getHighlights() != null && !searchResultItem.getHighlights().isEmpty()) {
                searchTerms = searchResultItem.getHighlights().toArray(new String[searchResultItem.getHighlights().size()]);
            } else {
                searchTerms = searchQuery.split(" ");
            }
            String beforeBolding = "";

            if (wine != null) {
                if (wine.getName() != null) {
                    beforeBolding = wine.getName();
                }
            }
            nameView.setText(
                    com.soltator.views.TextUtils.addFilterBolding(nameView.getContext(),
                            beforeBolding,
                            searchTerms,
                            false));
        }
    }
}
