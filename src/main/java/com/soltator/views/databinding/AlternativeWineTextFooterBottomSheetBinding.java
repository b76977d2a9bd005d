/*
 * Inflates the alternative_wine_text_footer_bottom_sheet layout, or wraps a copy that is already
 * inflated, and hands out typed references to its FrameLayout root and six child views. Both
 * inflate overloads end in bind, which finds the children by id in a fixed order. bind calls the
 * private constructor only after all six are found, so no instance holds a null view. A missing
 * child stops bind with a NullPointerException naming its id, and a root that is not a FrameLayout
 * fails at the final cast.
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

import com.soltator.views.R;
import com.soltator.views.ShimmerView;

import androidx.viewbinding.ViewBinding;

public final class AlternativeWineTextFooterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBottle;

  @NonNull
  public final ImageView imgBottleMask;

  @NonNull
  public final ImageView loadingShop;

  @NonNull
  public final ShimmerView shopAlternativeShimmer;

  @NonNull
  public final TextView tvCharacteristics;

  @NonNull
  public final TextView tvTrySimilarWine;

  /**
   * Stores the references and does no checking; being private, it is reached only through bind,
   * which has already checked every argument for null.
   */
  private AlternativeWineTextFooterBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBottle, @NonNull ImageView imgBottleMask,
      @NonNull ImageView loadingShop, @NonNull ShimmerView shopAlternativeShimmer,
      @NonNull TextView tvCharacteristics, @NonNull TextView tvTrySimilarWine) {
    this.rootView = rootView;
    this.imgBottle = imgBottle;
    this.imgBottleMask = imgBottleMask;
    this.loadingShop = loadingShop;
    this.shopAlternativeShimmer = shopAlternativeShimmer;
    this.tvCharacteristics = tvCharacteristics;
    this.tvTrySimilarWine = tvTrySimilarWine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativeWineTextFooterBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativeWineTextFooterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to turn the root's layout_ attributes into layout
    // params; attaching is done by addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.alternative_wine_text_footer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativeWineTextFooterBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      // Setting id before each lookup means that when a check breaks out, id still holds the first
      // view that was not found.
      id = R.id.img_bottle;
      ImageView imgBottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBottle == null) {
        break missingId;
      }

      id = R.id.img_bottle_mask;
      ImageView imgBottleMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBottleMask == null) {
        break missingId;
      }

      id = R.id.loading_shop;
      ImageView loadingShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingShop == null) {
        break missingId;
      }

      id = R.id.shop_alternative_shimmer;
      ShimmerView shopAlternativeShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shopAlternativeShimmer == null) {
        break missingId;
      }

      id = R.id.tv_characteristics;
      TextView tvCharacteristics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristics == null) {
        break missingId;
      }

      id = R.id.tv_try_similar_wine;
      TextView tvTrySimilarWine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrySimilarWine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new AlternativeWineTextFooterBottomSheetBinding((FrameLayout) rootView, imgBottle,
          imgBottleMask, loadingShop, shopAlternativeShimmer, tvCharacteristics, tvTrySimilarWine);
    }
    // getResourceName gives the full name, of the form package:id/entry, of the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
