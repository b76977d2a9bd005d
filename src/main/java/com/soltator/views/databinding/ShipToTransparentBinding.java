/*
 * Binds the views of the ship_to_transparent layout to typed fields. inflate builds the view tree
 * from that layout resource and hands its root to bind. bind finds the flag image and the ship-to
 * text beneath the root, and throws if either one is absent. The root must be a RelativeLayout,
 * and it is exposed both through getRoot and as shipToContainer, so the two refer to one object.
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

public final class ShipToTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final SpannableTextView shipTo;

  /**
   * The same object as rootView. bind sets it by casting the root, not by looking up a child, so
   * it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout shipToContainer;

  private ShipToTransparentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flag,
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
  public static ShipToTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipToTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params that suit it, but attachToRoot stays false
    // and the view is added by hand. Inflating with attach set to true would return the parent
    // rather than this layout's root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ship_to_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipToTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found. For example, if flag is present and ship_to is absent,
    // the exception names ship_to.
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

      return new ShipToTransparentBinding((RelativeLayout) rootView, flag, shipTo, shipToContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
