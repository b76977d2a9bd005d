package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltator.views.R;

/**
 * A wine row view holder for a vintage.
 */
public final class WineRowViewHolder extends WineItemViewHolder {

    public final ImageView bottleImage;
    public final TextView vintageRating;
    public final RatingBar starRating;
    public final TextView ratingCount;
    public final TextView wineName;
    public final TextView wineryName;
    public final View perfectBottleContainer;

    public WineRowViewHolder(View itemView) {
        super(itemView);

        bottleImage = itemView.findViewById(R.id.bottle);
        vintageRating = itemView.findViewById(R.id.vintage_rating);
        starRating = itemView.findViewById(R.id.star_rating);
        ratingCount = itemView.findViewById(R.id.rating_count);
        wineName = itemView.findViewById(R.id.wine_name);
        wineryName = itemView.findViewById(R.id.winery_name);
        perfectBottleContainer = itemView.findViewById(R.id.perfect_bottle_shot_container);
        // Long-click is enabled so the row can take long presses.
        itemView.setLongClickable(true);
    }
}
