/*
 * Binds the highlights_item layout: a RelativeLayout root, a divider, a SpannableTextView
 * description and an ImageView badge. The root is also exposed a second time as highlightItem.
 * Both inflate overloads end in bind, which resolves the three real children in order and throws
 * with the resource name of the first one missing. The root needs no lookup, so it can never be
 * the id reported as missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class HighlightsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SpannableTextView highlightDescription;

  /**
   * Holds the same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout highlightItem;

  @NonNull
  public final ImageView imageViewBadge;

  private HighlightsItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull SpannableTextView highlightDescription, @NonNull RelativeLayout highlightItem,
      @NonNull ImageView imageViewBadge) {
    this.rootView = rootView;
    this.divider = divider;
    this.highlightDescription = highlightDescription;
    this.highlightItem = highlightItem;
    this.imageViewBadge = imageViewBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent giving layout params only. Attaching happens below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.highlights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id tracks the child currently being resolved, so a break reports that child. For example, if
    // highlight_description is absent, divider was found and the message names
    // highlight_description.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highlight_description;
      SpannableTextView highlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (highlightDescription == null) {
        break missingId;
      }

      // highlightItem is the root itself, cast without a lookup, so id still holds the
      // description's id here, and the next step overwrites it before searching.
      RelativeLayout highlightItem = (RelativeLayout) rootView;

      // ImageView is resolved last, so a layout missing both the description and the badge reports
      // only the description.
      id = R.id.imageViewBadge;
      ImageView imageViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadge == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for highlightItem above, so a root that is not
      // a RelativeLayout fails at the earlier cast.
      return new HighlightsItemBinding((RelativeLayout) rootView, divider, highlightDescription,
          highlightItem, imageViewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
