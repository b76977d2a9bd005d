/*
 * Box cell showing a wine's label image with rounded top corners, and its name. The rounding
 * transformation is built once and shared by all instances. WineTypeHolder extends this cell with
 * a wine-type label.
 */
package app.winery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.usercorrections.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import result.SearchResultItem;
import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class WineHolder extends BaseWineHolder {
    /**
     * Rounds only the top-left and top-right corners, by a radius of 5, so the image's bottom edge
     * stays square against the name below.
     */
    public static final Transformation cornerTransform;
    static {
        RoundedTransformationBuilder b = new RoundedTransformationBuilder();
        b.cornerRadius(Corner.TOP_LEFT, 5.0f);
        b.cornerRadius(Corner.TOP_RIGHT, 5.0f);
        cornerTransform = b.build();
    }
    public final ImageView wineImage;
    public final TextView nameView;
    public WineHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_wine, parent, false));
        wineImage = itemView.findViewById(R.id.wineImage);
        nameView = itemView.findViewById(R.id.wine_name_textView);
    }
    @Override public final void bind(SearchResultItem result) {
        // The square placeholder is used while loading, on error, and when there is no URI, so a
        // recycled cell does not keep an earlier label.
        Uri image = result.getLabelUri();
        if (image != null) {
            RequestCreator request = Picasso.get().load(image);
            request.fit();
            request.centerCrop();
            request.transform(cornerTransform);
            request.placeholder(R.drawable.thumbnail_placeholder_square);
            request.error(R.drawable.thumbnail_placeholder_square);
            request.into(wineImage, null);
        } else {
            wineImage.setImageResource(R.drawable.thumbnail_placeholder_square);
        }
        // A result without a wine leaves the name empty.
        nameView.setText(result.getWine() != null ? result.getWine().getName() : null);
    }
}
