/*
 * Binds the fancy_rating views into an existing parent instead of creating a separate root:
 * inflate adds the layout's contents to parent and then binds parent itself. bind finds five
 * children by id (the rating bar, two RelativeLayouts and two TextViews) in a fixed order and
 * throws naming the first one not found. Because the root is the caller's view, getRoot returns
 * that view, typed as plain View.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class FancyRatingBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar avgRatingBar;

  @NonNull
  public final RelativeLayout fancyRatingContainer;

  @NonNull
  public final TextView totalRatingText;

  @NonNull
  public final RelativeLayout winePageAvgRatingLayout;

  @NonNull
  public final TextView winetipsAvgRatingsTxt;

  private FancyRatingBinding(@NonNull View rootView, @NonNull RatingBar avgRatingBar,
      @NonNull RelativeLayout fancyRatingContainer, @NonNull TextView totalRatingText,
      @NonNull RelativeLayout winePageAvgRatingLayout, @NonNull TextView winetipsAvgRatingsTxt) {
    this.rootView = rootView;
    this.avgRatingBar = avgRatingBar;
    this.fancyRatingContainer = fancyRatingContainer;
    this.totalRatingText = totalRatingText;
    this.winePageAvgRatingLayout = winePageAvgRatingLayout;
    this.winetipsAvgRatingsTxt = winetipsAvgRatingsTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added into it and it then serves as the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // returned view, goes to bind.
    inflater.inflate(R.layout.fancy_rating, parent);
    return bind(parent);
  }

  @NonNull
  public static FancyRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avg_rating_bar, fancy_rating_container, total_ratingText,
    // winePage_avgRating_layout, winetips_AvgRatings_txt, setting id before each; if only the last
    // is absent, the exception names R.id.winetips_AvgRatings_txt.
    missingId: {
      id = R.id.avg_rating_bar;
      RatingBar avgRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (avgRatingBar == null) {
        break missingId;
      }

      id = R.id.fancy_rating_container;
      RelativeLayout fancyRatingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fancyRatingContainer == null) {
        break missingId;
      }

      id = R.id.total_ratingText;
      TextView totalRatingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalRatingText == null) {
        break missingId;
      }

      id = R.id.winePage_avgRating_layout;
      RelativeLayout winePageAvgRatingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (winePageAvgRatingLayout == null) {
        break missingId;
      }

      id = R.id.winetips_AvgRatings_txt;
      TextView winetipsAvgRatingsTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winetipsAvgRatingsTxt == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as the root.
      return new FancyRatingBinding(rootView, avgRatingBar, fancyRatingContainer, totalRatingText,
          winePageAvgRatingLayout, winetipsAvgRatingsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
