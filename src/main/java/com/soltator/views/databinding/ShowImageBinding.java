/*
 * Binds the show_image layout, whose root is a ConstraintLayout, to three typed child views: a
 * FancyPriceView named checkout, an ImageView and a wish-list ToggleButton. inflate builds the
 * views and hands the root to bind. bind resolves each child in turn and throws a
 * NullPointerException naming the first one that is not found. Unlike several neighbouring
 * bindings, it exposes no field that aliases the root, which is reached only through getRoot.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

public final class ShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's FancyPriceView, so the view found under checkout must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final FancyPriceView checkout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ToggleButton wishList;

  private ShowImageBinding(@NonNull ConstraintLayout rootView, @NonNull FancyPriceView checkout,
      @NonNull ImageView imageview, @NonNull ToggleButton wishList) {
    this.rootView = rootView;
    this.checkout = checkout;
    this.imageview = imageview;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached during inflation, so the layout's own
    // root is returned. It is added afterwards only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkout, imageview, wish_list. A break on the first null keeps id
    // pointing at that view. For example, a missing imageview yields a message naming imageview,
    // and wish_list is never searched.
    missingId: {
      id = R.id.checkout;
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.wish_list;
      ToggleButton wishList = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ShowImageBinding((ConstraintLayout) rootView, checkout, imageview, wishList);
    }
    // This line is reached only by a break from the block above; a successful bind returns before
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
