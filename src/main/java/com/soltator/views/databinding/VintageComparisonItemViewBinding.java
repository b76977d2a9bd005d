/*
 * Binds the vintage comparison item view layout, a RelativeLayout holding rating, price and
 * vintage texts, symbol texts, a shop and a star image, a divider and three LinearLayout
 * containers. inflate loads the layout and then calls bind. bind resolves the twelve children one
 * after another and constructs the binding only when all of them are present. The first missing
 * child stops the lookup and produces an exception naming its ID. All public fields are final and
 * non-null for the lifetime of an instance.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageRating;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final ImageView shop;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView symbolLeft;

  @NonNull
  public final TextView symbolRight;

  @NonNull
  public final TextView totalRating;

  @NonNull
  public final TextView vintage;

  private VintageComparisonItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageRating, @NonNull LinearLayout container, @NonNull View divider,
      @NonNull TextView price, @NonNull LinearLayout priceContainer,
      @NonNull LinearLayout ratingContainer, @NonNull ImageView shop, @NonNull ImageView star,
      @NonNull TextView symbolLeft, @NonNull TextView symbolRight, @NonNull TextView totalRating,
      @NonNull TextView vintage) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.container = container;
    this.divider = divider;
    this.price = price;
    this.priceContainer = priceContainer;
    this.ratingContainer = ratingContainer;
    this.shop = shop;
    this.star = star;
    this.symbolLeft = symbolLeft;
    this.symbolRight = symbolRight;
    this.totalRating = totalRating;
    this.vintage = vintage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VintageComparisonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VintageComparisonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind casts to
    // RelativeLayout. Attaching to the parent happens separately.
    View root = inflater.inflate(R.layout.vintage_comparison_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VintageComparisonItemViewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      // The twelve lookups run in declaration order, from average_rating to vintage. If both star
      // and total_rating are missing, the exception names star because it is checked first.
      id = R.id.average_rating;
      // findChildViewById searches beneath the root only, so an ID set on the RelativeLayout
      // itself would not be found.
      TextView averageRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.container;
      // Each cast throws a ClassCastException if the view under that ID has a different class. A
      // type mismatch is never reported as missing.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View with no cast, so any widget with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.shop;
      ImageView shop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.symbol_left;
      TextView symbolLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolLeft == null) {
        break missingId;
      }

      id = R.id.symbol_right;
      TextView symbolRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolRight == null) {
        break missingId;
      }

      id = R.id.total_rating;
      TextView totalRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      id = R.id.vintage;
      TextView vintage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vintage == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root throws a ClassCastException after
      // all children were found.
      return new VintageComparisonItemViewBinding((RelativeLayout) rootView, averageRating,
          container, divider, price, priceContainer, ratingContainer, shop, star, symbolLeft,
          symbolRight, totalRating, vintage);
    }
    // Because each break follows its own assignment to id, this names the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
