/*
 * Holds the FrameLayout root of the how_does_it_work_card layout and exposes no child views, so
 * the binding is only a typed handle on that root. The inflate overloads inflate the layout
 * without attaching, attach on request, and pass the result to bind. bind checks for null and
 * casts.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class HowDoesItWorkCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HowDoesItWorkCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowDoesItWorkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowDoesItWorkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used for layout params, and attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.how_does_it_work_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowDoesItWorkCardBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView, since the annotation is not
    // checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FrameLayout.
    return new HowDoesItWorkCardBinding((FrameLayout) rootView);
  }
}
