/*
 * Binds the custom_generic_bottom_sheet layout: a ConstraintLayout root with seven children. They
 * are a title, a SpannableTextView message, a sub-message, a Button, an underlined TextView
 * action, an ImageView held as ivDrag, and a divider. inflate creates the tree and hands the root
 * to bind, which looks each id up in field order and builds the binding only when none is missing.
 * Once construction succeeds, every field is final and non-null, so callers can set text and
 * listeners without null checks.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class CustomGenericBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final TextView btnUnderlinedCta;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final SpannableTextView tvMessage;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvTitle;

  private CustomGenericBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCta, @NonNull TextView btnUnderlinedCta, @NonNull View divider,
      @NonNull ImageView ivDrag, @NonNull SpannableTextView tvMessage,
      @NonNull TextView tvSubMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnUnderlinedCta = btnUnderlinedCta;
    this.divider = divider;
    this.ivDrag = ivDrag;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is borrowed only for layout params. With attachToParent true and a null parent, the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_generic_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGenericBottomSheetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cta;
      // The lookup result is cast to the declared class. If the view with this id has another
      // class, the cast throws ClassCastException rather than producing the missing-view error.
      Button btnCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_underlined_cta;
      TextView btnUnderlinedCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnderlinedCta == null) {
        break missingId;
      }

      // Typed as a plain View, so the divider needs no cast and any view class fits.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_message;
      SpannableTextView tvMessage = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sub_message;
      TextView tvSubMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded. The root cast still assumes a
      // ConstraintLayout.
      return new CustomGenericBottomSheetBinding((ConstraintLayout) rootView, btnCta,
          btnUnderlinedCta, divider, ivDrag, tvMessage, tvSubMessage, tvTitle);
    }
    // Only reached by a break, so id names the first absent view. For example, it is
    // R.id.tv_sub_message when the first five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
