/*
 * Binds the first-tab layout, whose root is a single TextView. inflate loads the layout and calls
 * bind. bind checks the root for null and stores it twice, as the root and as text1, since the
 * layout has no children to look up.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonFirstTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private VintageComparisonFirstTabBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VintageComparisonFirstTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the TextView is created detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VintageComparisonFirstTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView root itself.
    View root = inflater.inflate(R.layout.vintage_comparison_first_tab, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VintageComparisonFirstTabBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; a non-TextView root throws a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new VintageComparisonFirstTabBinding((TextView) rootView, text1);
  }
}
