/*
 * Binds the vintage comparison activity layout, a RelativeLayout root holding a RecyclerView and a
 * CustomTabLayout. inflate loads the layout and calls bind. bind finds the RecyclerView first,
 * then the tab layout, and constructs the binding only when both are found, otherwise it throws
 * naming the missing ID.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.CustomTabLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTabLayout tabLayout;

  private VintageComparisonActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VintageComparisonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VintageComparisonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.vintage_comparison_activity, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VintageComparisonActivityBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      // Searched before tab_layout, so when both are absent the exception names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view with this ID that is not a CustomTabLayout throws a ClassCastException.
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException unless the bound root is a RelativeLayout.
      return new VintageComparisonActivityBinding((RelativeLayout) rootView, recyclerView,
          tabLayout);
    }
    // id keeps the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
