/*
 * Binds the ship_to_white layout in the same way as its transparent counterpart, with the same
 * flag, shipTo and shipToContainer fields. inflate creates the views from the ship_to_white
 * resource and passes the root to bind. bind resolves the two child views or throws, naming the
 * missing one. A root that is not a RelativeLayout fails on the cast with a ClassCastException,
 * not with the missing-view exception.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class ShipToWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final SpannableTextView shipTo;

  /**
   * An alias of rootView, filled in by a cast in bind, so getRoot and this field always return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout shipToContainer;

  private ShipToWhiteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flag,
      @NonNull SpannableTextView shipTo, @NonNull RelativeLayout shipToContainer) {
    this.rootView = rootView;
    this.flag = flag;
    this.shipTo = shipTo;
    this.shipToContainer = shipToContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipToWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipToWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding it by hand afterwards keeps the return
    // value equal to this layout's root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ship_to_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipToWhiteBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: flag first, then ship_to. The first null breaks out with
    // id still set to the id just searched, so only that view is reported and no later lookup
    // runs.
    missingId: {
      id = R.id.flag;
      ImageView flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ship_to;
      SpannableTextView shipTo = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shipTo == null) {
        break missingId;
      }

      RelativeLayout shipToContainer = (RelativeLayout) rootView;

      return new ShipToWhiteBinding((RelativeLayout) rootView, flag, shipTo, shipToContainer);
    }
    // Reached only through a break, when id names a required view that was not found beneath the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
