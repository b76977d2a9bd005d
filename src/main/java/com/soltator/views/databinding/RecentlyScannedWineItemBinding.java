/*
 * Wraps the recently scanned wine item layout and holds typed references to its nine named views
 * plus the root. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each required child in
 * a fixed order and then builds the immutable holder. If any child is missing, bind throws and no
 * holder is returned.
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
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class RecentlyScannedWineItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button rateItNow;

  public final View ratedClickArea;

  public final ImageView wineImage;

  public final ConstraintLayout wineItemContainer;

  public final TextView wineName;

  public final TextView wineryName;

  public final TextView youRated;

  public final Chip yourRating;

  public final Group yourRatingGroup;

  private RecentlyScannedWineItemBinding(ConstraintLayout rootView,
      Button rateItNow, View ratedClickArea, ImageView wineImage,
      ConstraintLayout wineItemContainer, TextView wineName,
      TextView wineryName, TextView youRated, Chip yourRating,
      Group yourRatingGroup) {
    this.rootView = rootView;
    this.rateItNow = rateItNow;
    this.ratedClickArea = ratedClickArea;
    this.wineImage = wineImage;
    this.wineItemContainer = wineItemContainer;
    this.wineName = wineName;
    this.wineryName = wineryName;
    this.youRated = youRated;
    this.yourRating = yourRating;
    this.yourRatingGroup = yourRatingGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from any
   * parent.
   */
  public static RecentlyScannedWineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view.
   */
  public static RecentlyScannedWineItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.recently_scanned_wine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A mismatched view type at any id fails with a ClassCastException rather than the missing-view
   * error.
   */
  public static RecentlyScannedWineItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below.
    // Because id is set before every lookup, it always names the view whose lookup came back null.
    // For example, if rate_it_now and rated_click_area are found but wine_image is not, id still
    // equals R.id.wine_image when the block exits. Lookups after the first missing one never run.
    missingId: {
      id = R.id.rate_it_now;
      Button rateItNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateItNow == null) {
        break missingId;
      }

      id = R.id.rated_click_area;
      View ratedClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ratedClickArea == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root itself, cast once more, so
      // wineItemContainer and getRoot() return the same object.
      ConstraintLayout wineItemContainer = (ConstraintLayout) rootView;

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      id = R.id.you_rated;
      TextView youRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youRated == null) {
        break missingId;
      }

      id = R.id.your_rating;
      Chip yourRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (yourRating == null) {
        break missingId;
      }

      id = R.id.your_rating_group;
      Group yourRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (yourRatingGroup == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded, so none of the public fields is null.
      return new RecentlyScannedWineItemBinding((ConstraintLayout) rootView, rateItNow,
          ratedClickArea, wineImage, wineItemContainer, wineName, wineryName, youRated, yourRating,
          yourRatingGroup);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
