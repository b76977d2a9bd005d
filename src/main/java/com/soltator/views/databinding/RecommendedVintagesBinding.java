/*
 * Wraps the recommended vintages card, exposing a spacer view, a RecyclerView and a show-all
 * TextView. The inflate overloads inflate the layout and pass the root to bind. Bind checks for
 * the three children in declaration order and builds the holder only when every one is present.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class RecommendedVintagesBinding implements ViewBinding {
  private final CardView rootView;

  public final View extraSpace;

  public final RecyclerView recyclerView;

  public final TextView showAllVintages;

  private RecommendedVintagesBinding(CardView rootView, View extraSpace,
      RecyclerView recyclerView, TextView showAllVintages) {
    this.rootView = rootView;
    this.extraSpace = extraSpace;
    this.recyclerView = recyclerView;
    this.showAllVintages = showAllVintages;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static RecommendedVintagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params during inflation even when it is not attached; attaching
   * happens afterwards only if requested.
   */
  public static RecommendedVintagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_vintages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The spacer is looked up as a plain View, so any widget type under that id is accepted, while
   * the other two lookups cast to specific types.
   */
  public static RecommendedVintagesBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks here with id still holding that lookup's id. For example, if
    // extra_space is present but recycler_view is absent, the error names recycler_view and
    // show_all_vintages is never searched.
    missingId: {
      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_all_vintages;
      TextView showAllVintages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAllVintages == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null.
      return new RecommendedVintagesBinding((CardView) rootView, extraSpace, recyclerView,
          showAllVintages);
    }
    // The exception text is the fixed prefix followed by the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
