/*
 * Binds the price view layout: a ConstraintLayout with a price text, left and right symbol texts
 * and a text view. inflate loads the layout and hands the root to bind. bind finds the four
 * children in a fixed order and constructs the binding only when all are present, so every field
 * is non-null and final.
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

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView symbolLeft;

  @NonNull
  public final TextView symbolRight;

  @NonNull
  public final TextView text;

  private ViewPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price,
      @NonNull TextView symbolLeft, @NonNull TextView symbolRight, @NonNull TextView text) {
    this.rootView = rootView;
    this.price = price;
    this.symbolLeft = symbolLeft;
    this.symbolRight = symbolRight;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets inflate return the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_price, parent, false);
    // A null parent with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      // Lookups run price, symbol_left, symbol_right, text. If symbol_right and text are both
      // missing, the error names symbol_right.
      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.symbol_left;
      // Each found view is cast to TextView; a different widget under this ID throws a
      // ClassCastException.
      TextView symbolLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolLeft == null) {
        break missingId;
      }

      id = R.id.symbol_right;
      TextView symbolRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolRight == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewPriceBinding((ConstraintLayout) rootView, price, symbolLeft, symbolRight,
          text);
    }
    // Only a break reaches here, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
