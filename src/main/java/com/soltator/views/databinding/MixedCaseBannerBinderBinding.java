/*
 * Binds the mixed_case_banner_binder layout. Its ConstraintLayout root holds a get_this_wine text
 * view, a MixedCaseBottlesView and a price text view. inflate builds the tree and defers to bind.
 * bind looks up three children by ID, reuses the root as the container field, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MixedCaseBannerBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getThisWine;

  /**
   * Not a child view. bind assigns the root itself, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mixedCaseBannerContainer;

  @NonNull
  public final MixedCaseBottlesView mixedCaseView;

  @NonNull
  public final TextView price;

  private MixedCaseBannerBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getThisWine, @NonNull ConstraintLayout mixedCaseBannerContainer,
      @NonNull MixedCaseBottlesView mixedCaseView, @NonNull TextView price) {
    this.rootView = rootView;
    this.getThisWine = getThisWine;
    this.mixedCaseBannerContainer = mixedCaseBannerContainer;
    this.mixedCaseView = mixedCaseView;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixedCaseBannerBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixedCaseBannerBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mixed_case_banner_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixedCaseBannerBinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_this_wine;
      TextView getThisWine = (TextView) ViewBindings.findChildViewById(rootView, R.id.get_this_wine);
      if (getThisWine == null) {
        break missingId;
      }

      // Assigned without any lookup, so it can never cause the missing-view exception. A root that
      // is not a ConstraintLayout throws ClassCastException here, once get_this_wine has been
      // found.
      ConstraintLayout mixedCaseBannerContainer = (ConstraintLayout) rootView;

      id = R.id.mixed_case_view;
      // The cast requires the element with this ID to be a MixedCaseBottlesView.
      MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) ViewBindings.findChildViewById(rootView, R.id.mixed_case_view);
      if (mixedCaseView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      return new MixedCaseBannerBinderBinding((ConstraintLayout) rootView, getThisWine,
          mixedCaseBannerContainer, mixedCaseView, price);
    }
    // Example: if get_this_wine and mixed_case_view are found but price is not, id is R.id.price
    // and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
