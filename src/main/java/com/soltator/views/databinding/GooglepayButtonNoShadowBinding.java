/*
 * Holds the RelativeLayout root of the googlepay_button_no_shadow layout and exposes nothing else,
 * since the binding has no id-bearing children to keep. Both inflate paths end in bind, which
 * rejects a null view and casts it to the root type.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class GooglepayButtonNoShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private GooglepayButtonNoShadowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached with the parent's layout params. When attachToParent is true, a
    // non-null parent is needed for the addView call that follows.
    View root = inflater.inflate(R.layout.googlepay_button_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglepayButtonNoShadowBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so the check throws explicitly, with
    // rootView as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root has to be a RelativeLayout for this cast to succeed.
    return new GooglepayButtonNoShadowBinding((RelativeLayout) rootView);
  }
}
