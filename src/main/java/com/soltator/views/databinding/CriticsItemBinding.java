/*
 * Binds the critics_item layout: a RelativeLayout root with six looked-up children, plus
 * criticItem, which is the root itself. inflate creates the tree and delegates to bind. bind
 * resolves critic_competition, critic_points, the glasses and stars IndicatorRatingBar views,
 * critic_reviewer and divider in that order, and builds the binding only when all six are found.
 * The first lookup that returns null ends the search, and the thrown NullPointerException names
 * that id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class CriticsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView criticCompetition;

  /**
   * Same object as rootView; it is set without a lookup.
   */
  @NonNull
  public final RelativeLayout criticItem;

  @NonNull
  public final SpannableTextView criticPoints;

  @NonNull
  public final IndicatorRatingBar criticRatingGlasses;

  @NonNull
  public final IndicatorRatingBar criticRatingStars;

  @NonNull
  public final TextView criticReviewer;

  /**
   * Held as a plain View, so the layout may use any view class for this id without a cast failing.
   */
  @NonNull
  public final View divider;

  private CriticsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView criticCompetition, @NonNull RelativeLayout criticItem,
      @NonNull SpannableTextView criticPoints, @NonNull IndicatorRatingBar criticRatingGlasses,
      @NonNull IndicatorRatingBar criticRatingStars, @NonNull TextView criticReviewer,
      @NonNull View divider) {
    this.rootView = rootView;
    this.criticCompetition = criticCompetition;
    this.criticItem = criticItem;
    this.criticPoints = criticPoints;
    this.criticRatingGlasses = criticRatingGlasses;
    this.criticRatingStars = criticRatingStars;
    this.criticReviewer = criticReviewer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned value is the inflated row rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.critics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.critic_competition;
      TextView criticCompetition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (criticCompetition == null) {
        break missingId;
      }

      // Taken from the root between the lookups. The cast throws ClassCastException if the root is
      // not a RelativeLayout, rather than leading to the missing-view message.
      RelativeLayout criticItem = (RelativeLayout) rootView;

      id = R.id.critic_points;
      SpannableTextView criticPoints = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (criticPoints == null) {
        break missingId;
      }

      id = R.id.critic_rating_glasses;
      IndicatorRatingBar criticRatingGlasses = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (criticRatingGlasses == null) {
        break missingId;
      }

      id = R.id.critic_rating_stars;
      IndicatorRatingBar criticRatingStars = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (criticRatingStars == null) {
        break missingId;
      }

      id = R.id.critic_reviewer;
      TextView criticReviewer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (criticReviewer == null) {
        break missingId;
      }

      // Example: if everything except divider is found, id is R.id.divider at the break, and the
      // message reports that entry.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CriticsItemBinding((RelativeLayout) rootView, criticCompetition, criticItem,
          criticPoints, criticRatingGlasses, criticRatingStars, criticReviewer, divider);
    }
    // The id is turned back into its resource name so the error shows the layout entry rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
