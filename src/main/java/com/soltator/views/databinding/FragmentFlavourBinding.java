/*
 * Binds the fragment_flavour layout, a ConstraintLayout whose one required child is the
 * RecyclerView exposed as flavourRecyclerView. inflate builds the tree, optionally adds it to
 * parent and then calls bind, which checks for the recycler before wrapping both views.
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
public final class FragmentFlavourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView flavourRecyclerView;

  private FragmentFlavourBinding(ConstraintLayout rootView,
      RecyclerView flavourRecyclerView) {
    this.rootView = rootView;
    this.flavourRecyclerView = flavourRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFlavourBinding inflate(LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attaching, so the inflated root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentFlavourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flavour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFlavourBinding bind(View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flavour_recycler_view;
      RecyclerView flavourRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (flavourRecyclerView == null) {
        break missingId;
      }

      // Both casts assume matching types in the layout; a mismatch surfaces as ClassCastException,
      // not as the missing-view NullPointerException.
      return new FragmentFlavourBinding((ConstraintLayout) rootView, flavourRecyclerView);
    }
    // id still holds R.id.flavour_recycler_view, the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
