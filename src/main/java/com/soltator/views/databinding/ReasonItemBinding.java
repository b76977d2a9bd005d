/*
 * Binds the reason_item layout, a ConstraintLayout with one TextView child identified as value.
 * Both inflate forms hand the inflated root to bind, which finds that child, throws when it is
 * absent, and otherwise builds the binding with the root cast to ConstraintLayout.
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

public final class ReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView value;

  private ReasonItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonItemBinding bind(@NonNull View rootView) {
    // Only one child is needed here, so a single null check takes the place of the labeled block
    // used for larger layouts.
    int id = R.id.value;
    TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A null lookup is turned into a NullPointerException whose message carries the resource name
    // of value, so callers never receive a binding with an unset field.
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the child is found, so a wrong root type shows up as
    // ClassCastException rather than as the missing-view error.
    return new ReasonItemBinding((ConstraintLayout) rootView, value);
  }
}
