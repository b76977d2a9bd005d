/*
 * Wraps one inflated search filter row in typed view references, so callers reach its image and
 * title without repeated lookups. Both inflate overloads build the tree, attach it only when
 * asked, and always finish in bind. bind either returns a complete binding or throws, naming the
 * first required child it could not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class GarvoDexSearchFilterItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as getRoot(). bind takes it by casting the root rather
   * than by an id lookup, so it can never be reported missing.
   */
  public final ConstraintLayout container;

  public final ImageView imageViewLeft;

  public final SpannableTextView title;

  private GarvoDexSearchFilterItemBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView imageViewLeft,
      SpannableTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewLeft = imageViewLeft;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GarvoDexSearchFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GarvoDexSearchFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters, and the view is
    // added by hand below. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wine_explorer_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarvoDexSearchFilterItemBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_view_left;
      ImageView imageViewLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.title;
      SpannableTextView title = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GarvoDexSearchFilterItemBinding((ConstraintLayout) rootView, container,
          imageViewLeft, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
