/*
 * Wraps the root of the circle_indicator_item layout, which has no named child views to expose.
 * The inflate overloads build the view tree and pass it to bind. bind only rejects a null root
 * before wrapping it, so it accepts a root of any view class.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class CircleIndicatorItemBinding implements ViewBinding {
  private final View rootView;

  private CircleIndicatorItemBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CircleIndicatorItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CircleIndicatorItemBinding(rootView);
  }

  public static CircleIndicatorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CircleIndicatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only to supply layout params. The addView below does the attaching, and
    // it throws if attachToParent is true while parent is null.
    View view = inflater.inflate(R.layout.circle_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
