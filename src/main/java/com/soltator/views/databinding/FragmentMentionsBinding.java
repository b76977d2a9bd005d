/*
 * Binds the fragment_mentions layout, exposing its RecyclerView as mentionsRecyclerView and a
 * TextView as noUsersFound under a ConstraintLayout root. inflate builds the tree, attaches it
 * only on request, and calls bind, which requires both children before it constructs the binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FragmentMentionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mentionsRecyclerView;

  public final TextView noUsersFound;

  private FragmentMentionsBinding(ConstraintLayout rootView,
      RecyclerView mentionsRecyclerView, TextView noUsersFound) {
    this.rootView = rootView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.noUsersFound = noUsersFound;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMentionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMentionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mentions, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a caller
    // that wants attachment must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMentionsBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mentions_recycler_view;
      RecyclerView mentionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      // Reached only after the recycler lookup succeeded; if this lookup fails, id holds
      // R.id.no_users_found and the message names no_users_found.
      id = R.id.no_users_found;
      TextView noUsersFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noUsersFound == null) {
        break missingId;
      }

      return new FragmentMentionsBinding((ConstraintLayout) rootView, mentionsRecyclerView,
          noUsersFound);
    }
    // This local String named missingId does not clash with the block label, since Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
