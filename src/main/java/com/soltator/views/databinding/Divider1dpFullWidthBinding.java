/*
 * Wraps the root view of the divider_1dp_full_width layout, which exposes no child fields, so the
 * binding holds only that root. Inflation passes the new view straight to bind, which makes no
 * lookups.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class Divider1dpFullWidthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Divider1dpFullWidthBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Divider1dpFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Divider1dpFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens below, so the
    // inflated view and not the parent stays the root.
    View root = inflater.inflate(R.layout.divider_1dp_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Divider1dpFullWidthBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only input bind rejects here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Divider1dpFullWidthBinding(rootView);
  }
}
