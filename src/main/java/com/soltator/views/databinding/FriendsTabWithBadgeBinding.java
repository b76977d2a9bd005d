/*
 * Binds the friends_tab_with_badge layout, whose FrameLayout root holds a single required TextView
 * child, badge. Both inflate overloads inflate the layout detached and then pass the root to bind.
 * bind resolves badge by id and returns a new instance, or throws naming the missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class FriendsTabWithBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  private FriendsTabWithBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.friends_tab_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsTabWithBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // With a single lookup, the id reported after a break can only be badge.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so a
      // root that carries this id does not satisfy the lookup.
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FriendsTabWithBadgeBinding((FrameLayout) rootView, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
