/*
 * Collects the five required views of the activity_final_delivery_address_confirmation layout into
 * one object, including the project's TextInputLayoutWithEditText and FancyPriceView widgets.
 * inflate builds the tree from the layout resource and, if asked, adds it to a parent. bind then
 * finds each child by id in a fixed order and casts it to its declared type. The first absent id
 * aborts binding with a NullPointerException that carries its resource name; otherwise the private
 * constructor stores the root and the children.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

public final class ActivityFinalDeliveryAddressConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Cast from the view with id address_info. A view of a different class there raises
   * ClassCastException in bind rather than the missing-view error.
   */
  public final TextInputLayoutWithEditText addressInfo;

  public final FancyPriceView continueWithThisAddress;

  public final TextView editAddress;

  public final TextView heading;

  public final TextView subHeading;

  private ActivityFinalDeliveryAddressConfirmationBinding(ConstraintLayout rootView,
      TextInputLayoutWithEditText addressInfo,
      FancyPriceView continueWithThisAddress, TextView editAddress,
      TextView heading, TextView subHeading) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.continueWithThisAddress = continueWithThisAddress;
    this.editAddress = editAddress;
    this.heading = heading;
    this.subHeading = subHeading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the caller receives an unattached tree and adds
   * getRoot to a window or container itself.
   */
  public static ActivityFinalDeliveryAddressConfirmationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFinalDeliveryAddressConfirmationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_final_delivery_address_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFinalDeliveryAddressConfirmationBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Order matters for errors: with both edit_address and sub_heading absent, the break happens
    // at edit_address and only that id is reported.
    missingId: {
      id = R.id.address_info;
      TextInputLayoutWithEditText addressInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.continue_with_this_address;
      FancyPriceView continueWithThisAddress = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (continueWithThisAddress == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      return new ActivityFinalDeliveryAddressConfirmationBinding((ConstraintLayout) rootView,
          addressInfo, continueWithThisAddress, editAddress, heading, subHeading);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
