/*
 * Binds the popular_search layout, a FrameLayout holding a RoundedImageView, price and rating
 * TextViews, and two icon ImageViews. The two inflate methods produce the tree and then call bind.
 * bind resolves the five children one after another and throws a NullPointerException naming the
 * first ID it cannot find. Callers read the public fields directly once a binding exists.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class PopularSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avgpriceIconImageview;

  @NonNull
  public final ImageView avgratingIconImageview;

  /**
   * RoundedImageView comes from the roundedimageview library. The view under R.id.image has to be
   * an instance of it for the cast in bind to succeed.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rating;

  private PopularSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avgpriceIconImageview, @NonNull ImageView avgratingIconImageview,
      @NonNull RoundedImageView image, @NonNull TextView price, @NonNull TextView rating) {
    this.rootView = rootView;
    this.avgpriceIconImageview = avgpriceIconImageview;
    this.avgratingIconImageview = avgratingIconImageview;
    this.image = image;
    this.price = price;
    this.rating = rating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches. The explicit addView that follows is the
    // only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popular_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookups run in a fixed order: price icon, rating icon, image, price, rating. A missing
      // early view stops the search, so it hides whether later views exist.
      id = R.id.avgprice_icon_imageview;
      ImageView avgpriceIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgpriceIconImageview == null) {
        break missingId;
      }

      id = R.id.avgrating_icon_imageview;
      ImageView avgratingIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgratingIconImageview == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      return new PopularSearchBinding((FrameLayout) rootView, avgpriceIconImageview,
          avgratingIconImageview, image, price, rating);
    }
    // Example: if only rating is missing, the four earlier views are found and then dropped, and
    // the thrown message names the rating ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
