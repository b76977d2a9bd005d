/*
 * Binds the upselling action layout, a ConstraintLayout holding a SpannableTextView for cart
 * savings and a FancyPriceView for checkout. inflate loads the layout and calls bind. bind
 * resolves both custom views in order and builds the binding only when both exist, otherwise it
 * throws with the missing ID's name.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class UpsellingActionBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView cartTotalSavings;

  @NonNull
  public final FancyPriceView checkout;

  private UpsellingActionBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView cartTotalSavings, @NonNull FancyPriceView checkout) {
    this.rootView = rootView;
    this.cartTotalSavings = cartTotalSavings;
    this.checkout = checkout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellingActionBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to generate layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellingActionBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.upselling_action_binder, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellingActionBinderBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.cart_total_savings;
      // The cast to SpannableTextView throws a ClassCastException if the view with this ID has
      // another class.
      SpannableTextView cartTotalSavings = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (cartTotalSavings == null) {
        break missingId;
      }

      id = R.id.checkout;
      // Checked second, so when both views are missing the exception names cart_total_savings, not
      // checkout.
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException unless the bound view is a ConstraintLayout.
      return new UpsellingActionBinderBinding((ConstraintLayout) rootView, cartTotalSavings,
          checkout);
    }
    // id holds the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
