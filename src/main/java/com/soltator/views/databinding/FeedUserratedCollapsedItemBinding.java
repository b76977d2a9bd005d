/*
 * Binds the feed_userrated_collapsed_item layout, a RelativeLayout holding a buy image, a rating
 * bar, texts for the wine and winery names, and an image. inflate creates the tree without
 * attaching it, optionally adds it to parent, and passes it to bind. bind resolves all five
 * children by id in a fixed order and returns a binding only if each one exists. The first absent
 * id ends the search and is reported by resource name in a NullPointerException.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class FeedUserratedCollapsedItemBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout root has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedUserRatedCollapsedViewBuyImage;

  @NonNull
  public final RatingBar feedUserRatedCollapsedViewRatingbar;

  @NonNull
  public final TextView feedUserRatedCollapsedViewWineNameTxt;

  @NonNull
  public final TextView feedUserRatedCollapsedViewWineryNameTxt;

  @NonNull
  public final ImageView image;

  private FeedUserratedCollapsedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedUserRatedCollapsedViewBuyImage,
      @NonNull RatingBar feedUserRatedCollapsedViewRatingbar,
      @NonNull TextView feedUserRatedCollapsedViewWineNameTxt,
      @NonNull TextView feedUserRatedCollapsedViewWineryNameTxt, @NonNull ImageView image) {
    this.rootView = rootView;
    this.feedUserRatedCollapsedViewBuyImage = feedUserRatedCollapsedViewBuyImage;
    this.feedUserRatedCollapsedViewRatingbar = feedUserRatedCollapsedViewRatingbar;
    this.feedUserRatedCollapsedViewWineNameTxt = feedUserRatedCollapsedViewWineNameTxt;
    this.feedUserRatedCollapsedViewWineryNameTxt = feedUserRatedCollapsedViewWineryNameTxt;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUserratedCollapsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to take layout parameters; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUserratedCollapsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_userrated_collapsed_item, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUserratedCollapsedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go buyImage, ratingbar, wineName_txt, wineryName_txt, image, setting id first each
    // time; if the rating bar is absent, id is R.id.feed_userRated_collapsedView_ratingbar when
    // the block is left, and later ids are never searched.
    missingId: {
      id = R.id.feed_userRated_collapsedView_buyImage;
      ImageView feedUserRatedCollapsedViewBuyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewBuyImage == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_ratingbar;
      RatingBar feedUserRatedCollapsedViewRatingbar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewRatingbar == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_wineName_txt;
      TextView feedUserRatedCollapsedViewWineNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewWineNameTxt == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_wineryName_txt;
      TextView feedUserRatedCollapsedViewWineryNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewWineryNameTxt == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, so every public field is set.
      return new FeedUserratedCollapsedItemBinding((RelativeLayout) rootView,
          feedUserRatedCollapsedViewBuyImage, feedUserRatedCollapsedViewRatingbar,
          feedUserRatedCollapsedViewWineNameTxt, feedUserRatedCollapsedViewWineryNameTxt, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
