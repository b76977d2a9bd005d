/*
 * Gives typed access to the fragment_create_password layout, whose root is a ConstraintLayout.
 * inflate builds the view tree and passes its root to bind, which finds the call-to-action button,
 * the password input field, the toolbar image button and the sub header text view in that order.
 * The first one missing ends the lookup with a NullPointerException carrying that view's resource
 * name, so a returned binding always holds all four views.
 */
package soltator.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltator.views.SpannableTextView;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import soltator.web.app.R;

/**
 * View holder for the fragment_create_password layout: the toolbar button, the sub header naming the e-mail, the password field and the continue button.
 */
public final class FragmentCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final CustomTextInputFieldWithError customViewPassword;

  @NonNull
  public final AppCompatImageView ivToolbarButton;

  @NonNull
  public final SpannableTextView tvSubHeader;

  private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCta, @NonNull CustomTextInputFieldWithError customViewPassword, @NonNull AppCompatImageView ivToolbarButton, @NonNull SpannableTextView tvSubHeader) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.customViewPassword = customViewPassword;
    this.ivToolbarButton = ivToolbarButton;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root for bind; when
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Because id is set before each lookup, after a break it still holds the ID of the view that
      // was missing, for example tv_sub_header when only the sub header is absent.
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.custom_view_password;
      CustomTextInputFieldWithError customViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (customViewPassword == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_button;
      AppCompatImageView ivToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_header;
      SpannableTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the root to be one.
      return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, btnCta, customViewPassword, ivToolbarButton, tvSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
