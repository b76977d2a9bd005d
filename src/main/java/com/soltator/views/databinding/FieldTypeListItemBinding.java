/*
 * Binds the field_type_list_item layout: a ConstraintLayout root holding an AppCompatImageView and
 * two text views, exposed as the public final imageView, key and value fields. Bindings are built
 * only through inflate, which delegates to bind, or through bind on an existing view. The private
 * constructor sees only non-null children, because bind returns only after all three lookups
 * succeed.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FieldTypeListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final TextView key;

  public final TextView value;

  private FieldTypeListItemBinding(ConstraintLayout rootView,
      AppCompatImageView imageView, TextView key, TextView value) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.key = key;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FieldTypeListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldTypeListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldTypeListItemBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id that failed: if image_view and key are found but value is not, id equals
    // R.id.value and the message names value.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new FieldTypeListItemBinding((ConstraintLayout) rootView, imageView, key, value);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // carries a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
