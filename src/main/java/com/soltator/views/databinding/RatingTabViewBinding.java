/*
 * Binds the rating_tab_view layout, which consists of a single TextView as its root. bind needs no
 * child lookup: it casts the root once and exposes it both through getRoot and as the text1 field,
 * so both refer to the same view.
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

public final class RatingTabViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private RatingTabViewBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingTabViewBinding bind(@NonNull View rootView) {
    // Because @NonNull is only an annotation, a null root is rejected here explicitly, with
    // rootView named in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, not a child, so changing text1 changes the view returned by
    // getRoot; the cast fails if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new RatingTabViewBinding((TextView) rootView, text1);
  }
}
