/*
 * Binds the activity_confirm_address layout to five typed fields, among them a
 * TextInputLayoutWithEditText for the address and a FancyPriceView for continuing. inflate creates
 * the tree and delegates to bind, which resolves every required id in turn. bind either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The fields are
 * final once built, so each refers to the same view for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

public final class ActivityConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayoutWithEditText addressInfo;

  /**
   * bind casts to LinearLayout, so a view of another class under container_error_fields fails the
   * cast instead of being reported missing.
   */
  @NonNull
  public final LinearLayout containerErrorFields;

  @NonNull
  public final FancyPriceView continueWithThisAddress;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView heading;

  private ActivityConfirmAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayoutWithEditText addressInfo,
      @NonNull LinearLayout containerErrorFields,
      @NonNull FancyPriceView continueWithThisAddress, @NonNull TextView editAddress,
      @NonNull TextView heading) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.containerErrorFields = containerErrorFields;
    this.continueWithThisAddress = continueWithThisAddress;
    this.editAddress = editAddress;
    this.heading = heading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for its layout params. Adding the root to parent happens here
   * when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static ActivityConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmAddressBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, with id
    // left on the failing lookup.
    missingId: {
      id = R.id.address_info;
      TextInputLayoutWithEditText addressInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.container_error_fields;
      LinearLayout containerErrorFields = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerErrorFields == null) {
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

      // Reached only when all five lookups returned non-null.
      return new ActivityConfirmAddressBinding((ConstraintLayout) rootView, addressInfo,
          containerErrorFields, continueWithThisAddress, editAddress, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
