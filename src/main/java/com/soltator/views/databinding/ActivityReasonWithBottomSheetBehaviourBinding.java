/*
 * Provides typed access to the activity_reason_with_bottom_sheet_behaviour layout, whose
 * ConstraintLayout root must hold a ProgressBar, a RecyclerView and a plain View, each found by id
 * in bind. inflate creates the tree, adds it to parent only when asked, and then binds it, so both
 * factories share bind's checks.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityReasonWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id progress_bar. bind checks it first, so a layout missing it and the
   * other two reports progress_bar.
   */
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View view;

  /**
   * Private; callers get instances through inflate or bind, which call it only after all three
   * lookups returned non-null views.
   */
  private ActivityReasonWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      ProgressBar progressBar, RecyclerView recyclerView, View view) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityReasonWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReasonWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reason_with_bottom_sheet_behaviour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReasonWithBottomSheetBehaviourBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      return new ActivityReasonWithBottomSheetBehaviourBinding((ConstraintLayout) rootView,
          progressBar, recyclerView, view);
    }
    // getResourceName converts the int id into its full package:type/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
