/*
 * Binds the magic-link success dialog's layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up four child views by ID and wraps them with the root. Callers
 * use inflate for a fresh view or bind for one already inflated. A missing view ends in a
 * NullPointerException naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import soltator.web.app.R;

/**
 * View holder for the dialog_magic_link_sign_in_success layout (MagicLinkSuccessDialog): the welcome title, the close
 * button, the underlined "not you" link and the call-to-action button.
 */
public final class DialogMagicLinkSignInSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final Button btnCta;

  /**
   * Private, so bind is the only way in, and bind reaches it only once all four views are found.
   */
  private DialogMagicLinkSignInSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageButton ibClose, @NonNull TextView tvNo, @NonNull Button btnCta) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ibClose = ibClose;
    this.tvNo = tvNo;
    this.btnCta = btnCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagicLinkSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicLinkSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so the returned binding
    // wraps the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_magic_link_sign_in_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicLinkSignInSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed; if ib_close is missing, for example, id is R.id.ib_close when the block is left.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new DialogMagicLinkSignInSuccessBinding((ConstraintLayout) rootView, tvTitle, ibClose, tvNo, btnCta);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
