/*
 * Horizontal list row showing a result's wine name and label image. BaseWineAdapter uses it for
 * item rows when boxMode is off.
 */
package app.winery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.usercorrections.R;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import result.SearchResultItem;

public final class VintageHorizontalHolder extends BaseWineHolder {
    public final ImageView wineImage;
    public final TextView nameView;
    public VintageHorizontalHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vintage_horizontal_results, parent, false));
        wineImage = itemView.findViewById(R.id.wineimage);
        nameView = itemView.findViewById(R.id.winename_textView);
    }
    @Override public final void bind(SearchResultItem result) {
        Wine wine = result.getWine();
        if (wine != null) {
            nameView.setText(wine.getName());
        }
        // The name is cleared when there is no wine, so a recycled row does not keep an earlier
        // name.
        if (wine != null)
            nameView.setText(wine.getName());
        else
            nameView.setText("");
        // centerInside scales the whole label to fit the view without cropping, with rounded
        // corners. The placeholder shows while loading, on error, or when no URI exists.
        Uri wineImageUrl = result.getLabelUri();
        if (wineImageUrl != null) {
            RequestCreator request = Picasso.get().load(wineImageUrl);
            request.fit();
            request.centerInside();
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.into(wineImage, null);
        } else {
            wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }
    }
}
