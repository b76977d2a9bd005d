/*
 * Binds the critic_review_item_view layout under a LinearLayout root. inflate creates the view
 * tree and bind resolves five named children: two IndicatorRatingBar views, two TextViews and a
 * SpannableTextView. The lookups run in a fixed order, and the first one that fails stops the
 * rest, so the exception names only that id. After a successful bind, callers use the public final
 * fields directly.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class CriticReviewItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorRatingBar glassRating;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quote;

  @NonNull
  public final SpannableTextView score;

  @NonNull
  public final IndicatorRatingBar starRating;

  private CriticReviewItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorRatingBar glassRating, @NonNull TextView name, @NonNull TextView quote,
      @NonNull SpannableTextView score, @NonNull IndicatorRatingBar starRating) {
    this.rootView = rootView;
    this.glassRating = glassRating;
    this.name = name;
    this.quote = quote;
    this.score = score;
    this.starRating = starRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.critic_review_item_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView dereferences it. The
    // one-argument inflate passes a null parent and false, so nothing is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticReviewItemViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Example: if glass_rating and name resolve but quote does not, id holds R.id.quote at the
      // break. The message then ends with the resource name of quote, and score and star_rating
      // are never searched.
      id = R.id.glass_rating;
      IndicatorRatingBar glassRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (glassRating == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.score;
      SpannableTextView score = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.star_rating;
      IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      // Reaching this line means all five children were found. The root must still be a
      // LinearLayout, or the cast throws ClassCastException.
      return new CriticReviewItemViewBinding((LinearLayout) rootView, glassRating, name, quote,
          score, starRating);
    }
    // getResourceName turns the integer id into its full package:id/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
