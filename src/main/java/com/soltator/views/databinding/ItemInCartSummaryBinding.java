/*
 * Binds the item_in_cart_summary layout to typed view references. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds the three TextView
 * children by ID and builds the holder through the private constructor. The root is reachable only
 * through getRoot, while the children are public final fields set once. Callers either inflate a
 * new tree or call bind on a view already inflated from this layout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemInCartSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDiscountedFrom;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView wineName;

  private ItemInCartSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDiscountedFrom, @NonNull TextView itemTotal,
      @NonNull TextView wineName) {
    this.rootView = rootView;
    this.itemDiscountedFrom = itemDiscountedFrom;
    this.itemTotal = itemTotal;
    this.wineName = wineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; the
    // attach argument is always false here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_in_cart_summary, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The root is added before bind
      // runs, so if a child is missing, the exception comes after the view has already joined the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInCartSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_discounted_from;
      TextView itemDiscountedFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDiscountedFrom == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all three children were found.
      return new ItemInCartSummaryBinding((ConstraintLayout) rootView, itemDiscountedFrom,
          itemTotal, wineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
