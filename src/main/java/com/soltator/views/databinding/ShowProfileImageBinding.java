/*
 * Binds the show_profile_image layout, whose root is a FrameLayout, to a CardView, an
 * AspectRatioImageView and the root itself as main. inflate creates the views from that resource
 * and passes the root to bind. bind finds cardview and then imageview beneath the root, and throws
 * a NullPointerException naming whichever one is missing first.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.AspectRatioImageView;
import com.soltator.views.R;

public final class ShowProfileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AspectRatioImageView imageview;

  /**
   * The same FrameLayout as rootView, set by a cast in bind, so main and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout main;

  private ShowProfileImageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull AspectRatioImageView imageview, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview = imageview;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the FrameLayout root, while the
    // parent still shapes its layout params. Attaching by hand afterwards needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.show_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break reports the failing view. If cardview is found
    // but imageview is not, the message names imageview.
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview;
      AspectRatioImageView imageview = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Taken by casting the root after both children are found. A non-FrameLayout root throws
      // ClassCastException here rather than the missing-view exception.
      FrameLayout main = (FrameLayout) rootView;

      return new ShowProfileImageBinding((FrameLayout) rootView, cardview, imageview, main);
    }
    // Builds the message from the full resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
