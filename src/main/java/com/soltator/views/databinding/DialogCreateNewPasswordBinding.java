/*
 * Binds dialog_create_new_password: bind finds the save button and both password fields under the
 * root and stores them in final fields. inflate builds the view tree and passes its root to bind;
 * if any of the three ids is missing, bind throws instead of returning a partly filled binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

/**
 * Binding for dialog_create_new_password: the new password, its repetition and the save button
 * under a ConstraintLayout root.
 */
public final class DialogCreateNewPasswordBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final CustomTextInputFieldWithError customViewPassword;

  @NonNull
  public final CustomTextInputFieldWithError customViewRepeatPassword;

  private DialogCreateNewPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCta,
      @NonNull CustomTextInputFieldWithError customViewPassword,
      @NonNull CustomTextInputFieldWithError customViewRepeatPassword) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.customViewPassword = customViewPassword;
    this.customViewRepeatPassword = customViewRepeatPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_create_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips to the throw below, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.btn_cta;
      // The explicit cast throws ClassCastException if the view with this id is not a Button.
      Button btnCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.custom_view_password;
      CustomTextInputFieldWithError customViewPassword = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (customViewPassword == null) {
        break missingId;
      }

      id = R.id.custom_view_repeat_password;
      CustomTextInputFieldWithError customViewRepeatPassword = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (customViewRepeatPassword == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogCreateNewPasswordBinding((ConstraintLayout) rootView, btnCta,
          customViewPassword, customViewRepeatPassword);
    }
    // The error names the first missing id in lookup order: button, password, then repeat
    // password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
