/*
 * Binds the item_perfect_bottle_with_review layout, which nests two other item layouts. Instead of
 * storing raw views for them, bind hands the child perfect_bottle_shot_container to
 * ItemPerfectBottleBinding.bind and the child perfect_bottle_shot_review_container to
 * ItemPerfectBottleReviewBinding.bind, and keeps the resulting sub-bindings. The other lookups
 * follow the same pattern as the rest of these classes: they run in order, and the first missing
 * id is reported in a NullPointerException.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPerfectBottleWithReviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView guideArrow;

  public final View outlineOverlay;

  /**
   * Nested binding for the bottle-shot child; its views are reached through this object rather
   * than through fields on this class.
   */
  public final ItemPerfectBottleBinding perfectBottleShotContainer;

  /**
   * The nested binding's getRoot, and its perfectBottleShotReviewContainer, is the child view with
   * id perfect_bottle_shot_review_container, not this layout's root.
   */
  public final ItemPerfectBottleReviewBinding perfectBottleShotReviewContainer;

  public final Group reviewGroup;

  public final View selectableReview;

  private ItemPerfectBottleWithReviewBinding(ConstraintLayout rootView,
      AppCompatImageView guideArrow, View outlineOverlay,
      ItemPerfectBottleBinding perfectBottleShotContainer,
      ItemPerfectBottleReviewBinding perfectBottleShotReviewContainer,
      Group reviewGroup, View selectableReview) {
    this.rootView = rootView;
    this.guideArrow = guideArrow;
    this.outlineOverlay = outlineOverlay;
    this.perfectBottleShotContainer = perfectBottleShotContainer;
    this.perfectBottleShotReviewContainer = perfectBottleShotReviewContainer;
    this.reviewGroup = reviewGroup;
    this.selectableReview = selectableReview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPerfectBottleWithReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPerfectBottleWithReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perfect_bottle_with_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPerfectBottleWithReviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guide_arrow;
      AppCompatImageView guideArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideArrow == null) {
        break missingId;
      }

      id = R.id.outline_overlay;
      // No cast: outline_overlay and selectable_review are kept as plain View, so the layout may
      // use any view class for them.
      View outlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (outlineOverlay == null) {
        break missingId;
      }

      id = R.id.perfect_bottle_shot_container;
      View perfectBottleShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (perfectBottleShotContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later ids here
      // are checked.
      ItemPerfectBottleBinding binding_perfectBottleShotContainer = ItemPerfectBottleBinding.bind(perfectBottleShotContainer);

      id = R.id.perfect_bottle_shot_review_container;
      View perfectBottleShotReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (perfectBottleShotReviewContainer == null) {
        break missingId;
      }
      // ItemPerfectBottleReviewBinding.bind casts this child to ConstraintLayout and searches only
      // beneath it, so a view missing inside the review block is reported by that bind with its
      // own id, before review_group is checked.
      ItemPerfectBottleReviewBinding binding_perfectBottleShotReviewContainer = ItemPerfectBottleReviewBinding.bind(perfectBottleShotReviewContainer);

      id = R.id.review_group;
      Group reviewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.selectable_review;
      View selectableReview = ViewBindings.findChildViewById(rootView, id);
      if (selectableReview == null) {
        break missingId;
      }

      // The outer root is cast here only after all six lookups have succeeded; a root that is not
      // a ConstraintLayout throws ClassCastException at this point.
      return new ItemPerfectBottleWithReviewBinding((ConstraintLayout) rootView, guideArrow,
          outlineOverlay, binding_perfectBottleShotContainer, binding_perfectBottleShotReviewContainer, reviewGroup, selectableReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
