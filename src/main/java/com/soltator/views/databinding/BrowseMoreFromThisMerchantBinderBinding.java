/*
 * Gives a typed binding for the browse_more_from_this_merchant_binder layout: a LinearLayout root
 * holding one FancyPriceView child. The inflate overloads build the tree and pass it to bind. bind
 * finds the child by id and either returns a binding with both references set or throws, naming
 * the missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class BrowseMoreFromThisMerchantBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FancyPriceView browseMoreFromThisMerchant;

  private BrowseMoreFromThisMerchantBinderBinding(@NonNull LinearLayout rootView,
      @NonNull FancyPriceView browseMoreFromThisMerchant) {
    this.rootView = rootView;
    this.browseMoreFromThisMerchant = browseMoreFromThisMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens afterwards, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.browse_more_from_this_merchant_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block exits only when that child is missing. The search covers only
    // views below the root, so a root that carries this id itself does not count.
    missingId: {
      id = R.id.browse_more_from_this_merchant;
      FancyPriceView browseMoreFromThisMerchant = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (browseMoreFromThisMerchant == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new BrowseMoreFromThisMerchantBinderBinding((LinearLayout) rootView,
          browseMoreFromThisMerchant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
