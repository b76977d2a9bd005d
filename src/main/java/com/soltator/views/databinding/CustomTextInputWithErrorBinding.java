/*
 * Binds the custom_text_input_with_error layout: a ConstraintLayout root, exposed again as
 * clContent, holding an EditText, an error TextView, an error ImageView and a Material
 * TextInputLayout. inflate creates the tree, and bind fills clContent from the root, then looks up
 * edit_text, error_text, iv_error and text_input_layout in that order. The first lookup that fails
 * stops the rest and becomes the id in the thrown NullPointerException; otherwise every field is
 * non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class CustomTextInputWithErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextInputLayout textInputLayout;

  private CustomTextInputWithErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EditText editText,
      @NonNull TextView errorText, @NonNull ImageView ivError,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.editText = editText;
    this.errorText = errorText;
    this.ivError = ivError;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextInputWithErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextInputWithErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below attaches the view and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_text_input_with_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextInputWithErrorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Same object as the root, so no lookup is needed; a root of another class throws
      // ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // TextInputLayout comes from the Material components library. The cast fails if the view
      // with this id is of another class.
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new CustomTextInputWithErrorBinding((ConstraintLayout) rootView, clContent, editText,
          errorText, ivError, textInputLayout);
    }
    // Only reached through a break. For example, if edit_text and error_text are found but
    // iv_error is missing, id holds R.id.iv_error and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
