/*
 * Binds the mention_user_item layout, a ConstraintLayout root that holds an alias text view and a
 * user image. inflate builds the view tree and hands it to bind. bind looks up both children by ID
 * and throws if either one is absent, so every returned binding has non-null fields.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MentionUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final ImageView userImage;

  private MentionUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alias,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.alias = alias;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params. When attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.mention_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alias is looked up before user_image, so when both are missing the exception names alias.
      id = R.id.alias;
      TextView alias = (TextView) ViewBindings.findChildViewById(rootView, R.id.alias);
      if (alias == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_image);
      if (userImage == null) {
        break missingId;
      }

      // The root cast is not checked first, so a root of another type throws ClassCastException
      // here.
      return new MentionUserItemBinding((ConstraintLayout) rootView, alias, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
