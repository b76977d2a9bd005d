/*
 * Binds the helpful_reviews_layout tree, a LinearLayout root with three required children:
 * rareWine, reviewItems and showAll. The two inflate overloads create the tree without attaching
 * and end in bind, which is also the entry point for views inflated elsewhere. bind looks up the
 * children in declaration order and stops at the first one it cannot find, throwing with that
 * child's resource name. Once built, the final fields keep pointing at the same views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class HelpfulReviewsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rareWine;

  @NonNull
  public final LinearLayout reviewItems;

  @NonNull
  public final LinearLayout showAll;

  private HelpfulReviewsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rareWine,
      @NonNull LinearLayout reviewItems, @NonNull LinearLayout showAll) {
    this.rootView = rootView;
    this.rareWine = rareWine;
    this.reviewItems = reviewItems;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, so a null parent is fine unless
    // attachToParent is true, when addView is called on it.
    View root = inflater.inflate(R.layout.helpful_reviews_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Because id is overwritten just before each lookup, the throw after the block reports exactly
    // the child that broke out. If show_all is missing, the first two were found and show_all is
    // named.
    missingId: {
      id = R.id.rare_wine;
      TextView rareWine = ViewBindings.findChildViewById(rootView, id);
      if (rareWine == null) {
        break missingId;
      }

      id = R.id.review_items;
      LinearLayout reviewItems = ViewBindings.findChildViewById(rootView, id);
      if (reviewItems == null) {
        break missingId;
      }

      id = R.id.show_all;
      LinearLayout showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // A LinearLayout root is required by this cast. Any other root type raises a
      // ClassCastException instead of the missing-view exception.
      return new HelpfulReviewsLayoutBinding((LinearLayout) rootView, rareWine, reviewItems,
          showAll);
    }
    // The numeric id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
