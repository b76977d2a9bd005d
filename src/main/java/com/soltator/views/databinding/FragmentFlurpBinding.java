/*
 * Binds the fragment_flurp layout: a ConstraintLayout root with two image views, a custom
 * CircularProgressIndicator, a WhitneyButton, three text views and a constraint Barrier. bind
 * resolves seven children in a fixed order and treats the root itself as the container, so
 * container and getRoot return the same object. inflate creates the tree and funnels into bind,
 * and a binding is created only once every lookup has succeeded.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.CircularProgressIndicator;
import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FragmentFlurpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView badge;

  public final CircularProgressIndicator circularProgressIndicator;

  public final ConstraintLayout container;

  public final TextView dismiss;

  public final Barrier feedbackBarrier;

  public final WhitneyButton go;

  public final TextView header;

  public final TextView subheader;

  public final ImageView unlockedImage;

  private FragmentFlurpBinding(ConstraintLayout rootView, ImageView badge,
      CircularProgressIndicator circularProgressIndicator,
      ConstraintLayout container, TextView dismiss,
      Barrier feedbackBarrier, WhitneyButton go, TextView header,
      TextView subheader, ImageView unlockedImage) {
    this.rootView = rootView;
    this.badge = badge;
    this.circularProgressIndicator = circularProgressIndicator;
    this.container = container;
    this.dismiss = dismiss;
    this.feedbackBarrier = feedbackBarrier;
    this.go = go;
    this.header = header;
    this.subheader = subheader;
    this.unlockedImage = unlockedImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFlurpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFlurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flurp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFlurpBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      // Custom view types from this module are cast the same way, so a child with this id of a
      // different class fails with ClassCastException.
      CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // The root layout doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container is taken from the root without a lookup, so it can never reach the error path,
      // and id moves straight from circular_progress_indicator to dismiss.
      id = R.id.dismiss;
      TextView dismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.feedback_barrier;
      // A Barrier only positions other views through constraints, yet it is still a child with an
      // id, so bind fails if it is absent just as for a visible view.
      Barrier feedbackBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (feedbackBarrier == null) {
        break missingId;
      }

      id = R.id.go;
      WhitneyButton go = (WhitneyButton) ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.unlocked_image;
      ImageView unlockedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unlockedImage == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order; badge through
      // unlockedImage are all non-null by this point.
      return new FragmentFlurpBinding((ConstraintLayout) rootView, badge,
          circularProgressIndicator, container, dismiss, feedbackBarrier, go, header, subheader,
          unlockedImage);
    }
    // Worked example: if header is missing, the block exits after dismiss, feedback_barrier and go
    // were found, id holds R.id.header and the message names header; subheader and unlocked_image
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
