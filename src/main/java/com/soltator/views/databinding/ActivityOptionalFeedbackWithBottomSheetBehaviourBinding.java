/*
 * Binds the activity_optional_feedback_with_bottom_sheet_behaviour layout. inflate builds the tree
 * under an optional parent. bind looks up five required children by id, including an EditText and
 * the project's FancyPriceView, and stores them with the ConstraintLayout root. The first missing
 * id ends bind with a NullPointerException that names it, so a returned binding never holds a null
 * field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOptionalFeedbackWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NestedScrollView container;

  public final FancyPriceView done;

  /**
   * Cast from the view with id feedback, so that id must belong to an EditText or a subclass of
   * it.
   */
  public final EditText feedback;

  public final TextView header;

  public final View view;

  private ActivityOptionalFeedbackWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      NestedScrollView container, FancyPriceView done, EditText feedback,
      TextView header, View view) {
    this.rootView = rootView;
    this.container = container;
    this.done = done;
    this.feedback = feedback;
    this.header = header;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView runs. The inflater itself is always told not to
   * attach, which keeps the root from being added twice.
   */
  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_optional_feedback_with_bottom_sheet_behaviour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Example: if container is present and done is missing, id holds R.id.done at the break.
    // feedback, header and view go unchecked, and the message names done.
    missingId: {
      id = R.id.container;
      NestedScrollView container = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      FancyPriceView done = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityOptionalFeedbackWithBottomSheetBehaviourBinding(
          (ConstraintLayout) rootView, container, done, feedback, header, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
