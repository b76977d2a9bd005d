/*
 * Binds the rating_popup layout, whose root view is itself a DragView. The layout has no children
 * to look up, so bind casts the root once and stores the same object both as the private root and
 * as the public ratingBarTextView field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.DragView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class RatingPopupBinding implements ViewBinding {
  @NonNull
  private final DragView rootView;

  @NonNull
  public final DragView ratingBarTextView;

  private RatingPopupBinding(@NonNull DragView rootView, @NonNull DragView ratingBarTextView) {
    this.rootView = rootView;
    this.ratingBarTextView = ratingBarTextView;
  }

  @Override
  @NonNull
  public DragView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPopupBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null root throw a
    // NullPointerException naming rootView instead of passing null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so ratingBarTextView and getRoot() return the same object;
    // the cast throws ClassCastException if the layout root is not a DragView.
    DragView ratingBarTextView = (DragView) rootView;

    return new RatingPopupBinding((DragView) rootView, ratingBarTextView);
  }
}
