/*
 * Binds shop_alternatives, whose only child is the included sold-out layout. bind finds that child
 * under the FrameLayout root and binds it again with SoldOutViewBinding, so one call covers both
 * levels.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Binds the wine page's buying alternatives area: the included sold-out notice, over which the
 * alternatives footer is added once they are found.
 */
public final class ShopAlternativesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A full nested binding, so callers reach the spinner, image and text through it.
   */
  @NonNull
  public final SoldOutViewBinding soldOutView;

  private ShopAlternativesBinding(@NonNull FrameLayout rootView,
      @NonNull SoldOutViewBinding soldOutView) {
    this.rootView = rootView;
    this.soldOutView = soldOutView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopAlternativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopAlternativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shop_alternatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopAlternativesBinding bind(@NonNull View rootView) {
    int id = R.id.sold_out_view;
    View soldOutView = ViewBindings.findChildViewById(rootView, id);
    if (soldOutView != null) {
      // SoldOutViewBinding.bind throws in turn if the included layout lacks any of its three
      // children.
      return new ShopAlternativesBinding((FrameLayout) rootView, SoldOutViewBinding.bind(soldOutView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
