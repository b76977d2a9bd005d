/*
 * Binds the ship_with_ice_pack layout, whose root is a LinearLayout, to typed fields. The fields
 * are an amount text, a SwitchCompat, a subtext line and the root itself as
 * shipWithIcePackContainer. inflate builds the tree and calls bind. bind looks up the three child
 * views in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

public final class ShipWithIcePackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icePackAmount;

  @NonNull
  public final SwitchCompat icePackSwitchCompat;

  /**
   * The same LinearLayout as rootView, taken by a cast rather than a lookup, so it cannot be
   * missing.
   */
  @NonNull
  public final LinearLayout shipWithIcePackContainer;

  @NonNull
  public final TextView subtext;

  private ShipWithIcePackBinding(@NonNull LinearLayout rootView, @NonNull TextView icePackAmount,
      @NonNull SwitchCompat icePackSwitchCompat, @NonNull LinearLayout shipWithIcePackContainer,
      @NonNull TextView subtext) {
    this.rootView = rootView;
    this.icePackAmount = icePackAmount;
    this.icePackSwitchCompat = icePackSwitchCompat;
    this.shipWithIcePackContainer = shipWithIcePackContainer;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipWithIcePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipWithIcePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params during inflation. Attaching afterwards with
    // addView keeps the returned root as this layout's own view rather than the parent, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ship_with_ice_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipWithIcePackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break leaves it on the failing lookup. For
    // example, if ice_pack_amount and ice_pack_switch_compat resolve but subtext does not, the
    // message names subtext.
    missingId: {
      id = R.id.ice_pack_amount;
      TextView icePackAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icePackAmount == null) {
        break missingId;
      }

      id = R.id.ice_pack_switch_compat;
      SwitchCompat icePackSwitchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (icePackSwitchCompat == null) {
        break missingId;
      }

      // The container comes from the root, between two child lookups. A root of another type
      // throws ClassCastException here, before subtext is searched.
      LinearLayout shipWithIcePackContainer = (LinearLayout) rootView;

      id = R.id.subtext;
      TextView subtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new ShipWithIcePackBinding((LinearLayout) rootView, icePackAmount, icePackSwitchCompat,
          shipWithIcePackContainer, subtext);
    }
    // Only the first missing view is reported, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
