/*
 * Binds the filter_tab_item layout: an image view, a selected-item count text and a tab title
 * inside a ConstraintLayout. bind looks the three children up in a fixed order and only then calls
 * the private constructor, so a returned binding never holds a null field. inflate creates the
 * views first and then reuses bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FilterTabItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView selectedItemCount;

  public final TextView tabTitle;

  private FilterTabItemBinding(ConstraintLayout rootView, ImageView imageView,
      TextView selectedItemCount, TextView tabTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectedItemCount = selectedItemCount;
    this.tabTitle = tabTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterTabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater apply the parent's layout
    // params to the returned root without adding it; the addView below attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.filter_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterTabItemBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the error text: if both selected_item_count and tab_title are absent,
    // the block exits at the first of them, so only selected_item_count is reported.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selected_item_count;
      TextView selectedItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCount == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new FilterTabItemBinding((ConstraintLayout) rootView, imageView, selectedItemCount,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
