/*
 * Binds negative_signal_footer_item, a layout with no referenced child views. bind only checks the
 * root for null and casts it to ConstraintLayout. getRoot is the binding's only accessor.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class NegativeSignalFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NegativeSignalFooterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NegativeSignalFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegativeSignalFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.negative_signal_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegativeSignalFooterItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would be cast and stored without error, since a cast of null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than ConstraintLayout throws ClassCastException.
    return new NegativeSignalFooterItemBinding((ConstraintLayout) rootView);
  }
}
