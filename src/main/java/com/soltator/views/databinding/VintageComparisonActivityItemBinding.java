/*
 * Binds the vintage comparison item layout, whose root view is itself a RecyclerView. inflate
 * loads the layout and calls bind, which does no child lookups: it checks the root for null and
 * exposes that same object both as the root and as the recyclerView field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonActivityItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private VintageComparisonActivityItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VintageComparisonActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the RecyclerView detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VintageComparisonActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures the returned view is the RecyclerView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.vintage_comparison_activity_item, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VintageComparisonActivityItemBinding bind(@NonNull View rootView) {
    // The root is the only view involved, so it is the only null check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // rootView and recyclerView end up referencing the same object, so getRoot() and recyclerView
    // are interchangeable.
    return new VintageComparisonActivityItemBinding((RecyclerView) rootView, recyclerView);
  }
}
