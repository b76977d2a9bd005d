/*
 * Binds the vintage comparison tab layout, whose root is a single TextView. inflate loads the
 * layout and calls bind. bind null-checks the root and exposes it both through getRoot() and as
 * text1, since there are no children to look up.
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

public final class VintageComparisonTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private VintageComparisonTabBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VintageComparisonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the TextView is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VintageComparisonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.vintage_comparison_tab, parent, false);
    // A true flag with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VintageComparisonTabBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the same object as the root; a root that is not a TextView throws a
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new VintageComparisonTabBinding((TextView) rootView, text1);
  }
}
