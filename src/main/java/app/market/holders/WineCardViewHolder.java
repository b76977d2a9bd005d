/*
 * Holds direct references to the views of a wine card row. They are looked up once when the holder
 * is created, so binding a recycled row only sets values. The fields are final and public; an
 * adapter reads them to show the wine, its prices, ratings, review, offer timer, footer and flavor
 * notes. Several fields are ConstraintLayout Groups, which pass their visibility to every view the
 * layout lists in them. Showing or hiding such a section therefore goes through the group rather
 * than through each view.
 */
package app.market.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.ShimmerView;

public final class WineCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView alias;
    public final FancyPriceView avgPrice;
    public final TextView avgPriceTitle;
    /**
     * A Group: setting its visibility applies to all of the views the layout lists in it, so
     * hiding one of those views on its own is undone by the group.
     */
    public final Group avgPriceGroup;
    public final View baselineHack;
    public final ImageView badge;
    public final ImageView backgroundImage;
    public final FancyPriceView buyButton;
    public final View bottomDivider;
    public final View cardInfo;
    public final View container;
    public final TextView country;
    public final ImageView countryFlag;
    public final ViewGroup discountBadgeContainer;
    public final View footerBackground;
    public final TextView footerText;
    public final TextView headline;
    /**
     * A ViewAnimator shows only one of its children at a time, chosen by index, so switching what
     * the flavor notes area displays means changing the displayed child.
     */
    public final ViewAnimator flavorNotesAnimator;
    public final ImageView flavorNotesImage;
    public final TextView flavorNotesHeading;
    /**
     * A nested list inside the card; it shows nothing until it has its own adapter and layout
     * manager.
     */
    public final RecyclerView flavorNotesRecyclerView;
    public final Group footerGroup;
    public final ImageView moodImage;
    public final View noteView;
    public final TextView offerOldPrice;
    public final TextView offerTimer;
    public final Group perfectBottleGroup;
    /**
     * Unlike the other groups this one is held as a plain View, so only View methods such as
     * setVisibility are available without a cast.
     */
    public final View timerGroup;
    public final TextView ratingCount;
    public final TextView review;
    public final View reviewDivider;
    public final View reviewMargin;
    public final TextView reviewRating;
    public final ShimmerView reviewShimmer;
    public final IndicatorRatingBar starRating;
    public final TextView signal;
    public final Group wineEditorGroup;
    /**
     * A ToggleButton keeps its own checked state, so a recycled row still shows the previous
     * item's state until the adapter sets it again.
     */
    public final ToggleButton wishlist;

    public final TextView title;
    public final View toning;
    public final ImageView wineImage;
    public final TextView vintageRating;
    public final TextView wineEditor;
    public final ImageView wineImagePerfectBottle;
    public final TextView wineryName;

    public final TextView wineName;
    public final ImageView profileImage;

    /**
     * Every view is looked up here rather than at bind time, so scrolling does not repeat the
     * search of the row tree. An id missing from the inflated layout leaves its field null. A view
     * of a different type than its cast makes construction throw ClassCastException. Because the
     * fields are final, each must be assigned exactly once in this constructor.
     */
    public WineCardViewHolder(View view) {
        super(view);
        // Plain View fields need no cast; they are used only through View methods.
        this.reviewMargin = view.findViewById(R.id.review_margin);
        this.container = view.findViewById(R.id.container);
        this.baselineHack = view.findViewById(R.id.baseline_hack);
        this.reviewDivider = view.findViewById(R.id.review_divider);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
        this.cardInfo = view.findViewById(R.id.card_info);
        this.discountBadgeContainer = (ViewGroup) view.findViewById(R.id.discount_badge_container);
        this.backgroundImage = (ImageView) view.findViewById(R.id.background_image);
        this.moodImage = (ImageView) view.findViewById(R.id.mood_image);
        this.wineImage = (ImageView) view.findViewById(R.id.wine_image);
        this.wineImagePerfectBottle = (ImageView) view.findViewById(R.id.wine_image_perfect_bottle);
        this.profileImage = (ImageView) view.findViewById(R.id.profile_image);
        this.title = (TextView) view.findViewById(R.id.title);
        this.headline = (TextView) view.findViewById(R.id.headline);
        this.vintageRating = (TextView) view.findViewById(R.id.vintage_rating);
        this.ratingCount = (TextView) view.findViewById(R.id.rating_count);
        this.wineryName = (TextView) view.findViewById(R.id.winery_name);
        this.wineName = (TextView) view.findViewById(R.id.wine_name);
        this.review = (TextView) view.findViewById(R.id.review);
        this.alias = (TextView) view.findViewById(R.id.alias);
        this.footerText = (TextView) view.findViewById(R.id.footer_text);
        this.offerOldPrice = (TextView) view.findViewById(R.id.offer_old_price);
        this.offerTimer = (TextView) view.findViewById(R.id.offer_timer);
        this.starRating = (IndicatorRatingBar) view.findViewById(R.id.star_rating);
        this.reviewRating = (TextView) view.findViewById(R.id.review_rating);
        this.buyButton = (FancyPriceView) view.findViewById(R.id.buy_button);
        this.perfectBottleGroup = (Group) view.findViewById(R.id.perfect_bottle_group);
        this.timerGroup = view.findViewById(R.id.timer_group);
        this.badge = (ImageView) view.findViewById(R.id.badge);
        this.footerBackground = view.findViewById(R.id.footer_background);
        this.footerGroup = (Group) view.findViewById(R.id.footer_group);
        this.wineEditorGroup = (Group) view.findViewById(R.id.wine_editor_group);
        this.wineEditor = (TextView) view.findViewById(R.id.wine_editor);
        this.countryFlag = (ImageView) view.findViewById(R.id.country_flag);
        this.country = (TextView) view.findViewById(R.id.country);
        this.toning = view.findViewById(R.id.toning);
        this.signal = (TextView) view.findViewById(R.id.signal);
        this.reviewShimmer = (ShimmerView) view.findViewById(R.id.review_shimmer);
        this.avgPrice = (FancyPriceView) view.findViewById(R.id.avg_price);
        this.avgPriceTitle = (TextView) view.findViewById(R.id.avg_price_title);
        this.avgPriceGroup = (Group) view.findViewById(R.id.avg_price_group);
        this.wishlist = (ToggleButton) view.findViewById(R.id.wishlist);
        this.noteView = view.findViewById(R.id.note_view);
        this.flavorNotesImage = (ImageView) view.findViewById(R.id.flavor_notes_image);
        this.flavorNotesHeading = (TextView) view.findViewById(R.id.flavor_notes_heading);
        this.flavorNotesAnimator = (ViewAnimator) view.findViewById(R.id.flavor_notes_animator);
        this.flavorNotesRecyclerView = (RecyclerView) view.findViewById(R.id.flavor_notes_recycler_view);
    }
}
