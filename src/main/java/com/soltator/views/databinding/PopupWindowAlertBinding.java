/*
 * Binds the popup_window_alert layout: a ConstraintLayout root with an action TextView, a title
 * TextView, an ImageView, a FrameLayout named close and a clickable container view. inflate passes
 * the tree to bind, which finds each child by ID in declaration order and fails on the first one
 * missing. A binding therefore exists only when all five views are present.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class PopupWindowAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Declared as a plain View, so the layout may use any view class under this ID without breaking
   * bind.
   */
  @NonNull
  public final View clickableContainer;

  /**
   * close is a FrameLayout, not a button. Its type in the layout must stay FrameLayout, or the
   * cast in bind fails.
   */
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private PopupWindowAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull View clickableContainer, @NonNull FrameLayout close, @NonNull ImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.clickableContainer = clickableContainer;
    this.close = close;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowAlertBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clickable_container;
      // Unlike the other lookups, this one has no cast, since the field's type is View.
      View clickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupWindowAlertBinding((ConstraintLayout) rootView, action, clickableContainer,
          close, imageView, title);
    }
    // Example: when close is absent, id equals R.id.close at the break and the image and title
    // lookups are skipped. The message then reports close's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
