/*
 * Gives a typed binding for the buy_similar_wines_show_all layout. The binding refers to no child
 * views, so it holds only the CardView root. The inflate overloads build the tree and pass it to
 * bind, which checks only the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class BuySimilarWinesShowAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private BuySimilarWinesShowAllBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySimilarWinesShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySimilarWinesShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done afterwards, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.buy_similar_wines_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySimilarWinesShowAllBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null test and the CardView cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuySimilarWinesShowAllBinding((CardView) rootView);
  }
}
