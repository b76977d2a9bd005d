/*
 * Binds the input_email_password layout: a ConstraintLayout root holding email and password fields
 * of type TextInputLayoutWithEditText and an error TextView. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, and call bind, which can also bind a view
 * inflated elsewhere. bind resolves the three children in order and throws with the first missing
 * id's resource name. The public final fields then give callers fixed references to these views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

public final class InputEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned straight to this declared type, so a view with the til_email id
   * must be of this type.
   */
  @NonNull
  public final TextInputLayoutWithEditText tilEmail;

  @NonNull
  public final TextInputLayoutWithEditText tilPassword;

  @NonNull
  public final TextView tvError;

  private InputEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayoutWithEditText tilEmail,
      @NonNull TextInputLayoutWithEditText tilPassword, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the layout params while
    // attachToParent alone decides attachment, which needs a non-null parent.
    View root = inflater.inflate(R.layout.input_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id holds the child being looked up, so after a break the message names the failing one. For
    // example, if til_password is missing, til_email was already found and til_password is
    // reported.
    missingId: {
      id = R.id.til_email;
      TextInputLayoutWithEditText tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayoutWithEditText tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // tvError is looked up last, so it is reported only when both input layouts were found.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // here.
      return new InputEmailPasswordBinding((ConstraintLayout) rootView, tilEmail, tilPassword,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
