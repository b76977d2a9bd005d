package app.winery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.usercorrections.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.wine.SearchResultItem;
import transformations.CornerTransformBuilder;
import transformations.CornerTransformation;

public class WineHolder extends BaseWineHolder {
    /**
     * Built once and shared by all holders; only the first two radii, each 5, are set.
     */
    public static final CornerTransformation cornerTransform;
    static {
        CornerTransformBuilder b = new CornerTransformBuilder();
        float[] radii = b.radii;
        radii[0] = 5.0f;
        radii[1] = 5.0f;
        cornerTransform = new CornerTransformation(b);
    }
    public final ImageView wineImage;
    public final TextView nameView;
    public WineHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_wine, parent, false));
        wineImage = itemView.findViewById(R.id.wineImage);
        nameView = itemView.findViewById(R.id.wine_name_textView);
    }
    @Override public final void bind(SearchResultItem result) {
        Uri image = result.getImageUri();
        if (image != null) {
            RequestCreator request = Picasso.get().load(image);
            // Same request setup as the other holders, but with the square placeholder and the
            // shared corner transform.
            request.fit();
            request.centerCrop();
            request.transform(cornerTransform);
            request.placeholder(R.drawable.thumbnail_placeholder_square);
            request.error(R.drawable.thumbnail_placeholder_square);
            request.into(wineImage, null);
        } else {
            wineImage.setImageResource(R.drawable.thumbnail_placeholder_square);
        }
        // Expects a non-null wine; a result without a wine throws here.
        nameView.setText(result.getWine().getName());
    }
}
