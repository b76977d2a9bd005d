/*
 * Binds the extra_in_cart_summary layout, a LinearLayout with description and total TextViews.
 * Both inflate overloads end in bind, which searches for description first and total second. It
 * builds the binding only when both exist; otherwise it throws a NullPointerException carrying the
 * resource name of the missing id.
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

public final class ExtraInCartSummaryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView total;

  private ExtraInCartSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView total) {
    this.rootView = rootView;
    this.description = description;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraInCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraInCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflated view as the returned root.
    View root = inflater.inflate(R.layout.extra_in_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraInCartSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the most recent lookup, so if description is found but total is not, the
    // message names R.id.total.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ExtraInCartSummaryBinding((LinearLayout) rootView, description, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
