/*
 * Holds the views of one wine row for a vintage, looked up once by id in the constructor so
 * binding code can reuse them without searching the view tree again. It adds these fields on top
 * of WineItemViewHolder and makes the row long-clickable.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.soltator.views.FancyPriceView;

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
    public final TextView positionText;
    public final FancyPriceView priceView;
    public final View loadingOverlay;
    public final View ratingPlaceholder;
    /**
     * The three Group fields are ConstraintLayout groups, so changing a group's visibility changes
     * every view it references at once.
     */
    public final Group noPriceGroup;
    public final Group badgeGroup;
    public final Group promoGroup;
    public final View discountBackground;
    public final ImageView arrowIcon;
    public final View circleBackground;
    public final TextView promoTitle;
    public final TextView promoUserName;
    public final ImageView promoUserImage;

    /**
     * Every lookup uses ids from com.soltator.views.R. When an id is missing from the inflated row
     * layout, findViewById returns null, so binding code must allow for null fields in layouts
     * that leave out a view.
     */
    public WineRowViewHolder(View itemView) {
        super(itemView);

        bottleImage = itemView.findViewById(R.id.bottle);
        vintageRating = itemView.findViewById(R.id.vintage_rating);
        starRating = itemView.findViewById(R.id.star_rating);
        ratingCount = itemView.findViewById(R.id.rating_count);
        wineName = itemView.findViewById(R.id.wine_name);
        wineryName = itemView.findViewById(R.id.winery_name);
        perfectBottleContainer = itemView.findViewById(R.id.perfect_bottle_shot_container);
        positionText = itemView.findViewById(R.id.position);
        priceView = itemView.findViewById(R.id.price);
        loadingOverlay = itemView.findViewById(R.id.loading_overlay);
        ratingPlaceholder = itemView.findViewById(R.id.rating_placeholder);
        noPriceGroup = itemView.findViewById(R.id.no_price_group);
        badgeGroup = itemView.findViewById(R.id.badge_group);
        promoGroup = itemView.findViewById(R.id.promo_group);
        discountBackground = itemView.findViewById(R.id.discount_background);
        arrowIcon = itemView.findViewById(R.id.arrow_icon);
        circleBackground = itemView.findViewById(R.id.circle_background);
        promoTitle = itemView.findViewById(R.id.promo_title);
        promoUserName = itemView.findViewById(R.id.promo_user_name);
        promoUserImage = itemView.findViewById(R.id.promo_user_image);
        // Long-clicking is enabled after the lookups, so the row accepts long presses even if its
        // layout did not enable them.
        itemView.setLongClickable(true);
    }
}
