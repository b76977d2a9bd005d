/*
 * Binds the merchant_item layout: a LinearLayout root with a description, a rounded image, a
 * location icon, location text and a merchant name. inflate builds the tree and passes it to bind.
 * bind looks up the five children in a fixed order and stops at the first one it cannot find. id
 * tracks which lookup ran last, so the exception after the labelled block names exactly that view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MerchantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as RoundedImageView, so the image element in the layout must be that class or the cast
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView merchantName;

  private MerchantItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull RoundedImageView image, @NonNull ImageView location,
      @NonNull TextView locationText, @NonNull TextView merchantName) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.location = location;
    this.locationText = locationText;
    this.merchantName = merchantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent only on request. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves it pointing at the ID that failed.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // Example: if description and image are present but location is missing, the break happens
      // here and the message names the location ID. location_text and merchant_name are then never
      // looked up.
      id = R.id.location;
      ImageView location = (ImageView) ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.location_text);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = (TextView) ViewBindings.findChildViewById(rootView, R.id.merchant_name);
      if (merchantName == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The only failure left is a root
      // that is not a LinearLayout.
      return new MerchantItemBinding((LinearLayout) rootView, description, image, location,
          locationText, merchantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
