/*
 * Gives typed access to the activity_field_type_list_with_bottom_sheet_behaviour layout. inflate
 * creates the tree and bind looks up a RecyclerView and a plain View by id under a
 * ConstraintLayout root. Both children are required, and bind checks recycler_view first, so when
 * both are missing only recycler_view appears in the error.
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

public final class ActivityFieldTypeListWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View, so bind applies no cast and any widget with id view is accepted.
   */
  public final View view;

  private ActivityFieldTypeListWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, View view) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_field_type_list_with_bottom_sheet_behaviour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once every lookup has
      // succeeded.
      return new ActivityFieldTypeListWithBottomSheetBehaviourBinding((ConstraintLayout) rootView,
          recyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
