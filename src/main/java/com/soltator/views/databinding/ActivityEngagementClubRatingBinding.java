/*
 * Binds the activity_engagement_club_rating layout to twelve typed fields. The root is a
 * ConstraintLayout holding a toolbar, a card view, image views including one for a failed state, a
 * MixedCaseBottlesView, a ContentLoadingProgressBar, a RealtimeBlurView, texts and a button.
 * inflate creates the tree and passes its root to bind. bind resolves the twelve ids one at a time
 * in a fixed order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id. All fields are final and public, so callers
 * read views straight from them.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.mmin18.widget.RealtimeBlurView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEngagementClubRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView imageView;

  /**
   * Found under image_view_failed_state, separately from the image_view lookup; bind requires
   * both.
   */
  @NonNull
  public final ImageView imageViewFailedState;

  @NonNull
  public final MixedCaseBottlesView mixedCaseBottlesView;

  /**
   * Typed as ContentLoadingProgressBar, so bind's cast fails if progress_bar is a plain
   * ProgressBar in the layout.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RealtimeBlurView realtimeBlur;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEngagementClubRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomMask, @NonNull Button button, @NonNull CardView cardView,
      @NonNull TextView disclaimer, @NonNull ImageView imageView,
      @NonNull ImageView imageViewFailedState,
      @NonNull MixedCaseBottlesView mixedCaseBottlesView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RealtimeBlurView realtimeBlur,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.button = button;
    this.cardView = cardView;
    this.disclaimer = disclaimer;
    this.imageView = imageView;
    this.imageViewFailedState = imageViewFailedState;
    this.mixedCaseBottlesView = mixedCaseBottlesView;
    this.progressBar = progressBar;
    this.realtimeBlur = realtimeBlur;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach; the root is returned unparented.
   */
  @NonNull
  public static ActivityEngagementClubRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater for layout params only. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityEngagementClubRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_engagement_club_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngagementClubRatingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves it pointing at the first missing view,
    // which the message then names.
    int id;
    // Lookups run in the order bottom_mask, button, card_view and on to toolbar. Any null breaks
    // out before later ids are checked.
    missingId: {
      id = R.id.bottom_mask;
      ImageView bottomMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_failed_state;
      ImageView imageViewFailedState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFailedState == null) {
        break missingId;
      }

      id = R.id.mixed_case_bottles_view;
      MixedCaseBottlesView mixedCaseBottlesView = (MixedCaseBottlesView) ViewBindings.findChildViewById(rootView, id);
      if (mixedCaseBottlesView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realtime_blur;
      RealtimeBlurView realtimeBlur = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlur == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all twelve lookups returned non-null; the root cast needs a
      // ConstraintLayout top view.
      return new ActivityEngagementClubRatingBinding((ConstraintLayout) rootView, bottomMask,
          button, cardView, disclaimer, imageView, imageViewFailedState, mixedCaseBottlesView,
          progressBar, realtimeBlur, subTitle, title, toolbar);
    }
    // getResourceName gives the full package:id/name form, so the message ends in id/realtime_blur
    // when that view was the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
