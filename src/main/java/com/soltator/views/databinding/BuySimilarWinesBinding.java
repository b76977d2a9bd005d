/*
 * Gives a typed binding for the buy_similar_wines layout: a CardView root with a plain View, a
 * TextView and a RecyclerView found by id. inflate builds the tree and passes it to bind. bind
 * looks up the three children in order and returns only when all are present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class BuySimilarWinesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView moreSimilarWines;

  @NonNull
  public final RecyclerView recyclerView;

  private BuySimilarWinesBinding(@NonNull CardView rootView, @NonNull View extraSpace,
      @NonNull TextView moreSimilarWines, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.extraSpace = extraSpace;
    this.moreSimilarWines = moreSimilarWines;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySimilarWinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySimilarWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand after inflating, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.buy_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySimilarWinesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a shared failure exit. Any null lookup breaks out to the throw, and id
    // still holds the id that failed.
    missingId: {
      id = R.id.extra_space;
      // Typed as plain View, so this lookup has no cast and accepts a view of any class with this
      // id.
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.more_similar_wines;
      TextView moreSimilarWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreSimilarWines == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If the view with this id is not a RecyclerView, the cast throws ClassCastException rather
      // than reporting the view as missing.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type fails here even when all children
      // were found.
      return new BuySimilarWinesBinding((CardView) rootView, extraSpace, moreSimilarWines,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
