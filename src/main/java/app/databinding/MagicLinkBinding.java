/*
 * Binds the magic-link layout to typed fields. inflate creates the view tree, then bind finds the
 * title, the did-not-get link, the close image and the action button under the root and stores
 * them. The first view that cannot be found stops the lookup and raises a NullPointerException
 * with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import soltator.web.app.R;

/**
 * View holder for the fragment_magic_link layout: the title naming the e-mail, the close button, the open-mail button and the link for a mail that did not arrive.
 */
public final class MagicLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView didntGetView;

  @NonNull
  public final AppCompatImageView detailButton;

  @NonNull
  public final Button actionButton;

  /**
   * Reached only from bind, after every lookup has succeeded, which is what lets every field be
   * marked non-null.
   */
  private MagicLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView didntGetView, @NonNull AppCompatImageView detailButton, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.didntGetView = didntGetView;
    this.detailButton = detailButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so inflate returns the layout root itself; attaching is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.fragment_magic_link, parent, false);
    if (attachToParent) {
      // When true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicLinkBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Reaching the end of this block means all four views were found; breaking out of it leaves id
    // set to the lookup that failed.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.didnt_get_view;
      TextView didntGetView = ViewBindings.findChildViewById(rootView, id);
      if (didntGetView == null) {
        break missingId;
      }

      id = R.id.detail_button;
      // The lookup's result type comes from the variable it is assigned to, so this one is found
      // as an AppCompatImageView.
      AppCompatImageView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MagicLinkBinding((ConstraintLayout) rootView, titleView, didntGetView, detailButton, actionButton);
    }
    // Builds the error text from the resource name of the ID that failed, e.g. one ending in
    // didnt_get_view when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
