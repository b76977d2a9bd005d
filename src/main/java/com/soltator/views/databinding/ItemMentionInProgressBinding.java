/*
 * Binds the item_mention_in_progress layout, whose root is a ShimmerView holding two placeholder
 * ImageViews. The inflate overloads inflate the layout and pass the root to bind. bind finds both
 * placeholders by ID and wraps them with the root. getRoot returns the ShimmerView typed as such,
 * so callers can use it without a cast.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.ShimmerView;

import androidx.viewbinding.ViewBinding;

public final class ItemMentionInProgressBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  @NonNull
  public final ImageView placeholderTextImage;

  @NonNull
  public final ImageView placeholderUserImage;

  private ItemMentionInProgressBinding(@NonNull ShimmerView rootView,
      @NonNull ImageView placeholderTextImage, @NonNull ImageView placeholderUserImage) {
    this.rootView = rootView;
    this.placeholderTextImage = placeholderTextImage;
    this.placeholderUserImage = placeholderUserImage;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_mention_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionInProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // placeholder_text_image is checked first, so when both placeholders are absent, the
      // exception reports that ID rather than placeholder_user_image.
      id = R.id.placeholder_text_image;
      ImageView placeholderTextImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextImage == null) {
        break missingId;
      }

      id = R.id.placeholder_user_image;
      ImageView placeholderUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderUserImage == null) {
        break missingId;
      }

      // The root must be a ShimmerView; a layout with another root type passes both lookups but
      // then fails here with ClassCastException.
      return new ItemMentionInProgressBinding((ShimmerView) rootView, placeholderTextImage,
          placeholderUserImage);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
