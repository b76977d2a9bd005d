/*
 * Wraps the shipping destination row layout: a RelativeLayout root with a divider and two text
 * views for a state's code and name. Inflation paths end in bind, which finds the three children
 * in order and throws if any is absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class SelectShippingDestinationRowItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View divider;

  public final TextView stateCode;

  public final TextView stateName;

  private SelectShippingDestinationRowItemBinding(RelativeLayout rootView,
      View divider, TextView stateCode, TextView stateName) {
    this.rootView = rootView;
    this.divider = divider;
    this.stateCode = stateCode;
    this.stateName = stateName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SelectShippingDestinationRowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it.
   */
  public static SelectShippingDestinationRowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_shipping_destination_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run divider, then state_code, then state_name; the divider is kept as a plain View.
   */
  public static SelectShippingDestinationRowItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.state_code;
      TextView stateCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateCode == null) {
        break missingId;
      }

      id = R.id.state_name;
      TextView stateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      // All three children exist here; the root must be a RelativeLayout or this cast throws.
      return new SelectShippingDestinationRowItemBinding((RelativeLayout) rootView, divider,
          stateCode, stateName);
    }
    // For example, a layout missing only state_name leaves id at R.id.state_name, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
