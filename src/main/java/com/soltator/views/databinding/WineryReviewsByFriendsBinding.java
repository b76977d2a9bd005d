/*
 * Binds the winery_reviews_by_friends layout, whose LinearLayout root holds a divider, a custom
 * FriendsView and two text views. inflate builds the tree and delegates to bind. bind looks up the
 * four children in turn and either returns a holder referencing all of them or throws, naming the
 * first id not found. The holder keeps no state beyond these final references.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WineryReviewsByFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as the project's own FriendsView; bind casts the found view to it, so the layout must
   * declare that class for this id.
   */
  @NonNull
  public final FriendsView friendsView;

  @NonNull
  public final TextView friendsWhoRated;

  @NonNull
  public final TextView numberOfReviewsByFriends;

  private WineryReviewsByFriendsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FriendsView friendsView, @NonNull TextView friendsWhoRated,
      @NonNull TextView numberOfReviewsByFriends) {
    this.rootView = rootView;
    this.divider = divider;
    this.friendsView = friendsView;
    this.friendsWhoRated = friendsWhoRated;
    this.numberOfReviewsByFriends = numberOfReviewsByFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryReviewsByFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryReviewsByFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView call below rather than by the inflater, and the
    // inflated root is bound either way.
    View root = inflater.inflate(R.layout.winery_reviews_by_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryReviewsByFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is divider, FriendsView, friends_who_rated, then the review count; a break at
    // any step skips the constructor call.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.friends_view;
      FriendsView friendsView = (FriendsView) ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }

      id = R.id.friends_who_rated;
      TextView friendsWhoRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendsWhoRated == null) {
        break missingId;
      }

      id = R.id.number_of_reviews_by_friends;
      TextView numberOfReviewsByFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviewsByFriends == null) {
        break missingId;
      }

      return new WineryReviewsByFriendsBinding((LinearLayout) rootView, divider, friendsView,
          friendsWhoRated, numberOfReviewsByFriends);
    }
    // Here id still holds the id of the failed lookup, for example R.id.friends_view when that
    // child is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
