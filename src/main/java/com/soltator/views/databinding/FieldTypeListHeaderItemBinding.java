/*
 * Gives typed access to the two text views of the field_type_list_header_item layout, which has a
 * ConstraintLayout root. Both inflate overloads build the view tree and hand it to bind, which
 * resolves the header and sub-header children and returns a binding whose fields stay fixed for
 * its life. bind can also be called directly on a view inflated elsewhere.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FieldTypeListHeaderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  public final TextView subHeader;

  private FieldTypeListHeaderItemBinding(ConstraintLayout rootView,
      TextView header, TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FieldTypeListHeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldTypeListHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout itself rather than the parent,
    // while parent still supplies its layout params; attaching is done afterwards by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.field_type_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldTypeListHeaderItemBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new FieldTypeListHeaderItemBinding((ConstraintLayout) rootView, header, subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
