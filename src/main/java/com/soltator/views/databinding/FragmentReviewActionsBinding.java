/*
 * Binds the fragment_review_actions layout, a ConstraintLayout whose only required child is the
 * RecyclerView exposed as reviewActions. Callers either inflate a fresh tree, which is then passed
 * to bind, or call bind on a view inflated elsewhere; both paths yield the same fixed pair of
 * references.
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

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FragmentReviewActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView reviewActions;

  private FragmentReviewActionsBinding(ConstraintLayout rootView,
      RecyclerView reviewActions) {
    this.rootView = rootView;
    this.reviewActions = reviewActions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReviewActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the fragment_review_actions root
    // itself; when attachToParent is true, addView attaches that root to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_review_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReviewActionsBinding bind(View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.review_actions;
      RecyclerView reviewActions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reviewActions == null) {
        break missingId;
      }

      // The binding keeps the references it was given and never queries the tree again, so views
      // replaced in the tree later are not reflected in its fields.
      return new FragmentReviewActionsBinding((ConstraintLayout) rootView, reviewActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
