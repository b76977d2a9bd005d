/*
 * Wraps an inflated friends_reviews_layout tree and keeps direct references to four named
 * children, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and end in bind, and a caller can also pass an already inflated view to bind directly. bind
 * looks up each child by id in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws an exception that names the first missing id. All fields are final, so a
 * binding keeps the views it was built from for its whole life.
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

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class FriendsReviewsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noneHaveRated;

  @NonNull
  public final LinearLayout reviewItems;

  @NonNull
  public final LinearLayout showAll;

  @NonNull
  public final TextView youAreNotConnected;

  private FriendsReviewsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noneHaveRated, @NonNull LinearLayout reviewItems,
      @NonNull LinearLayout showAll, @NonNull TextView youAreNotConnected) {
    this.rootView = rootView;
    this.noneHaveRated = noneHaveRated;
    this.reviewItems = reviewItems;
    this.showAll = showAll;
    this.youAreNotConnected = youAreNotConnected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred by passing false, so the whole tree exists before it is added.
    View root = inflater.inflate(R.layout.friends_reviews_layout, parent, false);
    // Passing true requires a non-null parent, because the root is added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsReviewsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if review_items is absent, none_have_rated was already found and the message names
    // review_items.
    missingId: {
      id = R.id.none_have_rated;
      TextView noneHaveRated = ViewBindings.findChildViewById(rootView, id);
      if (noneHaveRated == null) {
        break missingId;
      }

      id = R.id.review_items;
      LinearLayout reviewItems = ViewBindings.findChildViewById(rootView, id);
      if (reviewItems == null) {
        break missingId;
      }

      id = R.id.show_all;
      LinearLayout showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.you_are_not_connected;
      TextView youAreNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (youAreNotConnected == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new FriendsReviewsLayoutBinding((LinearLayout) rootView, noneHaveRated, reviewItems,
          showAll, youAreNotConnected);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
