/*
 * Binds the activity_field_type_list layout, whose only required child is a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and bind checks for the child; if it is absent,
 * bind fails with a NullPointerException that names recycler_view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFieldTypeListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once by bind and never null, since bind throws before constructing when the lookup fails.
   */
  public final RecyclerView recyclerView;

  private ActivityFieldTypeListBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFieldTypeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFieldTypeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_field_type_list, parent, false);
    // With attachToParent true, parent must be non-null. addView runs before bind, so a failing
    // bind still leaves the root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFieldTypeListBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFieldTypeListBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
