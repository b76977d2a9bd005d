/*
 * Binds a layout whose only exposed view is its LinearLayout root. No child lookups take place, so
 * bind succeeds for any LinearLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonWinePageItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  private VintageComparisonWinePageItemBinding(LinearLayout rootView,
      LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VintageComparisonWinePageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VintageComparisonWinePageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vintage_comparison_wine_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VintageComparisonWinePageItemBinding bind(View rootView) {
    // The explicit check is needed because casting null below would succeed and yield a binding
    // with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and getRoot() return the same object, and a root of any other type throws
    // ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new VintageComparisonWinePageItemBinding((LinearLayout) rootView, container);
  }
}
