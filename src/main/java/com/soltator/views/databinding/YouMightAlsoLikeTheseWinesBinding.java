/*
 * Wraps the you_might_also_like_these_wines layout, whose root is a single TextView with no child
 * views to look up, so the holder keeps only that root.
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

public final class YouMightAlsoLikeTheseWinesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YouMightAlsoLikeTheseWinesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YouMightAlsoLikeTheseWinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouMightAlsoLikeTheseWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; addView does the adding when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.you_might_also_like_these_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouMightAlsoLikeTheseWinesBinding bind(@NonNull View rootView) {
    // Casting null would pass, so this explicit check is what rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new YouMightAlsoLikeTheseWinesBinding((TextView) rootView);
  }
}
