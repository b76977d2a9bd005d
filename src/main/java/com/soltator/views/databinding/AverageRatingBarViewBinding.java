/*
 * Inflates or wraps the average_rating_bar_view layout and exposes its LinearLayout root plus
 * thirty-three typed fields. bind finds thirty-two of those fields by id, in declaration order,
 * and fills rating with the root itself. The private constructor runs only once every lookup has
 * returned a view; otherwise a NullPointerException names the first missing id. The fields include
 * five numbered rows, each a LinearLayout with a score TextView. Rows 2 to 5 also bind a text
 * TextView, and row 1 binds none.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class AverageRatingBarViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores the same object in rating, so the two fields always refer
   * to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row 1 binds only this layout and its score; unlike rows 2 to 5 there is no average1Text field.
   */
  @NonNull
  public final LinearLayout average1;

  @NonNull
  public final TextView average1Score;

  @NonNull
  public final LinearLayout average2;

  @NonNull
  public final TextView average2Score;

  @NonNull
  public final TextView average2Text;

  @NonNull
  public final LinearLayout average3;

  @NonNull
  public final TextView average3Score;

  @NonNull
  public final TextView average3Text;

  @NonNull
  public final LinearLayout average4;

  @NonNull
  public final TextView average4Score;

  @NonNull
  public final TextView average4Text;

  @NonNull
  public final LinearLayout average5;

  @NonNull
  public final TextView average5Score;

  @NonNull
  public final TextView average5Text;

  @NonNull
  public final ImageView bar;

  /**
   * The five dividers are typed as plain View, so bind accepts any view class under these ids and
   * no cast can fail for them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView explainTitle;

  /**
   * gradientBar and ratingWrapper are the only RelativeLayout fields; the cast in bind requires
   * the views with those ids to be RelativeLayouts or subclasses.
   */
  @NonNull
  public final RelativeLayout gradientBar;

  /**
   * Not looked up: bind assigns the root here, so this is the same LinearLayout as getRoot() and
   * can never be missing.
   */
  @NonNull
  public final LinearLayout rating;

  @NonNull
  public final ImageView ratingBubble;

  @NonNull
  public final ImageView ratingBubbleOverlay;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RelativeLayout ratingWrapper;

  @NonNull
  public final LinearLayout sectionBars;

  /**
   * bind casts the star_rating view to IndicatorRatingBar, so the layout must use that class or a
   * subclass for this id.
   */
  @NonNull
  public final IndicatorRatingBar starRating;

  @NonNull
  public final TextView title;

  /**
   * Found by the id view and cast to ImageView; it is a separate child, not the root.
   */
  @NonNull
  public final ImageView view;

  @NonNull
  public final LinearLayout viewRating;

  /**
   * Receives the views in the same order bind finds them and only stores them; being private, it
   * is reached only after bind has checked every argument for null.
   */
  private AverageRatingBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout average1, @NonNull TextView average1Score,
      @NonNull LinearLayout average2, @NonNull TextView average2Score,
      @NonNull TextView average2Text, @NonNull LinearLayout average3,
      @NonNull TextView average3Score, @NonNull TextView average3Text,
      @NonNull LinearLayout average4, @NonNull TextView average4Score,
      @NonNull TextView average4Text, @NonNull LinearLayout average5,
      @NonNull TextView average5Score, @NonNull TextView average5Text, @NonNull ImageView bar,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull TextView explainText,
      @NonNull TextView explainTitle, @NonNull RelativeLayout gradientBar,
      @NonNull LinearLayout rating, @NonNull ImageView ratingBubble,
      @NonNull ImageView ratingBubbleOverlay, @NonNull TextView ratingText,
      @NonNull RelativeLayout ratingWrapper, @NonNull LinearLayout sectionBars,
      @NonNull IndicatorRatingBar starRating, @NonNull TextView title, @NonNull ImageView view,
      @NonNull LinearLayout viewRating) {
    this.rootView = rootView;
    this.average1 = average1;
    this.average1Score = average1Score;
    this.average2 = average2;
    this.average2Score = average2Score;
    this.average2Text = average2Text;
    this.average3 = average3;
    this.average3Score = average3Score;
    this.average3Text = average3Text;
    this.average4 = average4;
    this.average4Score = average4Score;
    this.average4Text = average4Text;
    this.average5 = average5;
    this.average5Score = average5Score;
    this.average5Text = average5Text;
    this.bar = bar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.explainText = explainText;
    this.explainTitle = explainTitle;
    this.gradientBar = gradientBar;
    this.rating = rating;
    this.ratingBubble = ratingBubble;
    this.ratingBubbleOverlay = ratingBubbleOverlay;
    this.ratingText = ratingText;
    this.ratingWrapper = ratingWrapper;
    this.sectionBars = sectionBars;
    this.starRating = starRating;
    this.title = title;
    this.view = view;
    this.viewRating = viewRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AverageRatingBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AverageRatingBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.average_rating_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AverageRatingBarViewBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      // Each step writes id before searching, so a break leaves id at the first view that was not
      // found; the lookups follow the field order.
      id = R.id.average_1;
      LinearLayout average1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (average1 == null) {
        break missingId;
      }

      // Score views are searched under rootView, not under their row layout, so each only has to
      // exist somewhere below the root.
      id = R.id.average_1_score;
      TextView average1Score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average1Score == null) {
        break missingId;
      }

      id = R.id.average_2;
      LinearLayout average2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (average2 == null) {
        break missingId;
      }

      id = R.id.average_2_score;
      TextView average2Score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average2Score == null) {
        break missingId;
      }

      id = R.id.average_2_text;
      TextView average2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average2Text == null) {
        break missingId;
      }

      id = R.id.average_3;
      LinearLayout average3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (average3 == null) {
        break missingId;
      }

      id = R.id.average_3_score;
      TextView average3Score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average3Score == null) {
        break missingId;
      }

      id = R.id.average_3_text;
      TextView average3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average3Text == null) {
        break missingId;
      }

      id = R.id.average_4;
      LinearLayout average4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (average4 == null) {
        break missingId;
      }

      id = R.id.average_4_score;
      TextView average4Score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average4Score == null) {
        break missingId;
      }

      id = R.id.average_4_text;
      TextView average4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average4Text == null) {
        break missingId;
      }

      id = R.id.average_5;
      LinearLayout average5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (average5 == null) {
        break missingId;
      }

      id = R.id.average_5_score;
      TextView average5Score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average5Score == null) {
        break missingId;
      }

      id = R.id.average_5_text;
      TextView average5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (average5Text == null) {
        break missingId;
      }

      id = R.id.bar;
      ImageView bar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // No cast here: findChildViewById already returns a View, which is all a divider field
      // needs.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.explain_text;
      TextView explainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.explain_title;
      TextView explainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explainTitle == null) {
        break missingId;
      }

      id = R.id.gradient_bar;
      // A view with id gradient_bar that is not a RelativeLayout fails here with
      // ClassCastException, not with the missing-view error.
      RelativeLayout gradientBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradientBar == null) {
        break missingId;
      }

      // rating takes the root without a lookup and leaves id unchanged; it sits between
      // gradient_bar and rating_bubble in the same order as the fields.
      LinearLayout rating = (LinearLayout) rootView;

      id = R.id.rating_bubble;
      // ratingBubble and ratingBubbleOverlay are two separate ImageViews found by their own ids,
      // and both must be present.
      ImageView ratingBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBubble == null) {
        break missingId;
      }

      id = R.id.rating_bubble_overlay;
      ImageView ratingBubbleOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBubbleOverlay == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_wrapper;
      RelativeLayout ratingWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingWrapper == null) {
        break missingId;
      }

      id = R.id.section_bars;
      LinearLayout sectionBars = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionBars == null) {
        break missingId;
      }

      id = R.id.star_rating;
      // A star_rating view of another class throws ClassCastException here instead of the
      // missing-view error.
      IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_rating;
      // view_rating is the last lookup; once it passes, all thirty-two required ids have been
      // found.
      LinearLayout viewRating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rating, so both fields hold the same
      // LinearLayout.
      return new AverageRatingBarViewBinding((LinearLayout) rootView, average1, average1Score,
          average2, average2Score, average2Text, average3, average3Score, average3Text, average4,
          average4Score, average4Text, average5, average5Score, average5Text, bar, divider1,
          divider2, divider3, divider4, divider5, explainText, explainTitle, gradientBar, rating,
          ratingBubble, ratingBubbleOverlay, ratingText, ratingWrapper, sectionBars, starRating,
          title, view, viewRating);
    }
    // Only reached by a break; getResourceName turns the numeric id left by the failing step into
    // a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
