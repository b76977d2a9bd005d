/*
 * Binds the layout_text_field_spinner layout, an EditText with a dropdown icon and a
 * TextInputLayout under a ConstraintLayout root. Unlike the other bindings here, bind casts the
 * root first, so a root of the wrong type fails with ClassCastException before any child lookup.
 * The remaining ids are then checked in order, and the first missing one is reported in a
 * NullPointerException.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTextFieldSpinnerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot; it is exposed publicly under the root's own id, with no
   * separate child.
   */
  public final ConstraintLayout clParent;

  public final EditText editTextSpinner;

  public final ImageView ivDropdown;

  public final TextInputLayout textInputLayout;

  private LayoutTextFieldSpinnerBinding(ConstraintLayout rootView,
      ConstraintLayout clParent, EditText editTextSpinner,
      ImageView ivDropdown, TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.editTextSpinner = editTextSpinner;
    this.ivDropdown = ivDropdown;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutTextFieldSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTextFieldSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_field_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTextFieldSpinnerBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so it takes no id and cannot trigger the missing-view
      // message; a wrong root type fails here first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // findChildViewById searches below the root's children, so edit_text_spinner is found even
      // when it sits inside the TextInputLayout rather than directly under the root.
      id = R.id.edit_text_spinner;
      EditText editTextSpinner = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSpinner == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // The EditText and the TextInputLayout are looked up independently; the binding does not
      // check that one contains the other.
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new LayoutTextFieldSpinnerBinding((ConstraintLayout) rootView, clParent,
          editTextSpinner, ivDropdown, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
