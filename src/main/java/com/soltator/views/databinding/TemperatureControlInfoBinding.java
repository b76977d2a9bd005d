/*
 * Binds the temperature control info layout, whose root is a FrameLayout, exposing a heading, two
 * images, two message texts and a read-more text. inflate builds the view tree and then calls
 * bind, which checks the six children in a fixed order and constructs the binding only when all
 * are found. A failed lookup stops the checks at once and raises an exception naming that child's
 * ID, so no partially bound instance exists.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class TemperatureControlInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageDeliveryTime;

  @NonNull
  public final ImageView imageIce;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView readMore;

  private TemperatureControlInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView heading,
      @NonNull ImageView imageDeliveryTime, @NonNull ImageView imageIce,
      @NonNull TextView message1, @NonNull TextView message2, @NonNull TextView readMore) {
    this.rootView = rootView;
    this.heading = heading;
    this.imageDeliveryTime = imageDeliveryTime;
    this.imageIce = imageIce;
    this.message1 = message1;
    this.message2 = message2;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate yields the layout root itself, which bind then casts
    // to FrameLayout.
    View root = inflater.inflate(R.layout.temperature_control_info, parent, false);
    // Requires a non-null parent when true; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureControlInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      // Checks run in the order heading, image_delivery_time, image_ice, message_1, message_2,
      // read_more. If image_ice and read_more are both absent, the exception names image_ice.
      id = R.id.heading;
      // findChildViewById searches below the root and not the root itself, so a root carrying this
      // ID would not match.
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_delivery_time;
      ImageView imageDeliveryTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.image_ice;
      ImageView imageIce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIce == null) {
        break missingId;
      }

      id = R.id.message_1;
      TextView message1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message_2;
      TextView message2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new TemperatureControlInfoBinding((FrameLayout) rootView, heading, imageDeliveryTime,
          imageIce, message1, message2, readMore);
    }
    // id still holds the failed lookup because every break happens right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
