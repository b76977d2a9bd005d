/*
 * Wraps the show-all card layout, whose only exposed view is its CardView root. Both inflate paths
 * end in bind, which checks the root for null and casts it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class RecommendedVintageShowAllBinding implements ViewBinding {
  private final CardView rootView;

  private RecommendedVintageShowAllBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static RecommendedVintageShowAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it directly.
   */
  public static RecommendedVintageShowAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_vintage_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, a null root is the only missing-view case, and it is reported with the
   * parameter name.
   */
  public static RecommendedVintageShowAllBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView fails here with ClassCastException.
    return new RecommendedVintageShowAllBinding((CardView) rootView);
  }
}
