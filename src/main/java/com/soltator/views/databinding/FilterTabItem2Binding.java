/*
 * Binds the filter_tab_item2 layout, mixing one id from the app's own resources with two platform
 * ids from android.R. bind resolves the badge, the icon and the text1 view in that order and
 * builds the binding only when all three are present. inflate reaches the same bind after building
 * the tree.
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
public final class FilterTabItem2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView badge;

  public final ImageView icon;

  public final TextView text1;

  private FilterTabItem2Binding(ConstraintLayout rootView, TextView badge,
      ImageView icon, TextView text1) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterTabItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterTabItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_tab_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterTabItem2Binding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // android.R.id.icon and android.R.id.text1 are framework ids, so the layout must declare
      // these children as @android:id/icon and @android:id/text1 for the lookups to match.
      id = android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new FilterTabItem2Binding((ConstraintLayout) rootView, badge, icon, text1);
    }
    // For the framework ids getResourceName yields names such as android:id/icon, so the message
    // shows which package the missing id belongs to; a missing badge is reported under the app's
    // own package instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
