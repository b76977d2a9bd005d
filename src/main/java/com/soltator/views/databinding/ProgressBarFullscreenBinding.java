/*
 * Wraps the progress_bar_fullscreen layout, whose FrameLayout root is the only view the binding
 * exposes, once through getRoot and once as progressBarContainer. inflate builds the tree and
 * calls bind, which performs no child lookups.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressBarContainer;

  private ProgressBarFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressBarContainer) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarFullscreenBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is for a null root, which throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This aliases the root rather than searching for it, so progressBarContainer and getRoot()
    // always return the same FrameLayout.
    FrameLayout progressBarContainer = (FrameLayout) rootView;

    return new ProgressBarFullscreenBinding((FrameLayout) rootView, progressBarContainer);
  }
}
