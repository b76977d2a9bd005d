/*
 * Binds the editorial_show_case_layout, a ConstraintLayout holding an action button, headline and
 * body texts and a top image. inflate builds the tree and hands it to bind, which finds the four
 * children by id in order and throws naming the first absent one. The root itself fills
 * showcaseContainer, so getRoot and that field return the same object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class EditorialShowCaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView headline;

  /**
   * Refers to the same ConstraintLayout as rootView rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout showcaseContainer;

  @NonNull
  public final ImageView topImage;

  private EditorialShowCaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView body, @NonNull TextView headline,
      @NonNull ConstraintLayout showcaseContainer, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.body = body;
    this.headline = headline;
    this.showcaseContainer = showcaseContainer;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorialShowCaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorialShowCaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own top view and bind receives that
    // view.
    View root = inflater.inflate(R.layout.editorial_show_case_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorialShowCaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break carries the id that failed; with action_button and
    // body found but headline absent, the message names R.id.headline.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so it cannot trigger the missing-id path; it
      // still throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout showcaseContainer = (ConstraintLayout) rootView;

      // top_image is checked after the container assignment, keeping the search order
      // action_button, body, headline, top_image.
      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new EditorialShowCaseLayoutBinding((ConstraintLayout) rootView, actionButton, body, headline,
          showcaseContainer, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
