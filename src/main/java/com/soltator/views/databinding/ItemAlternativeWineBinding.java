/*
 * Holds typed references to the fifteen child views of the item_alternative_wine layout, whose
 * root is a ConstraintLayout. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by ID in a fixed order, casts it to its widget type, and builds
 * the instance through the private constructor. If a lookup returns nothing, binding stops at that
 * child and throws a NullPointerException naming the missing ID, so no partially filled binding is
 * ever returned.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAlternativeWineBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button addToCart;

    public final Button btnLearnMore;

    /**
     * Typed as plain View, so bind only checks that it exists and applies no widget cast.
     */
    public final View divider;

    public final TextView rating;

    public final TextView ratingCount;

    /**
     * The class comes from the same views package. bind casts the found view to it, so the
     * layout's star_rating must be an IndicatorRatingBar.
     */
    public final IndicatorRatingBar starRating;

    public final TextView tvDiscount;

    public final TextView tvDiscountPrice;

    public final TextView tvStrategy1;

    public final TextView tvStrategy2;

    public final TextView tvStrategy3;

    public final TextView tvTotalPrice;

    public final TextView tvWineHeadline;

    public final ImageView wineImage;

    /**
     * Also a plain View with no cast, like divider; only its presence is required.
     */
    public final View wineImageMask;

    private ItemAlternativeWineBinding(ConstraintLayout rootView, Button addToCart,
            Button btnLearnMore, View divider, TextView rating,
            TextView ratingCount, IndicatorRatingBar starRating, TextView tvDiscount,
            TextView tvDiscountPrice, TextView tvStrategy1, TextView tvStrategy2,
            TextView tvStrategy3, TextView tvTotalPrice, TextView tvWineHeadline,
            ImageView wineImage, View wineImageMask) {
        this.rootView = rootView;
        this.addToCart = addToCart;
        this.btnLearnMore = btnLearnMore;
        this.divider = divider;
        this.rating = rating;
        this.ratingCount = ratingCount;
        this.starRating = starRating;
        this.tvDiscount = tvDiscount;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvStrategy1 = tvStrategy1;
        this.tvStrategy2 = tvStrategy2;
        this.tvStrategy3 = tvStrategy3;
        this.tvTotalPrice = tvTotalPrice;
        this.tvWineHeadline = tvWineHeadline;
        this.wineImage = wineImage;
        this.wineImageMask = wineImageMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAlternativeWineBinding inflate(LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemAlternativeWineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and attaching happens below only when requested. If
        // attachToParent is true and parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.item_alternative_wine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of this layout; the constructor call at the end
     * casts it.
     */
    public static ItemAlternativeWineBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id pointing at the first
        // missing view. For example, if add_to_cart and btn_learn_more are found but divider is
        // absent, id equals R.id.divider and no later ID is looked up.
        missingId: {
            id = R.id.add_to_cart;
            Button addToCart = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addToCart == null) {
                break missingId;
            }

            id = R.id.btn_learn_more;
            Button btnLearnMore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.rating_count;
            TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingCount == null) {
                break missingId;
            }

            id = R.id.star_rating;
            // A view with this ID that is not an IndicatorRatingBar throws ClassCastException
            // instead of the missing-view error.
            IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (starRating == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_strategy1;
            TextView tvStrategy1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStrategy1 == null) {
                break missingId;
            }

            id = R.id.tv_strategy2;
            TextView tvStrategy2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStrategy2 == null) {
                break missingId;
            }

            id = R.id.tv_strategy3;
            TextView tvStrategy3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStrategy3 == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_wine_headline;
            TextView tvWineHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWineHeadline == null) {
                break missingId;
            }

            id = R.id.wine_image;
            ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wineImage == null) {
                break missingId;
            }

            id = R.id.wine_image_mask;
            // This is the last lookup; reaching the return below means all fifteen views were
            // found.
            View wineImageMask = ViewBindings.findChildViewById(rootView, id);
            if (wineImageMask == null) {
                break missingId;
            }

            return new ItemAlternativeWineBinding((ConstraintLayout) rootView, addToCart, btnLearnMore, divider,
                    rating, ratingCount, starRating, tvDiscount, tvDiscountPrice, tvStrategy1, tvStrategy2,
                    tvStrategy3, tvTotalPrice, tvWineHeadline, wineImage, wineImageMask);
        }
        // Reached only through a break. The ID is converted to its resource name so the message
        // identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
