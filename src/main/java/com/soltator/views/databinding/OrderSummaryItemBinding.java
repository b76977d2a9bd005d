/*
 * Binds the order_summary_item layout, a LinearLayout row with description, multiplication and
 * quantity TextViews and a FancyPriceView for the price. inflate builds the row and passes it to
 * bind, which finds the four children in the order description, multiplication, price, quantity
 * and stops at the first missing one. A returned binding therefore always holds all four views.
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

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class OrderSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView multiplication;

  /**
   * Typed as the project's FancyPriceView, so the view found under R.id.price must be of that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FancyPriceView price;

  @NonNull
  public final TextView quantity;

  private OrderSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView multiplication, @NonNull FancyPriceView price,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.description = description;
    this.multiplication = multiplication;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.multiplication;
      TextView multiplication = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiplication == null) {
        break missingId;
      }

      // Example: with description and multiplication found and price absent, the break leaves id
      // at R.id.price. quantity is never searched, and the message names price.
      id = R.id.price;
      FancyPriceView price = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new OrderSummaryItemBinding((LinearLayout) rootView, description, multiplication,
          price, quantity);
    }
    // id always holds the ID of the lookup that failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
