/*
 * Binds the rating_breakdown layout, whose root is a ConstraintLayout, to its single TextView
 * child, ratingtext. With only one child to find, bind checks it directly without a labeled block
 * and throws as soon as that child is absent.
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

public final class RatingBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingtext;

  private RatingBreakdownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ratingtext) {
    this.rootView = rootView;
    this.ratingtext = ratingtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBreakdownBinding bind(@NonNull View rootView) {
    // Only the root's children are searched for this ID. If nothing matches, the resource name of
    // ratingtext goes into the NullPointerException message.
    int id = R.id.ratingtext;
    TextView ratingtext = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (ratingtext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup succeeds, so a root that is not a ConstraintLayout
    // throws ClassCastException only when ratingtext was found.
    return new RatingBreakdownBinding((ConstraintLayout) rootView, ratingtext);
  }
}
