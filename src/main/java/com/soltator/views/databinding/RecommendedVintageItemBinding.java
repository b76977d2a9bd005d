/*
 * Wraps the recommended vintage item layout, whose root is a CardView, and exposes ten typed child
 * views. The inflate overloads delegate to bind, which looks up every child by id in a fixed order
 * and builds the holder only if all are present. Two of the children are the project's own view
 * types, FancyPriceView and IndicatorRatingBar, and are cast directly from the lookup result. A
 * missing child ends in a NullPointerException that names the first id not found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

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

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  public static RecommendedVintageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static RecommendedVintageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_vintage_item, parent, false);
    // Attaching only after inflation keeps the return value the inflated root, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView with ViewBindings.findChildViewById. A wrong
   * widget type under a matching id throws ClassCastException at the cast, before the null check.
   */
  public static RecommendedVintageItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this block is the only way to reach the error path, and id is assigned just
    // before each lookup. For example, if bottle through rating are found but reviews is missing,
    // the block exits with id equal to R.id.reviews. The remaining lookups for title, vcPrice and
    // year are then skipped.
    missingId: {
      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.highlight_type_image;
      ImageView highlightTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (highlightTypeImage == null) {
        break missingId;
      }

      id = R.id.indicator_rating_bar;
      // The custom rating bar is cast like any platform widget, so the layout must declare this
      // exact class or a subclass under this id.
      IndicatorRatingBar indicatorRatingBar = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRatingBar == null) {
        break missingId;
      }

      id = R.id.non_vc_price;
      TextView nonVcPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonVcPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar_start_vintage;
      RelativeLayout progressBarStartVintage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarStartVintage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviews;
      TextView reviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vc_price;
      FancyPriceView vcPrice = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcPrice == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point, so every public field is non-null and the root is
      // cast to CardView.
      return new RecommendedVintageItemBinding((CardView) rootView, bottle, highlightTypeImage,
          indicatorRatingBar, nonVcPrice, progressBarStartVintage, rating, reviews, title, vcPrice,
          year);
    }
    // Converts the failing id into its resource name for the exception text; the thrown type is
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
