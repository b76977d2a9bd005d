/*
 * Binds the negative_signal_list_header_item layout, a ConstraintLayout root with header and
 * sub_header text views. inflate builds the tree and hands it to bind. bind looks up both views by
 * ID and breaks out at the first one missing. Then it throws a NullPointerException whose message
 * ends with that view's resource name.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class NegativeSignalListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  private NegativeSignalListHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NegativeSignalListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegativeSignalListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.negative_signal_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegativeSignalListHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header is checked before sub_header, so when both are missing the message names header.
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_header);
      if (subHeader == null) {
        break missingId;
      }

      // Both children have passed their null checks. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NegativeSignalListHeaderItemBinding((ConstraintLayout) rootView, header,
          subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
