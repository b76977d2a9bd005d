/*
 * Binds the filter_buttons_tab_layout layout, a ConstraintLayout whose only required child is the
 * Material TabLayout exposed as filterButtons. inflate builds the tree and passes it to bind,
 * which checks for the tab layout and wraps both views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FilterButtonsTabLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TabLayout filterButtons;

  private FilterButtonsTabLayoutBinding(ConstraintLayout rootView,
      TabLayout filterButtons) {
    this.rootView = rootView;
    this.filterButtons = filterButtons;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterButtonsTabLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterButtonsTabLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_buttons_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterButtonsTabLayoutBinding bind(View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filter_buttons;
      // A child with this id that is not a TabLayout fails the cast with ClassCastException rather
      // than taking the missing-view path.
      TabLayout filterButtons = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterButtons == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; binding a view of
      // another type throws ClassCastException here.
      return new FilterButtonsTabLayoutBinding((ConstraintLayout) rootView, filterButtons);
    }
    // With only one lookup, id can only hold R.id.filter_buttons at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
