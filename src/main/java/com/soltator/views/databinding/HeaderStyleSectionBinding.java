/*
 * Binds the header_style_section layout, whose root is itself a TextView, so the binding exposes
 * that root twice: through getRoot and as text1. No child lookup is done. bind only rejects null
 * and casts. Both inflate overloads inflate the layout detached and call bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class HeaderStyleSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private HeaderStyleSectionBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStyleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStyleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and addView below does it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_style_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStyleSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root view itself rather than a descendant, so text1 and getRoot() return the
    // same object.
    TextView text1 = (TextView) rootView;

    // Both casts need the layout root to be a TextView, or a ClassCastException is thrown.
    return new HeaderStyleSectionBinding((TextView) rootView, text1);
  }
}
