/*
 * Binds the item_most_talked_about_header layout, whose only view is its root, a
 * SpannableTextView. bind does no child lookup: it casts the root and stores it as both the root
 * and the header field. Both references point to the same object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemMostTalkedAboutHeaderBinding implements ViewBinding {
  @NonNull
  private final SpannableTextView rootView;

  @NonNull
  public final SpannableTextView header;

  private ItemMostTalkedAboutHeaderBinding(@NonNull SpannableTextView rootView,
      @NonNull SpannableTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public SpannableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_most_talked_about_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would touch rootView, so a null would pass the casts
    // and reach the constructor; this check stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root itself, so the layout's top element must be a SpannableTextView or
    // this cast throws ClassCastException.
    SpannableTextView header = (SpannableTextView) rootView;

    return new ItemMostTalkedAboutHeaderBinding((SpannableTextView) rootView, header);
  }
}
