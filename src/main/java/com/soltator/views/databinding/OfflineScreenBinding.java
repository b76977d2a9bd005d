/*
 * Binds the offline_screen layout, exposing a retry Button, two TextViews for the error message
 * and the try-again text, and the ConstraintLayout root. inflate produces the tree and calls bind,
 * which resolves each child by ID in a fixed order and throws on the first one missing. The root
 * is exposed twice, once through getRoot and once as rlOfflineScreen.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class OfflineScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself rather than
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout rlOfflineScreen;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtTryAgain;

  private OfflineScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ConstraintLayout rlOfflineScreen, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtTryAgain) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.rlOfflineScreen = rlOfflineScreen;
    this.txtErrorMessage = txtErrorMessage;
    this.txtTryAgain = txtTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // No lookup is needed because the root is the rlOfflineScreen view, so this step cannot take
      // the missing-ID path. It does throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rlOfflineScreen = (ConstraintLayout) rootView;

      id = R.id.txtErrorMessage;
      TextView txtErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // Example: if btnRetry and txtErrorMessage are found but txtTryAgain is not, id is left at
      // R.id.txtTryAgain when the block is exited, and the exception names that resource.
      id = R.id.txtTryAgain;
      TextView txtTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTryAgain == null) {
        break missingId;
      }

      return new OfflineScreenBinding((ConstraintLayout) rootView, btnRetry, rlOfflineScreen,
          txtErrorMessage, txtTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
