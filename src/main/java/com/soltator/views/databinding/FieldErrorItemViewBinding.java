/*
 * Wraps the inflated field_error_item_view layout, whose root is itself a TextView, so the binding
 * holds no child views and getRoot returns that text view directly; each inflate overload ends in
 * bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FieldErrorItemViewBinding implements ViewBinding {
  private final TextView rootView;

  private FieldErrorItemViewBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FieldErrorItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldErrorItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_error_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldErrorItemViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a layout whose root is not a TextView fails here
    // with ClassCastException instead of the NullPointerException thrown above for a null view.
    return new FieldErrorItemViewBinding((TextView) rootView);
  }
}
