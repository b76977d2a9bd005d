/*
 * Binds the custom_tab_friends layout: a ConstraintLayout root, also exposed as
 * customTabFriendsParent, containing a FriendsView and a TextView with the id text1. inflate
 * builds the tree, and bind resolves friends and then text1. bind returns the binding only when
 * both are present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class CustomTabFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTabFriendsParent;

  @NonNull
  public final FriendsView friends;

  @NonNull
  public final TextView text1;

  private CustomTabFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTabFriendsParent, @NonNull FriendsView friends,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.customTabFriendsParent = customTabFriendsParent;
    this.friends = friends;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root stays the return value, and parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.custom_tab_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabFriendsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Taken from the root before any lookup. A root that is not a ConstraintLayout fails here
      // with ClassCastException and never reaches the missing-view message.
      ConstraintLayout customTabFriendsParent = (ConstraintLayout) rootView;

      id = R.id.friends;
      FriendsView friends = (FriendsView) ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      // text1 is a child found by id, so here it is a different object from the root.
      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new CustomTabFriendsBinding((ConstraintLayout) rootView, customTabFriendsParent,
          friends, text1);
    }
    // Example: if friends is found but text1 is absent, id stays at R.id.text1, which becomes the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
