package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.v_2;

import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the recommended vintage card layout; the root must be a CardView or the final
 * cast throws.
 */
public final class RecommendedVintageItemBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView bottle;

  public final ImageView highlightTypeImage;

  public final IndicatorRatingBar indicatorRatingBar;

  public final TextView nonVcPrice;

  public final RelativeLayout progressBarStartVintage;

  public final TextView rating;

  public final TextView reviews;

  public final TextView title;

  public final FancyPriceView vcPrice;

  public final TextView year;

  private RecommendedVintageItemBinding(CardView rootView, ImageView bottle,
      ImageView highlightTypeImage, IndicatorRatingBar indicatorRatingBar,
      TextView nonVcPrice, RelativeLayout progressBarStartVintage,
      TextView rating, TextView reviews, TextView title,
      FancyPriceView vcPrice, TextView year) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.highlightTypeImage = highlightTypeImage;
    this.indicatorRatingBar = indicatorRatingBar;
    this.nonVcPrice = nonVcPrice;
    this.progressBarStartVintage = progressBarStartVintage;
    this.rating = rating;
    this.reviews = reviews;
    this.title = title;
    this.vcPrice = vcPrice;
    this.year = year;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static RecommendedVintageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecommendedVintageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.recommended_vintage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order listed; the first null ends the block and its id is the one reported.
   */
  public static RecommendedVintageItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.bottle;
      ImageView bottle = (ImageView) v_2.M(id, rootView);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.highlight_type_image;
      ImageView highlightTypeImage = (ImageView) v_2.M(id, rootView);
      if (highlightTypeImage == null) {
        break missingId;
      }

      id = R.id.indicator_rating_bar;
      IndicatorRatingBar indicatorRatingBar = (IndicatorRatingBar) v_2.M(id, rootView);
      if (indicatorRatingBar == null) {
        break missingId;
      }

      id = R.id.non_vc_price;
      TextView nonVcPrice = (TextView) v_2.M(id, rootView);
      if (nonVcPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar_start_vintage;
      RelativeLayout progressBarStartVintage = (RelativeLayout) v_2.M(id, rootView);
      if (progressBarStartVintage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) v_2.M(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviews;
      TextView reviews = (TextView) v_2.M(id, rootView);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) v_2.M(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.vc_price;
      // A view with this id that is not a FancyPriceView throws ClassCastException rather than the
      // missing-view error.
      FancyPriceView vcPrice = (FancyPriceView) v_2.M(id, rootView);
      if (vcPrice == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = (TextView) v_2.M(id, rootView);
      if (year == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new RecommendedVintageItemBinding((CardView) rootView, bottle, highlightTypeImage,
          indicatorRatingBar, nonVcPrice, progressBarStartVintage, rating, reviews, title, vcPrice,
          year);
    }
    // id still holds the id that failed, because each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
