/*
 * Binds the subscribe_with_googlepay_button_no_shadow layout by holding only its RelativeLayout
 * root. There are no child fields, so bind does no lookups and fails only on a null root or one of
 * another type.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

public final class SubscribeWithGooglepayButtonNoShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * It takes only the root, because this binding exposes no child views.
   */
  private SubscribeWithGooglepayButtonNoShadowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeWithGooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeWithGooglepayButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand rather than through the inflater, so the call returns this layout's root
    // and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_with_googlepay_button_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeWithGooglepayButtonNoShadowBinding bind(@NonNull View rootView) {
    // This is the only null check, because there is no child lookup that could report a missing
    // id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new SubscribeWithGooglepayButtonNoShadowBinding((RelativeLayout) rootView);
  }
}
